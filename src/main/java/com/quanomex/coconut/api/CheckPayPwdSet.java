package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.ResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Tells whether the user has a pay password: ident 1 if set.
 */
public interface CheckPayPwdSet {
    @FormUrlEncoded
    @POST("transfer/checkPayPwd")
    Call<ResultBean> commit(@Field("phone") String phone,
                            @Field("ver") String ver,
                            @Field("lang") String lang,
                            @Field("token") String token);
}
