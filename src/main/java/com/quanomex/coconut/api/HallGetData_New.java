/*
 * Retrofit service that posts the same four fields as HallGetData but to hall/GetData20, parsed
 * into HallGetDataBean_New.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.HallGetDataBean_New;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HallGetData_New {
	@FormUrlEncoded
	@POST("hall/GetData20")
	public Call<HallGetDataBean_New> commit(@Field("phone") String phone, @Field("ver") String ver,
										@Field("lang") String lang, @Field("token") String token);
}
