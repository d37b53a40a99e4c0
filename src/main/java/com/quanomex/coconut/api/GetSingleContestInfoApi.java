/*
 * Retrofit service that fetches one contest by contest_id, parsed into a WorldCupContestInfoBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetSingleContestInfoApi {
	/**
	 * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
	 * the base URL.
	 */
	@FormUrlEncoded
	@POST("/ball/GetContestInfo")
	public Call<WorldCupContestInfoBean> commit(@Field("phone") String phone,
												@Field("ver") String ver,
												@Field("lang") String lang,
												@Field("contest_id") String contest_id,
												@Field("token") String token);
}
