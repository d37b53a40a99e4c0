/*
 * Retrofit service that fetches contests for an event_id from ball/GetContest, one page number per
 * request.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetWorldCupContestInfo {
	/**
	 * page is a string page number rather than an id cursor, and the reply type matches
	 * GetSingleContestInfoApi.
	 */
	@FormUrlEncoded
	@POST("ball/GetContest")
	public Call<WorldCupContestInfoBean> commit(@Field("phone") String phone,
												@Field("ver") String ver,
												@Field("lang") String lang,
												@Field("event_id") String event_id,
												@Field("page") String page,
												@Field("token") String token);
}
