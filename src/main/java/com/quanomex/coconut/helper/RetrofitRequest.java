/*
 * Sends a form-encoded POST to any path under the current base URL through one generic service. It
 * reads the raw body and maps it with Gson to the requested class. It then calls the ResultHandler
 * hooks on the main thread, and skips them when the caller's Activity is gone.
 */
package com.quanomex.coconut.helper;

import com.google.gson.Gson;
import com.quanomex.coconut.util.Logger;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 通用的表单 POST 请求：path 为相对服务器地址的接口路径（如 "agent/link"），应答体用 Gson 解析为 clazz
 */
public class RetrofitRequest {

    private static final String TAG = "RetrofitRequest";

    private static final Gson gson = new Gson();

    interface PostService {
        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String path, @FieldMap Map<String, String> params);
    }

    public static <T> void sendPostRequest(String path, Map<String, String> params, final Class<T> clazz, final ResultHandler<T> handler) {
        RetrofitCreateHelper.createApi(PostService.class).post(path, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Drops the reply when the caller's Activity is finishing or destroyed, so no hook
                // runs on a dead screen.
                if (!handler.isContextAlive()) return;
                T result = null;
                try {
                    if (response.body() != null) {
                        // string() reads the body once; parse errors and I/O errors both land in
                        // the catch and leave the result null.
                        result = gson.fromJson(response.body().string(), clazz);
                    }
                } catch (Exception e) {
                    Logger.print(TAG, "sendPostRequest---->parse error:" + e);
                }
                // A missing body (including any HTTP error status), a parse error or a JSON null
                // all lead to onAfterFailure, so onResult never receives null.
                if (result == null) {
                    handler.onAfterFailure();
                    return;
                }
                handler.onBeforeResult();
                handler.onResult(result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.print(TAG, "sendPostRequest---->onFailure:" + t);
                // The same liveness check applies to network failures.
                if (handler.isContextAlive()) {
                    handler.onAfterFailure();
                }
            }
        });
    }
}
