/*
 * Retrofit service that sends device details (imei, imsi, model, sys_version, gps) and channel_id
 * to other/init and parses an InitBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.InitBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Init {
	/**
	 * param4_token is sent as token, and all ten arguments are strings, so the caller formats gps
	 * and the other values itself.
	 */
	@FormUrlEncoded
	@POST("other/init")
	public Call<InitBean> commit(@Field("phone") String phone,
								 @Field("ver") String ver,
								 @Field("lang") String lang,
								 @Field("imei") String imei,
								 @Field("imsi") String imsi,
								 @Field("model") String model,
								 @Field("sys_version") String sys_version,
								 @Field("gps") String gps,
								 @Field("token") String param4_token,
								 @Field("channel_id") String channel_id);
}
