/*
 * Declares two form-encoded Retrofit POSTs, both returning a ResultBean. checkUid sends a target
 * uid on its own, and commit sends the uid with an amount, payment password and remark. Nothing
 * here makes callers run checkUid before commit.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.ResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 使用Retrofit API实现:转账接口
 */

public interface Transfer {
    /**
     * The trailing example shows amount and uid as numbers, but here every value is declared as a
     * String. Callers therefore format amount and uid as text before the call.
     */
    @FormUrlEncoded//"amount":100, "paypwd":"333333", "remark":"转账留言", "uid":12345
    @POST("transfer/transfer")
    Call<ResultBean> commit(@Field("phone") String phone,
                            @Field("ver") String ver,
                            @Field("lang") String lang,
                            @Field("token") String token,
                            @Field("uid") String uid,
                            @Field("amount") String amount,
                            @Field("paypwd") String paypwd,
                            @Field("remark") String remark);

    /**
     * Sends the four common fields plus uid only, with no amount or password.
     */
    @FormUrlEncoded
    @POST(" transfer/checkUser")
    Call<ResultBean> checkUid(@Field("phone") String phone,
                              @Field("ver") String ver,
                              @Field("lang") String lang,
                              @Field("token") String token,
                              @Field("uid") String uid);
}
