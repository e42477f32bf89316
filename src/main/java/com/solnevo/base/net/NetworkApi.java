/*
 * Builds Retrofit services that share one lazily created OkHttpClient, and supplies an RxJava
 * transformer that handles threading and errors. init must run before the first client is built,
 * because the request interceptor receives the INetworkRequiredInfo only at that moment. Retrofit
 * instances are cached per base URL and service class. createService uses a Gson converter and
 * createServiceOld a string converter. applySchedulers runs the request on an IO thread, delivers
 * on the main thread, turns server error codes into exceptions and hands errors to
 * HttpErrorHandler.
 */
package com.solnevo.base.net;

import com.solnevo.base.net.errorhandler.ExceptionHandle;
import com.solnevo.base.net.errorhandler.HttpErrorHandler;
import com.solnevo.base.net.factory.MyGsonConverterFactory;
import com.solnevo.base.net.factory.StringConverterFactory;
import com.solnevo.base.net.interceptor.RequestInterceptor;
import com.solnevo.base.net.interceptor.ResponseInterceptor;
import com.solnevo.base.netkt.SignatureInterceptor;
import com.solnevo.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetworkApi {
    private static INetworkRequiredInfo iNetworkRequiredInfo;
    /**
     * Keyed by the base URL followed by the class name; for example, base "B/" and class a.Api
     * give "B/a.Api". getRetrofit and getRetrofitOld share this map, so whichever builds a pair
     * first decides its converter.
     */
    private static final HashMap<String, Retrofit> retrofitHashMap = new HashMap<>();
    private static OkHttpClient okHttpClient;

    public static void init(INetworkRequiredInfo info) {
        iNetworkRequiredInfo = info;
    }

    public static <T> T createService(Class<T> clazz, String baseUrl) {
        return getRetrofit(clazz, baseUrl).create(clazz);
    }

    public static <T> T createServiceOld(Class<T> clazz, String baseUrl) {
        return getRetrofitOld(clazz, baseUrl).create(clazz);
    }

    /**
     * @return OkHttpClient
     */
    public static OkHttpClient getOkHttpClient() {
        // Built once and reused by every Retrofit made here, so later calls return the same
        // client.
        if (okHttpClient == null) {
            try {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                            @Override
                            public void log(String message) {
                                LogUtils.i(message);
                            }
                        }
                );
                // BODY level logs the headers and full bodies of requests and responses through
                // LogUtils.i.
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                // Only the connect timeout is set, to 6 seconds. The interceptors below run in the
                // order added for requests and in reverse for responses, so the logger sees a
                // request before SignatureInterceptor handles it.
                OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
                okHttpBuilder.connectTimeout(6, TimeUnit.SECONDS);
                //配置请求拦截器
                okHttpBuilder.addInterceptor(new RequestInterceptor(iNetworkRequiredInfo));
                //配置响应拦截器
                okHttpBuilder.addInterceptor(new ResponseInterceptor());
                //配置请求打印日志
                okHttpBuilder.addInterceptor(httpLoggingInterceptor);
                //签名过滤器
                okHttpBuilder.addInterceptor(new SignatureInterceptor());
                //创建http请求client
                okHttpClient = okHttpBuilder.build();
            } catch (Exception e) {
                // Any failure while building is rethrown unchecked, and okHttpClient stays null,
                // so the next call tries again.
                throw new RuntimeException(e);
            }
        }

        return okHttpClient;
    }

    private static Retrofit getRetrofit(Class clazz, String base) {
        if (retrofitHashMap.get(base + clazz.getName()) != null) {
            return retrofitHashMap.get(base + clazz.getName());
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(base);
        builder.client(getOkHttpClient());
        builder.addConverterFactory(MyGsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Retrofit retrofit = builder.build();
        retrofitHashMap.put(base + clazz.getName(), retrofit);

        return retrofit;
    }

    private static Retrofit getRetrofitOld(Class clazz, String base) {
        if (retrofitHashMap.get(base + clazz.getName()) != null) {
            return retrofitHashMap.get(base + clazz.getName());
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(base);
        builder.client(getOkHttpClient());
        builder.addConverterFactory(StringConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Retrofit retrofit = builder.build();
        retrofitHashMap.put(base + clazz.getName(), retrofit);

        return retrofit;
    }


    /** 请求预处理
     * @param observer
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(Observer<T> observer) {
        // Applying this transformer already subscribes the given observer, and the returned
        // observable is that same chain.
        return upstream -> {
            // map comes after observeOn, so the server-code check runs on the main thread. Errors
            // from the request and from that check both reach HttpErrorHandler.
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(getAppErrorHandler())
                    .onErrorResumeNext(new HttpErrorHandler<>());

            observable.subscribe(observer);
            return observable;
        };
    }
    /**
     * 服务器返回数据的.
     *
     * @param <T>
     */
    protected static <T> Function<T, T> getAppErrorHandler() {
        return response -> {
            if (response instanceof BaseResponse) {
                BaseResponse baseResponse = (BaseResponse) response;
                // A code of 500 or more becomes a ServerException, and a null error text becomes
                // an empty string. A missing res_code is null and passes through as normal
                // data. Codes below 500 pass through as normal data.
                if(baseResponse.responseCode != null && baseResponse.responseCode>=500){
                    // For example, res_code 503 with res_error "busy" throws a ServerException
                    // with code 503 and message "busy", while res_code 499 returns the response
                    // unchanged.
                    ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                    exception.code = baseResponse.responseCode;
                    exception.message = baseResponse.responseError != null ? baseResponse.responseError : "";
                    throw exception;
                }
            }
            return response;
        };
    }
}
