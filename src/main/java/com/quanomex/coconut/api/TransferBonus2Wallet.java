/*
 * Declares one Retrofit POST to me/BtoW that sends a money value with the common client fields and
 * parses the reply as a GetPhoneCodeBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * File description：彩金转入钱包
 */

public interface TransferBonus2Wallet {
    /**
     * money is a String, so the caller picks its text format. Retrofit form-encodes it unchanged.
     */
    @FormUrlEncoded
    @POST("me/BtoW")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("token") String token,
                                  @Field("money") String money);
}
