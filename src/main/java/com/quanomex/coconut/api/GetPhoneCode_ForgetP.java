/*
 * Retrofit service that requests a code for mobile_number from login/GetPPCaptcha and reuses
 * GetPhoneCodeBean as the reply type.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 忘记密码时获取短信验证码
 */
public interface GetPhoneCode_ForgetP {
	/**
	 * It sends init_token rather than token, matching the field used by GetPictureCode_ForgetP.
	 */
	@FormUrlEncoded
	@POST("login/GetPPCaptcha")
	public Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
										 @Field("ver") String ver,
										 @Field("lang") String lang,
										 @Field("init_token") String init_token,
										 @Field("mobile_number") String mobile_number);
}
