/*
 * Retrofit service that posts the common phone, ver, lang and token fields to agent/link and
 * parses the reply as a GetShareLinkInfoBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetShareLinkInfoBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetShareLinkInfo {
	@FormUrlEncoded
	@POST("agent/link")
	public Call<GetShareLinkInfoBean> commit(@Field("phone") String phone,
											 @Field("ver") String ver,
											 @Field("lang") String lang,
											 @Field("token") String token);
}
