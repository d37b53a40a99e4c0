/*
 * Retrofit service that posts the four common fields to task/GetData and parses the reply as a
 * TaskDatasBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.TaskDatasBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetTaskDatas {
	@FormUrlEncoded
	@POST("task/GetData")
	public Call<TaskDatasBean> commit(@Field("phone") String phone, @Field("ver") String ver,
									  @Field("lang") String lang, @Field("token") String token);
}
