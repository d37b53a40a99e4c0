/*
 * Declares one Retrofit form POST to ball/GetEvent with only the shared fields; the reply becomes
 * the event tabs of GetFBGameEventBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetFBGameEventBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Football events that can be guessed.
 */
public interface GetFBGameEvent {
    /**
     * Each event's selectStatus starts at 0 unless set, and the app marks the chosen tab after
     * this returns.
     */
    @FormUrlEncoded
    @POST("ball/GetEvent")
    Call<GetFBGameEventBean> commit(@Field("phone") String phone,
                                    @Field("ver") String ver,
                                    @Field("lang") String lang,
                                    @Field("token") String token);
}
