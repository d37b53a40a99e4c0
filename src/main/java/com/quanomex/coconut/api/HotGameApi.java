/*
 * Retrofit service that posts the common fields to /vip/game and parses the reply as a
 * HotGameBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.HotGameBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HotGameApi {
	/**
	 * The leading slash resolves the path from the host root.
	 */
	@FormUrlEncoded
	@POST("/vip/game")
	public Call<HotGameBean> commit(@Field("phone") String phone,
									@Field("ver") String ver,
									@Field("lang") String lang,
									@Field("token") String token);
}
