/*
 * Retrofit service that posts the common fields to me/GetUserInfo and parses the reply as a
 * LoginBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.LoginBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetUserInfo {
	/**
	 * Reusing LoginBean means user info shares the parsed shape of the login calls.
	 */
	@FormUrlEncoded
	@POST("me/GetUserInfo")
	public Call<LoginBean> commit(@Field("phone") String phone, @Field("ver") String ver,
								  @Field("lang") String lang, @Field("token") String token);
}
