/*
 * Retrofit service that posts a status value to vip/confirm and parses the reply as a JoinVipBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.JoinVipBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JoinVipApi {
	/**
	 * status is a free string, so the interface does not limit its values.
	 */
	@FormUrlEncoded
	@POST("vip/confirm")
	public Call<JoinVipBean> commit(@Field("phone") String phone,
									@Field("ver") String ver,
									@Field("lang") String lang,
									@Field("token") String token,
									@Field("status") String status);
}
