/*
 * Declares one Retrofit form POST to login/checkPhoneCaptcha. It sends tump_token where the other
 * calls send token or init_token, and also carries inviter_number.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Checks the phone and SMS code (and the inviter) before registration.
 */
public interface CheckSignCaptcha {
    /**
     * Eight fields are sent. Passing null for inviter_number makes Retrofit omit that field, while
     * an empty string sends it blank.
     */
    @FormUrlEncoded
    @POST("login/checkPhoneCaptcha")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("tump_token") String tump_token,
                                  @Field("mobile_number") String mobile_number,
                                  @Field("img_captcha") String img_captcha,
                                  @Field("captcha") String captcha,
                                  @Field("inviter_number") String inviter_number);
}
