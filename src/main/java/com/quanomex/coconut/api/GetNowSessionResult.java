/*
 * Retrofit service with a single form-encoded POST that returns the current session result, parsed
 * as a GetNowSessionResultBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetNowSessionResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取当前场次结果
 */

public interface GetNowSessionResult {
	/**
	 * Only the common phone, ver, lang and token fields are sent, so no session id is passed with
	 * the request.
	 */
	@FormUrlEncoded
	@POST("order/getNowResult")
	public Call<GetNowSessionResultBean> commit(@Field("phone") String phone,
												@Field("ver") String ver,
												@Field("lang") String lang,
												@Field("token") String token);
}
