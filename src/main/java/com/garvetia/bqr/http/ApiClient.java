/*
 * Keeps one lazily created client whose OkHttpClient.Builder has a 20-second connect timeout and a
 * body-level logger that masks password values. getService builds the ApiService proxy once from a
 * snapshot of that builder. resetService swaps in a new user-ID parameter interceptor and rebuilds
 * the proxy, so it must run after the user ID changes. Callers still holding the old proxy keep
 * the old interceptors.
 */
package com.garvetia.bqr.http;

import androidx.annotation.NonNull;

import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.gson.GsonConverterFactory;
import com.garvetia.bqr.log.AppLog;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    /**
     * Group 1 keeps the literal "password=" and the value is consumed up to the next & or
     * whitespace, so "phone=1&password=abc&x=2" is logged as "phone=1&password=****&x=2".
     */
    private static final Pattern PASSWORD_PARAM = Pattern.compile("(password=)[^&\\s]*");

    private okhttp3.logging.HttpLoggingInterceptor logger;
    private volatile ApiService service;
    private ParamInterceptor paramInterceptor;
    private static volatile ApiClient instance = null;
    /**
     * Each build() call takes a snapshot of this builder, so interceptors added later apply only
     * to clients built afterwards.
     */
    public OkHttpClient.Builder clientBuilder;

    private ApiClient() {
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(createLogger());
    }

    /**
     * 获取一个实例
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }

        return instance;
    }

    /**
     * 重新定义日志拦截器 以log方式进行打印
     */
    private okhttp3.logging.HttpLoggingInterceptor createLogger() {
        if (logger == null) {
            logger = new okhttp3.logging.HttpLoggingInterceptor(new okhttp3.logging.HttpLoggingInterceptor.Logger() {
                @Override
                public void log(@NonNull String message) {
                    AppLog.log("http_log_tag", maskPassword(message));
                }
            });
            logger.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        }
        return logger;
    }

    /**
     * The API base URL: system property "bqr.api.url", default "https://app.example/".
     */
    private static String baseUrl() {
        // Endpoint paths in ApiService are relative and resolve against this value; Retrofit
        // rejects a base URL without a trailing slash, so an override must end in '/'.
        return System.getProperty("bqr.api.url", "https://app.example/");
    }

    private static String maskPassword(String message) {
        if (message == null) {
            return null;
        }
        return PASSWORD_PARAM.matcher(message).replaceAll("$1****");
    }

    /**
     * 获取服务
     */
    public ApiService getService() {
        if (service == null) {
            synchronized (ApiClient.class) {
                Retrofit retrofit = new Retrofit.Builder().client(clientBuilder.build())
                        .baseUrl(baseUrl())
                        .addConverterFactory(GsonConverterFactory.createDefault())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                service = retrofit.create(ApiService.class);
            }
        }
        return service;
    }

    /**
     * 添加携带用户ID的参数拦截器后重建服务
     */
    public ApiService resetService() {
        // Removing the previous interceptor stops repeated resets from stacking copies; on the
        // first call the field is null and nothing matches. The logger added in the constructor
        // stays first in the list, so it runs before this interceptor on every request.
        clientBuilder.interceptors().remove(paramInterceptor);
        paramInterceptor = new ParamInterceptor.Builder()
                .addHeader("userIdsss", UserManager.getUserId())
                .addFormField("userIdsss", UserManager.getUserId())
                .addUrlParam("userIdsss", UserManager.getUserId())
                .build();
        clientBuilder.addInterceptor(paramInterceptor);
                Retrofit retrofit = new Retrofit.Builder().client(clientBuilder.build())
                        .baseUrl(baseUrl())
                        .addConverterFactory(GsonConverterFactory.createDefault())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                service = retrofit.create(ApiService.class);

        return service;
    }

}
