/*
 * Declares two form-encoded Retrofit POST calls: commit finishes registration and yields a
 * RegisterBean, and setPwd sets a payment password and yields a ResultBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.RegisterBean;
import com.quanomex.coconut.api.bean.ResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Register {
    /**
     * Each parameter becomes one form field under its annotated key, in this order. Retrofit
     * leaves out a field whose value is null.
     */
    @FormUrlEncoded
    @POST("login/registerEnd")
    Call<RegisterBean> commit(
            @Field("phone") String phone,
            @Field("ver") String ver,
            @Field("lang") String lang,
            @Field("tump_token") String tump_token,
            @Field("username") String username,
            @Field("password") String password,
            @Field("init_token") String init_token,
            @Field("d_t") String d_t,
            @Field("channel_id") String channel_id,
            @Field("skip_id") String skip_id);

    /**
     * Uses token instead of the two registration tokens above. paypwd and repeat go out as
     * separate fields, exactly as the caller passes them.
     */
    @FormUrlEncoded
    @POST("transfer/setPayPwd")
    Call<ResultBean> setPwd(
            @Field("phone") String phone,
            @Field("ver") String ver,
            @Field("lang") String lang,
            @Field("token") String token,
            @Field("paypwd") String paypwd,
            @Field("repeat") String repeat
    );
}
