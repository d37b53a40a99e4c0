/*
 * Declares one Retrofit form POST that sends the binding fields to me/changeBindFb, a path
 * resolved against the client's base URL. The returned Call does nothing until it is executed or
 * enqueued.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Binds a Facebook account to the logged-in user.
 */
public interface BindFacebook {
    /**
     * Each argument becomes one URL-encoded form field under the key in its annotation, so avator
     * is the key sent on the wire and keeps that spelling.
     */
    @FormUrlEncoded
    @POST("me/changeBindFb")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("token") String token,
                                  @Field("fb_id") String fb_id,
                                  @Field("username") String username,
                                  @Field("access_token") String access_token,
                                  @Field("avator") String avator);
}
