/*
 * Retrofit service that posts the common fields to hall/GetSRData and parses the reply as a
 * SessionResultBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.SessionResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取最近几期结果
 */
public interface GetRecent6Results {
	/**
	 * No count argument is sent, and GetResultDatas parses its reply into the same
	 * SessionResultBean type.
	 */
	@FormUrlEncoded
	@POST("hall/GetSRData")
	public Call<SessionResultBean> commit(@Field("phone") String phone,
										  @Field("ver") String ver,
										  @Field("lang") String lang,
										  @Field("token") String token);
}
