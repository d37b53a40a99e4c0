/*
 * Retrofit service that posts a message id to message/getNewsContent and parses the reply as a
 * PrivateMsgContentBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.PrivateMsgContentBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetPrivateMsgContent {
	/**
	 * id is the only request-specific field; the others are the common phone, ver, lang and token.
	 */
	@FormUrlEncoded
	@POST("message/getNewsContent")
	public Call<PrivateMsgContentBean> commit(@Field("phone") String phone,
											  @Field("ver") String ver,
											  @Field("lang") String lang,
											  @Field("token") String token,
											  @Field("id") String id);
}
