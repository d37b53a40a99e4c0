/*
 * Declares one Retrofit POST to card/scanToCash that sends a scanned value with the common client
 * fields and parses the reply as a ScanToCashBean.
 */
package com.quanomex.coconut.api;

import com.quanomex.coconut.api.bean.ScanToCashBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ScanToCash {
    /**
     * The Java parameter is named card_no, but its value is sent under the form key scan_info.
     */
    @FormUrlEncoded
    @POST("card/scanToCash")
    Call<ScanToCashBean> commit(
            @Field("phone") String phone,
            @Field("ver") String ver,
            @Field("lang") String lang,
            @Field("token") String token,
            @Field("scan_info") String card_no);
}
