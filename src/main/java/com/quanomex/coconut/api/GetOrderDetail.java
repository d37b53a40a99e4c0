/*
 * Retrofit service that fetches one order's details by posting its order_id with the common
 * fields, parsed into an OrderDetail.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.OrderDetail;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetOrderDetail {
	/**
	 * The path has no leading slash, so it is resolved relative to the base URL.
	 */
	@FormUrlEncoded
	@POST("order/GetOrderInfo")
	public Call<OrderDetail> commit(@Field("phone") String phone,
									@Field("ver") String ver,
									@Field("lang") String lang,
									@Field("token") String token,
									@Field("order_id") String order_id);
}
