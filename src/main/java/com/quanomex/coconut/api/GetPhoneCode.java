/*
 * Retrofit service that requests a code for mobile_number from login/getPhoneCaptcha, sending a
 * temporary token rather than a session token.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 查看使用手机号注册 时 获取短信验证码
 */
public interface GetPhoneCode {
	/**
	 * The first argument, named test_phone, fills the phone field, and tempToken is sent under the
	 * name tump_token; the reply is a GetPhoneCodeBean.
	 */
	@FormUrlEncoded
	@POST("login/getPhoneCaptcha")
	public Call<GetPhoneCodeBean> commit(@Field("phone") String test_phone,
										 @Field("ver") String ver,
										 @Field("lang") String lang, @Field("tump_token") String tempToken,
										 @Field("mobile_number") String mobile_number);
}
