/*
 * Retrofit service that posts the client fields to login/getImgCaptcha and returns the raw
 * ResponseBody with no converter applied.
 */
package com.quanomex.coconut.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetPictureCode {
	/**
	 * The caller must read and close the ResponseBody; the token argument is sent as tump_token.
	 */
	@FormUrlEncoded
	@POST("login/getImgCaptcha")
	public Call<ResponseBody> commit(@Field("phone") String phone,
									 @Field("ver") String ver,
									 @Field("lang") String lang,
									 @Field("tump_token") String token);
}
