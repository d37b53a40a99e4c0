/*
 * Declares one Retrofit form POST to activity/GetRecordInfo that turns a record_id into a
 * GetActivityRecordsDetailBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetActivityRecordsDetailBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * One record of the activity centre.
 */
public interface GetActivityRecordsDetail {
    /**
     * record_id is a string, so an id taken from a list reply passes through unchanged; a null id
     * drops the field entirely.
     */
    @FormUrlEncoded
    @POST("activity/GetRecordInfo")
    Call<GetActivityRecordsDetailBean> commit(@Field("phone") String phone,
                                              @Field("ver") String ver,
                                              @Field("lang") String lang,
                                              @Field("token") String token,
                                              @Field("record_id") String record_id);
}
