/*
 * Declares one Retrofit POST to me/UpPhoneCaptcha that returns a GetPhoneCodeBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 使用Retrofit API实现:发送验证码接口
 */

public interface UpdatePhoneCaptcha {
    /**
     * The phone key is the common field every call here sends; SkipDownloadApi names the same key
     * clientType. The number being changed goes separately under mobile_number.
     */
    @FormUrlEncoded
    @POST("me/UpPhoneCaptcha")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("token") String token,
                                  @Field("mobile_number") String mobile_number);
}
