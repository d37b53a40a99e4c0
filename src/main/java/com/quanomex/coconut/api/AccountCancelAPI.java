package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.ResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Cancels the account after the login password; status "1" confirms a cancellation the server asked about (_3012).
 */
public interface AccountCancelAPI {
    @FormUrlEncoded
    @POST("me/accountCancel")
    Call<ResultBean> commit(@Field("phone") String phone,
                            @Field("ver") String ver,
                            @Field("lang") String lang,
                            @Field("token") String token,
                            @Field("pwd") String pwd,
                            @Field("status") String status);
}
