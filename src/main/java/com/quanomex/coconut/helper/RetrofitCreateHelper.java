/*
 * Caches one Retrofit instance and builds it again, with a new OkHttp client, whenever
 * Constants.getBaseUrl() returns a different address. It then creates the requested API interface
 * from that instance.
 */
package com.quanomex.coconut.helper;

import android.os.Handler;
import android.os.Looper;

import com.quanomex.coconut.contsants.Constants;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口实例：一个 Retrofit，地址为 Constants.getBaseUrl()，地址设置改变时重建；回调在主线程
 */
public class RetrofitCreateHelper {

    private static Retrofit retrofit;
    private static String currentBaseUrl;

    /**
     * synchronized so that two threads seeing a changed address do not both rebuild it and
     * overwrite the shared fields halfway through.
     */
    public static synchronized <T> T createApi(Class<T> clazz) {
        String baseUrl = Constants.getBaseUrl();
        if (retrofit == null || !baseUrl.equals(currentBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            // Callbacks are posted to the main looper, so callers such as RetrofitRequest and
            // AutoLogin can touch views and show toasts directly.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // Retrofit needs a base URL ending in a slash, so one is appended to the configured
            // address.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
            // Recorded after building, so later calls reuse this instance until the address
            // changes.
            currentBaseUrl = baseUrl;
        }
        return retrofit.create(clazz);
    }
}
