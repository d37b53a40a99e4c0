/*
 * Retrofit service that posts mobile_number with a session token to login/getBindCaptcha and
 * parses the reply as a GetPhoneCodeBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 绑定手机号获取短信验证码
 */
public interface GetPhoneCode_BindPhone {
	/**
	 * Unlike GetPhoneCode and GetPhoneCode_ForgetP, this request sends token, not tump_token or
	 * init_token.
	 */
	@FormUrlEncoded
	@POST("login/getBindCaptcha")
	public Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
										 @Field("ver") String ver,
										 @Field("lang") String lang,
										 @Field("token") String token,
										 @Field("mobile_number") String mobile_number);
}
