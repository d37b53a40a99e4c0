/*
 * Declares one Retrofit form POST to vip/NowNextBall, sending only phone, ver, lang and token.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetNowNextBallBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Current and next football matches of the VIP page.
 */
public interface GetNowNextBall {
    /**
     * The reply is GetNowNextBallBean; like every Call here it can be executed once and must be
     * cloned to run again.
     */
    @FormUrlEncoded
    @POST("vip/NowNextBall")
    Call<GetNowNextBallBean> commit(@Field("phone") String phone,
                                    @Field("ver") String ver,
                                    @Field("lang") String lang,
                                    @Field("token") String token);
}
