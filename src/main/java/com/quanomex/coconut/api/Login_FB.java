/*
 * Retrofit service that posts Facebook account data to login/fbRegister together with device,
 * channel and inviter fields, and parses a LoginBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.LoginBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 注册（Facebook）
 */
public interface Login_FB {
	/**
	 * All fifteen arguments are Strings, so passing two in the wrong order still compiles; each
	 * value reaches the server only under its annotated name, such as avator.
	 */
	@FormUrlEncoded
	@POST("login/fbRegister")
	public Call<LoginBean> commit(@Field("phone") String phone, @Field("ver") String ver, @Field("lang") String lang,
			@Field("fb_id") String fb_id, @Field("username") String username, @Field("access_token") String access_token,
			@Field("avator") String avator, @Field("init_token") String init_token, @Field("d_t") String d_t
			, @Field("channel_id") String channel_id, @Field("type") String type, @Field("skip_id") String skip_id
			, @Field("redirect_uri") String redirect_uri, @Field("code_verifier") String code_verifier, @Field("inviter_number") String inviter_number);

}
