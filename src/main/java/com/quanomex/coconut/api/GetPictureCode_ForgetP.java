/*
 * Retrofit service that posts to login/GetPICaptcha with init_token and hands back the unparsed
 * ResponseBody.
 */
package com.quanomex.coconut.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 忘记密码是返回图形验证码
 */
public interface GetPictureCode_ForgetP {
	/**
	 * Because the body is raw, the caller reads the bytes itself and must close the ResponseBody
	 * to release the connection.
	 */
	@FormUrlEncoded
	@POST("login/GetPICaptcha")
	public Call<ResponseBody> commit(@Field("phone") String phone,
												 @Field("ver") String ver,
												 @Field("lang") String lang,
												 @Field("init_token") String init_token);
}
