/*
 * Passes each request down the OkHttp chain unchanged and returns the response as received,
 * without touching its headers or body.
 */
package com.solnevo.base.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * FileName: ResponseInterceptor
 * Description: 响应拦截器
 */
public class ResponseInterceptor implements Interceptor {
    private static final String TAG = "ResponseInterceptor";


    @Override
    public Response intercept(Chain chain) throws IOException {
        System.currentTimeMillis();
        return chain.proceed(chain.request());
    }


}
