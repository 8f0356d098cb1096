package com.seldanix.commonlib.http;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.seldanix.commonlib.config.BaseConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Description：Retrofit 管理类。接口返回原始文本（Observable&lt;String&gt;），由 BaseObserver 解析。
 * Services are created on the current BaseConfig.baseUrl; when that setting changes, the next
 * createService builds on the new address.
 */
public class RetrofitManager {

    private static final long TIMEOUT_SECONDS = 30;

    public static final RetrofitManager instance = new RetrofitManager();

    private final OkHttpClient mClient;
    private Retrofit mRetrofit;
    private String mBaseUrl;

    private RetrofitManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public static RetrofitManager getInstance() {
        return instance;
    }

    /**
     * The shared HTTP client, also used for uploads.
     */
    public OkHttpClient getClient() {
        return mClient;
    }

    public synchronized <T> T createService(Class<T> service) {
        String baseUrl = BaseConfig.baseUrl;
        if (mRetrofit == null || !baseUrl.equals(mBaseUrl)) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mBaseUrl = baseUrl;
        }
        return mRetrofit.create(service);
    }

    /**
     * JSON 请求体，内容须已是 JSON 文本
     */
    public RequestBody getRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
