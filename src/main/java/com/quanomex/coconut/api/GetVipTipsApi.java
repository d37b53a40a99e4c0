/*
 * Retrofit service that posts the common fields to vip/TipInfo and parses the reply as a
 * VipTipsBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.VipTipsBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetVipTipsApi {
	/**
	 * No leading slash, unlike /vip/home, so the base URL path is kept.
	 */
	@FormUrlEncoded
	@POST("vip/TipInfo")
	public Call<VipTipsBean> commit(@Field("phone") String phone,
								   @Field("ver") String ver,
								   @Field("lang") String lang,
								   @Field("token") String token);
}
