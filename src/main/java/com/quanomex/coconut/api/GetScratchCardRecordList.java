/*
 * Retrofit service that lists scratch card records through card/list, parsed into a
 * GetScratchCardRecordListBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetScratchCardRecordListBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetScratchCardRecordList {
	/**
	 * Paging uses last_id alone with no limit field, so the request carries no page size.
	 */
	@FormUrlEncoded
	@POST("card/list")
	public Call<GetScratchCardRecordListBean> commit(@Field("phone") String phone,
													 @Field("ver") String ver,
													 @Field("lang") String lang,
													 @Field("token") String token,
													 @Field("last_id") String last_id);
}
