/*
 * Declares one Retrofit form POST to me/UpPhone. It sends both phone and mobile_number as separate
 * fields, so the two must not be swapped.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Changes the bound phone, with the SMS code sent by UpdatePhoneCaptcha.
 */
public interface ChangePhone {
    /**
     * Send this after UpdatePhoneCaptcha has delivered a code; the Call itself does not check
     * that.
     */
    @FormUrlEncoded
    @POST("me/UpPhone")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("token") String token,
                                  @Field("mobile_number") String mobile_number,
                                  @Field("captcha") String captcha);
}
