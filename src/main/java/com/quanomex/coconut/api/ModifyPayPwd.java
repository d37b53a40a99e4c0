/*
 * Retrofit service that changes the pay password through transfer/resetPayPwd and returns a
 * ResultBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.ResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ModifyPayPwd {
	/**
	 * The new password is sent twice, as new_paypwd and repeat, and the interface does not compare
	 * them.
	 */
	@FormUrlEncoded
	@POST("transfer/resetPayPwd")
	public Call<ResultBean> commit(@Field("phone") String phone,
								   @Field("ver") String ver,
								   @Field("lang") String lang,
								   @Field("token") String token,
								   @Field("old_paypwd") String source_pwd,
								   @Field("new_paypwd") String newPwd,
								   @Field("repeat") String resetPwd);
}
