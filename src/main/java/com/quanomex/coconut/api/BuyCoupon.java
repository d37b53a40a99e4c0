/*
 * Declares one Retrofit form POST to points/BuyCoupon whose reply is parsed into GetPhoneCodeBean,
 * the same reply type most account calls here use.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Buys number coupons of the points mall item mall_id with points.
 */
public interface BuyCoupon {
    /**
     * number goes out as a string field, so the caller converts the count to text before calling.
     */
    @FormUrlEncoded
    @POST("points/BuyCoupon")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("token") String token,
                                  @Field("mall_id") String mall_id,
                                  @Field("number") String number);
}
