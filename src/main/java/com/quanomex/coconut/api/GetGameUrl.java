package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetGameUrlBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Address that opens the game game_id (produce_id picks a product in it, may be empty).
 */
public interface GetGameUrl {
    @FormUrlEncoded
    @POST("game/GetGameUrl")
    Call<GetGameUrlBean> commit(@Field("phone") String phone,
                                @Field("ver") String ver,
                                @Field("lang") String lang,
                                @Field("token") String token,
                                @Field("game_id") String game_id,
                                @Field("produce_id") String produce_id);
}
