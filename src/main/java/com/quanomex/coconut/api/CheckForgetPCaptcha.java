/*
 * Declares one Retrofit form POST to login/CheckPPCaptcha keyed by init_token, the same field
 * ChangeNewPwd sends next in that flow.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Checks the picture and SMS codes of the forgotten-password flow.
 */
public interface CheckForgetPCaptcha {
    /**
     * img_captcha and captcha are separate fields: the picture answer and the SMS code each have
     * to go under their own key.
     */
    @FormUrlEncoded
    @POST("login/CheckPPCaptcha")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("init_token") String init_token,
                                  @Field("mobile_number") String mobile_number,
                                  @Field("img_captcha") String img_captcha,
                                  @Field("captcha") String captcha);
}
