/*
 * Retrofit service that posts the common client fields plus two identifiers to offline/info and
 * parses the reply as a GetOneDownlineInfoBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetOneDownlineInfoBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetOneDownlineInfo {
	/**
	 * id and uid are separate String form fields, so swapping the two arguments still compiles but
	 * sends the wrong values.
	 */
	@FormUrlEncoded
	@POST("offline/info")
	public Call<GetOneDownlineInfoBean> commit(@Field("phone") String phone,
											   @Field("ver") String ver,
											   @Field("lang") String lang,
											   @Field("token") String token,
											   @Field("id") String id,
											   @Field("uid") String uid);
}
