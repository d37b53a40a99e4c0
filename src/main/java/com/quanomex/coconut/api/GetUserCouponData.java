/*
 * Retrofit service that lists the user's coupons from coupon/GetData, filtered by type and paged
 * by last_coupon_id.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetUserCouponDataBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetUserCouponData {
	/**
	 * Both the filter and the cursor are strings, so the interface does not check their values.
	 */
	@FormUrlEncoded
	@POST("coupon/GetData")
	public Call<GetUserCouponDataBean> commit(@Field("phone") String phone,
											  @Field("ver") String ver,
											  @Field("lang") String lang,
											  @Field("token") String token,
											  @Field("type") String type,
											  @Field("last_coupon_id") String last_coupon_id);
}
