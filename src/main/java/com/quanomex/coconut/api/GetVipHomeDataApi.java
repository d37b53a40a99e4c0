/*
 * Retrofit service that posts the common fields to /vip/home and returns the unparsed
 * ResponseBody, which the caller must close.
 */
package com.quanomex.coconut.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetVipHomeDataApi {
	/**
	 * The leading slash resolves the path from the host root.
	 */
	@FormUrlEncoded
	@POST("/vip/home")
	public Call<ResponseBody> commit(@Field("phone") String phone,
									 @Field("ver") String ver,
									 @Field("lang") String lang,
									 @Field("token") String token);
}
