/*
 * Retrofit service that lists orders through order/GetOrderList with a type filter and a cursor,
 * parsed into a GetOrderListBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetOrderListBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetOrderList {
	/**
	 * order_type is sent as type and order_flag as last_order; both are plain strings, so the
	 * interface checks neither value.
	 */
	@FormUrlEncoded
	@POST("order/GetOrderList")
	public Call<GetOrderListBean> commit(@Field("phone") String phone,
										 @Field("ver") String ver,
										 @Field("lang") String lang,
										 @Field("token") String token,
										 @Field("type") String order_type,
										 @Field("last_order") String order_flag);
}
