/*
 * Retrofit service that posts the four common fields to hall/GetData and parses the reply as a
 * HallGetDataBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.HallGetDataBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取大厅页数据
 */

public interface HallGetData {
	@FormUrlEncoded
	@POST("hall/GetData")
	public Call<HallGetDataBean> commit(@Field("phone") String phone, @Field("ver") String ver,
			@Field("lang") String lang, @Field("token") String token);
}
