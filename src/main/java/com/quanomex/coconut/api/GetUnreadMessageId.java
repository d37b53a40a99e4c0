/*
 * Retrofit service with two POSTs to the same message/getUnreadMessageId path: one returns an
 * RxJava Observable, the other a Retrofit Call, and both parse a GetUnreadMessageIdBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetUnreadMessageIdBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetUnreadMessageId {
	/**
	 * The Observable return type works only if an RxJava call adapter is registered on the
	 * Retrofit instance.
	 */
	@FormUrlEncoded
	@POST("message/getUnreadMessageId")
	public Observable<GetUnreadMessageIdBean> commit(@Field("phone") String phone,
													 @Field("ver") String ver,
													 @Field("lang") String lang,
													 @Field("token") String token);



	/**
	 * Same request as commit, but the returned Call is executed or enqueued by the caller.
	 */
	@FormUrlEncoded
	@POST("message/getUnreadMessageId")
	public Call<GetUnreadMessageIdBean> commit_old(@Field("phone") String phone,
												  @Field("ver") String ver,
												  @Field("lang") String lang,
												  @Field("token") String token);


}
