/*
 * Declares a Retrofit POST to the order path that submits an issue and a coupon_id. The reply is
 * parsed as a GetPhoneCodeBean, the result type several other calls here share.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.GetPhoneCodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SubmitOrders {
    /**
     * coupon_id is a String that Retrofit sends as given. A null value is left out of the form.
     */
    @FormUrlEncoded
    @POST("order")
    Call<GetPhoneCodeBean> commit(@Field("phone") String phone,
                                  @Field("ver") String ver,
                                  @Field("lang") String lang,
                                  @Field("token") String token,
                                  @Field("issue") String issue,
                                  @Field("coupon_id") String coupon_id);
}
