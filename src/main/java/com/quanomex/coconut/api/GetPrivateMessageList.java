/*
 * Retrofit service that fetches a page of messages from message/getNewsList, paged by the last_id
 * cursor and a limit.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetAnnouncementListBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取消息列表
 */
public interface GetPrivateMessageList {
	/**
	 * The reply reuses GetAnnouncementListBean, so these lists share one parsed shape; both paging
	 * values are strings formatted by the caller.
	 */
	@FormUrlEncoded
	@POST("message/getNewsList")
	public Call<GetAnnouncementListBean> commit(@Field("phone") String phone,
												@Field("ver") String ver,
												@Field("lang") String lang,
												@Field("token") String token,
												@Field("last_id") String last_id,
												@Field("limit") String limit);

}
