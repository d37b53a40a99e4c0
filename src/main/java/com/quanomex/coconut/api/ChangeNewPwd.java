/*
 * Declares one Retrofit form POST to login/ChangeNewPwd keyed by init_token rather than token, the
 * same field CheckForgetPCaptcha sends earlier in that flow.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sets the new login password at the end of the forgotten-password flow.
 */
public interface ChangeNewPwd {
    /**
     * password is sent as given, with only URL encoding applied by the form body.
     */
    @FormUrlEncoded
    @POST("login/ChangeNewPwd")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("init_token") String init_token,
                                  @Field("password") String password);
}
