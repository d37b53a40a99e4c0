/*
 * Declares one Retrofit POST to me/valicatePwd that sends a pwd value with the common client
 * fields and parses the reply as a GetPhoneCodeBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 使用Retrofit API实现:验证密码接口
 */

public interface ValicatePwd {
    /**
     * pwd is placed in the form body exactly as the caller passes it. This interface adds nothing
     * to it.
     */
    @FormUrlEncoded
    @POST("me/valicatePwd")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("token") String token,
                                  @Field("pwd") String pwd);
}
