/*
 * Declares one Retrofit form POST to game/logout with only the four shared fields; it names no
 * game_id, unlike GetGameUrl.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Leaves the game that was opened with GetGameUrl.
 */
public interface GameLogout {
    /**
     * The reply is GetPhoneCodeBean. A Retrofit Call runs once and must be cloned to retry.
     */
    @FormUrlEncoded
    @POST("game/logout")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("token") String token);
}
