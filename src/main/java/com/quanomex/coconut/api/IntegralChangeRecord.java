/*
 * Retrofit service that pages log entries from points/GetLog into an IntegralChangeRecordBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.IntegralChangeRecordBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IntegralChangeRecord {
	/**
	 * last_log_id is the only paging field, so each request carries a cursor but no page size.
	 */
	@FormUrlEncoded
	@POST("points/GetLog")
	public Call<IntegralChangeRecordBean> commit(@Field("phone") String phone,
													   @Field("ver") String ver,
													   @Field("lang") String lang,
													   @Field("token") String token,
													   @Field("last_log_id") String last_log_id);
}
