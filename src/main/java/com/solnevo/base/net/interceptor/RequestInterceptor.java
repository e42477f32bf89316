/*
 * Runs on each outgoing OkHttp request. It stops the call with a ConnectException when the
 * supplied INetworkRequiredInfo reports no connection; otherwise it copies the request, adds the
 * languageId and signatureRequired headers and passes the copy down the chain.
 */
package com.solnevo.base.net.interceptor;

import com.solnevo.base.net.INetworkRequiredInfo;
import com.solnevo.base.utils.DateUtil;
import com.solnevo.base.utils.LocaleManager;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * FileName: RequestInterceptor
 * Description: 请求拦截器
 */
public class RequestInterceptor implements Interceptor {
    private INetworkRequiredInfo iNetworkRequiredInfo;

    public RequestInterceptor(INetworkRequiredInfo iNetworkRequiredInfo) {
        this.iNetworkRequiredInfo = iNetworkRequiredInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //1、获取运行环境数据
        DateUtil.getDateTime();

        //1、实现对网络状态的判断
        boolean isConnected = iNetworkRequiredInfo.isConnected();
        // Throwing here means no request reaches the network, and the IOException subtype surfaces
        // to whoever made the call.
        if (!isConnected) {
            throw new ConnectException("网络异常");
        }
        //2、请求与信息获取(如语言id，signatureRequired)
        //2.1、语言环境信息
        //语言环境：目前用的中文还是英文
        int languageId = LocaleManager.INSTANCE.getPersistedLanguageId(true);
        Request.Builder builder = chain.request().newBuilder();//请求构造者

        //请求头：语言id与签名标志
        builder.addHeader("languageId", languageId + "");
        builder.addHeader("signatureRequired", true + "");

        Request build = builder.build();
        return chain.proceed(build);


    }

}
