/*
 * Retrofit service that pages session results from hall/GetResultData, using last_issue as the
 * cursor.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.SessionResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetResultDatas {
	/**
	 * Here token comes after last_issue in the argument list, unlike most services in this package
	 * where it is fourth.
	 */
	@FormUrlEncoded
	@POST("hall/GetResultData")
	public Call<SessionResultBean> commit(@Field("phone") String phone, @Field("ver") String ver,
			@Field("lang") String lang, @Field("last_issue") String last_issue, @Field("token") String token);
}
