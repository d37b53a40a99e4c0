/*
 * Retrofit service that posts the device imei with phone, ver and lang to login/register and
 * parses a GetTempTokenBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetTempTokenBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取临时token
 */
public interface GetTempToken {
	/**
	 * No token field of any kind is sent with this request.
	 */
	@FormUrlEncoded
	@POST("login/register")
	public Call<GetTempTokenBean> commit(@Field("phone") String phone, @Field("ver") String ver,
										 @Field("lang") String lang, @Field("imei") String imei);
}
