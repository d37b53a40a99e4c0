/*
 * Retrofit service that posts both token and init_token plus gps to other/Logout and reuses
 * GetPhoneCodeBean as the reply.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Logout {
	/**
	 * The first argument is named test_phone but fills the phone field.
	 */
	@FormUrlEncoded
	@POST("other/Logout")
	public Call<GetPhoneCodeBean> commit(@Field("phone") String test_phone,
										 @Field("ver") String ver,
										 @Field("lang") String lang, @Field("token") String token,
										 @Field("init_token") String init_token, @Field("gps") String gps);
}
