/*
 * Declares one Retrofit form POST to message/getAnnouncementList. Unlike most calls here, token
 * comes after the paging fields, which matters to callers passing arguments by position.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetAnnouncementListBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Announcements, paged by last_id and limit.
 */
public interface GetAnnouncementList {
    /**
     * last_id and limit are strings; the next page is asked for with the id of the last item
     * already received.
     */
    @FormUrlEncoded
    @POST("message/getAnnouncementList")
    Call<GetAnnouncementListBean> commit(@Field("phone") String phone,
                                         @Field("ver") String ver,
                                         @Field("lang") String lang,
                                         @Field("last_id") String last_id,
                                         @Field("limit") String limit,
                                         @Field("token") String token);
}
