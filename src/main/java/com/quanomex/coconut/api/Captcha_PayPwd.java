/*
 * Two form POSTs on one interface make up the pay-password code step. commit asks for the code and
 * check confirms it, and both send the same mobile_number, so check follows a successful commit.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.api.bean.ResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * SMS code for resetting the pay password: commit sends it to the bound phone, check verifies it.
 */
public interface Captcha_PayPwd {
    /**
     * Replies with GetPhoneCodeBean, while check replies with ResultBean, so the two results are
     * read differently.
     */
    @FormUrlEncoded
    @POST("transfer/getPayPwdCaptcha")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("token") String token,
                                  @Field("mobile_number") String mobile_number);

    /**
     * captcha carries the code the user typed; the other five fields match commit's.
     */
    @FormUrlEncoded
    @POST("transfer/checkPayPwdCaptcha")
    Call<ResultBean> check(@Field("phone") String phone,
                           @Field("ver") String ver,
                           @Field("lang") String lang,
                           @Field("token") String token,
                           @Field("mobile_number") String mobile_number,
                           @Field("captcha") String captcha);
}
