/*
 * Declares one Retrofit form POST to me/UpUsername carrying the four shared fields plus username.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Changes the username of the logged-in user.
 */
public interface ChangeUsername {
    /**
     * username is URL-encoded into the form body, so spaces and non-ASCII characters arrive
     * intact.
     */
    @FormUrlEncoded
    @POST("me/UpUsername")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("token") String token,
                                  @Field("username") String username);
}
