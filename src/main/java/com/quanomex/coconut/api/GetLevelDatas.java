/*
 * Declares one Retrofit form POST to me/GetLevel with only the four shared fields, parsed into
 * GetLevelDatasBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetLevelDatasBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Level centre data of the user.
 */
public interface GetLevelDatas {
    /**
     * The whole level centre comes back in one reply: user info plus the min and max reward lists.
     */
    @FormUrlEncoded
    @POST("me/GetLevel")
    Call<GetLevelDatasBean> commit(@Field("phone") String phone,
                                   @Field("ver") String ver,
                                   @Field("lang") String lang,
                                   @Field("token") String token);
}
