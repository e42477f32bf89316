/*
 * Builds the single OkHttpClient the network classes share. The client logs headers through
 * LogUtils, stamps each request with the current languageId, and uses fixed timeouts and a 10 MB
 * disk cache.
 */
package com.alsafen.print.net;

import com.alsafen.print.base.MyApplication;
import com.alsafen.print.utils.LanUtils;
import com.solnevo.common.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttp3Utils {
    private static OkHttpClient mOkHttpClient;

    /**
     * Static init reads the application's cache directory, so MyApplication must exist before this
     * class is loaded.
     */
    private static File cacheDirectory = new File(MyApplication.getInstance().getApplicationContext().getCacheDir().getAbsolutePath(), "MyCache");
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of disk cache.
     */
    private static Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);


    public static OkHttpClient getOkHttpClient(){
        //定制OkHttp
        //开启Log
        //日志拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String s) {
                        LogUtils.i(s);
                    }
                });
        // 只记录请求头，避免把密码等请求体内容写入日志
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);


        //头拦截器
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                //请求头携带当前语言ID

                int target_LanguageCode = LanUtils.getTargetLanguageId();
                // The language is read on every request, so switching language applies without
                // rebuilding the client. For example, id 2 becomes header "languageId: 2",
                // replacing any earlier value.
                Request customized = original.newBuilder().header("languageId", target_LanguageCode+"").build();
                return chain.proceed(customized);

            }
        };

        // The interceptors are built on every call, but only the first call's ones go into the
        // cached client.
        if (mOkHttpClient == null) {

            // Interceptors run in the order added, so the logger sees the request before
            // languageId is set. Logged headers therefore lack it.
            mOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(headerInterceptor)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .cache(cache)
                    .build();
        }

        return mOkHttpClient;
    }

}
