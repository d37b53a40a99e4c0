/*
 * Retrofit service that pages wallet log entries from me/GetWalletLog into a TransactionInfoBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.TransactionInfoBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetWalletTransaction {
	/**
	 * page_flag is sent under the name type and last_log_id under last_id, so the Java names
	 * differ from the form names.
	 */
	@FormUrlEncoded
	@POST("me/GetWalletLog")
	public Call<TransactionInfoBean> commit(@Field("phone") String phone,
											@Field("ver") String ver,
											@Field("lang") String lang,
											@Field("token") String token,
											@Field("type") String page_flag,
											@Field("last_id") String last_log_id);
}
