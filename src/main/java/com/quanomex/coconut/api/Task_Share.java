/*
 * Declares one Retrofit POST to task/Share that sends only the common client fields and parses the
 * reply as a GetPhoneCodeBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 使用Retrofit API实现:分享任务接口
 */

public interface Task_Share {

    /**
     * Takes no share-specific argument, so the request carries only phone, ver, lang and token.
     */
    @FormUrlEncoded
    @POST("task/Share")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("token") String token);
}
