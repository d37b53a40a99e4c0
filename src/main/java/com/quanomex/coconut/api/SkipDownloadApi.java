/*
 * Declares one form-encoded Retrofit POST to other/skipdownload that returns a SkipDownloadBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.SkipDownloadBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SkipDownloadApi {
    /**
     * The parameter names differ from the form keys: clientType is sent as phone, clientVer as ver
     * and language as lang. Callers must pass values in this positional order.
     */
    @FormUrlEncoded
    @POST("other/skipdownload")
    Call<SkipDownloadBean> commit(@Field("phone") String clientType,
                                  @Field("ver") String clientVer,
                                  @Field("lang") String language,
                                  @Field("token") String token,
                                  @Field("skip_id") String skipId);
}
