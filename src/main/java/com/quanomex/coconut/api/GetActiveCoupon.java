package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetActiveCouponBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Coupons that apply to the order about to be paid (order_info is the order as JSON).
 */
public interface GetActiveCoupon {
    @FormUrlEncoded
    @POST("coupon/GetActive")
    Call<GetActiveCouponBean> commit(@Field("phone") String phone,
                                     @Field("ver") String ver,
                                     @Field("lang") String lang,
                                     @Field("token") String token,
                                     @Field("order_info") String order_info);
}
