/*
 * Declares one Retrofit form POST to me/GetBonusLog whose reply is parsed into
 * TransactionInfoBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.TransactionInfoBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Bonus transactions, as GetWalletTransaction does for the wallet.
 */
public interface GetBonusTransaction {
    /**
     * type and last_id are plain strings, and a null one is left out of the form body; paging
     * follows last_id as in the announcement list.
     */
    @FormUrlEncoded
    @POST("me/GetBonusLog")
    Call<TransactionInfoBean> commit(@Field("phone") String phone,
                                     @Field("ver") String ver,
                                     @Field("lang") String lang,
                                     @Field("token") String token,
                                     @Field("type") String type,
                                     @Field("last_id") String last_id);
}
