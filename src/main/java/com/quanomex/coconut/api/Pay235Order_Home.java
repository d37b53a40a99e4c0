/*
 * Retrofit service that posts an issue and an order_info string to order/PayOrder and reuses
 * GetPhoneCodeBean as the reply.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 提交订单支付
 */
public interface Pay235Order_Home {
	/**
	 * order_info is one string field, so the caller must encode any structured order data into
	 * that string.
	 */
	@FormUrlEncoded
	@POST("order/PayOrder")
	public Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
												 @Field("ver") String ver,
												 @Field("lang") String lang,
												 @Field("token") String token,
												 @Field("issue") String issue,
												 @Field("order_info") String order_info);

}
