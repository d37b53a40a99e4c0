/*
 * Declares one Retrofit form POST to login/bindPhone; BindFBSetPassowrd, on the same login/ path,
 * sets the password once this binding is made.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Binds a phone to the logged-in account with the SMS code from GetPhoneCode_BindPhone.
 */
public interface FBBindPhone {
    /**
     * captcha is the code delivered through GetPhoneCode_BindPhone to the number sent here as
     * mobile_number.
     */
    @FormUrlEncoded
    @POST("login/bindPhone")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("token") String token,
                                  @Field("mobile_number") String mobile_number,
                                  @Field("captcha") String captcha);
}
