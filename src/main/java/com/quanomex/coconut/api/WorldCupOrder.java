/*
 * Declares one Retrofit POST to ball/order that submits order data and parses the reply as a
 * WorldCupOrderResultBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.WorldCupOrderResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 世界杯订单提交
 */

public interface WorldCupOrder {
    /**
     * order_info is a single String, so the caller must serialize the whole order into it before
     * the call.
     */
    @FormUrlEncoded
    @POST("ball/order")
    Call<WorldCupOrderResultBean> commit(@Field("phone") String phone,
                                         @Field("ver") String ver,
                                         @Field("lang") String lang,
                                         @Field("token") String token,
                                         @Field("order_info") String order_info);
}
