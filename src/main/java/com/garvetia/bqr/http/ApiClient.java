package com.garvetia.bqr.http;

import androidx.annotation.NonNull;

import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.http.converter.ResponseConverterFactory;
import com.garvetia.bqr.utils.LogUtils;

import g.b0;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    private static final Pattern PASSWORD_PARAM = Pattern.compile("(password=)[^&\\s]*");

    private g.m0.a logger;
    private volatile ApiService service;
    private static volatile ApiClient instance = null;
    public b0.a clientBuilder;

    private ApiClient() {
        clientBuilder = new b0.a();
        clientBuilder.k(20L, TimeUnit.SECONDS);
        clientBuilder.c(createLogger());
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
    private g.m0.a createLogger() {
        if (logger == null) {
            logger = new g.m0.a(new g.m0.a.b() {
                @Override
                public void a(@NonNull String message) {
                    LogUtils.log("http_log_tag", maskPassword(message));
                }
            });
            logger.g(g.m0.a.a_2.BODY);
        }
        return logger;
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
                Retrofit retrofit = new Retrofit.Builder().client(clientBuilder.f())
                        .baseUrl("https://app.example/")
                        .addConverterFactory(ResponseConverterFactory.create())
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
        ParamInterceptor paramInterceptor = new ParamInterceptor.Builder()
                .addHeader("userIdsss", UserManager.getUserId())
                .addFormField("userIdsss", UserManager.getUserId())
                .addUrlParam("userIdsss", UserManager.getUserId())
                .build();
        clientBuilder.c(paramInterceptor);
                Retrofit retrofit = new Retrofit.Builder().client(clientBuilder.f())
                        .baseUrl("https://app.example/")
                        .addConverterFactory(ResponseConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                service = retrofit.create(ApiService.class);

        return service;
    }

}
