/*
 * Retrofit service that pages through records for one user via offline/record and parses each
 * reply as a GetOneDownlineRecordBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetOneDownlineRecordBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetOneDownlineRecord {
	/**
	 * The Java parameter id is sent under the form name user_id, and limit and last_id are
	 * strings, so the caller formats the page size and cursor.
	 */
	@FormUrlEncoded
	@POST("offline/record")
	public Call<GetOneDownlineRecordBean> commit(@Field("phone") String phone,
												 @Field("ver") String ver,
												 @Field("lang") String lang,
												 @Field("token") String token,
												 @Field("user_id") String id,
												 @Field("limit") String limit,
												 @Field("last_id") String lastId);
}
