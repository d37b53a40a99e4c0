/*
 * Retrofit service that logs in with account and password through login/login, also sending d_t,
 * channel_id and skip_id, and parses a LoginBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.LoginBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Login_Phone_UID {
	@FormUrlEncoded
	@POST("login/login")
	public Call<LoginBean> commit(@Field("phone") String phone, @Field("ver") String ver, @Field("lang") String lang,
								  @Field("account") String account, @Field("password") String password, @Field("d_t") String d_t,
								  @Field("channel_id") String channel_id, @Field("skip_id") String skip_id);
}
