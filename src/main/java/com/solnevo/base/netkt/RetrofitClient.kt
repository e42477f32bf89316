/*
 * Builds and caches Retrofit instances, either by base URL alone or by base URL plus timeouts, so
 * repeated callers share one instance per key. The default overloads all share one lazily built
 * OkHttpClient with 20-second timeouts. The timeout overloads build a separate client for each
 * distinct key through createOkHttpClient. Every client runs the same interceptor chain in order:
 * header injection, request signing, full body logging, then a one-line method and URL log.
 * createApiService turns a cached Retrofit into a service proxy, and the clear methods drop cache
 * entries so the next lookup rebuilds them.
 */
package com.solnevo.base.netkt

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.solnevo.base.base.BaseApplication
import com.solnevo.base.netkt.factory.SimplifiedGsonConverterFactory
import com.solnevo.base.utils.LocaleManager
import com.solnevo.common.utils.LogUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object RetrofitClient {
    private var appInstance: BaseApplication? = null

    /**
     * A single Gson with default settings, shared by every converter factory built here.
     */
    private val gson: Gson by lazy {
        GsonBuilder().create()
    }

    /**
     * BODY level logs headers and full request and response bodies through LogUtils.
     */
    private val fullLoggingInterceptor: HttpLoggingInterceptor by lazy {
        HttpLoggingInterceptor { message ->
            LogUtils.d("OkHttpFullLog: $message")
        }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    /**
     * It is added after the signing interceptor, so the URL it logs already carries the timestamp
     * and sign query parameters whenever signing ran.
     */
    private val customUrlLoggingInterceptor: Interceptor by lazy {
        Interceptor { chain ->
            val request = chain.request()


            LogUtils.d("OkHttpRequest: ${request.method} ${request.url}")

            chain.proceed(request)
        }
    }

    /**
     * One SignatureInterceptor is shared by every client built here.
     */
    private val signatureInterceptor: Interceptor by lazy {
        SignatureInterceptor()
    }

    /**
     * Runs first in the chain, so SignatureInterceptor sees the headers it sets. header() replaces
     * any existing Accept or languageId value. signatureRequired is only added when the caller did
     * not set it, so a caller that sends "false" skips signing.
     */
    private val headerInterceptor: Interceptor by lazy {
        Interceptor { chain ->
            val languageId = LocaleManager.getPersistedLanguageId(true)
            val original = chain.request()
                val requestBuilder = original.newBuilder()
                    .header("Accept", "application/json") // 默认的 Accept
                    .header("languageId", languageId.toString())
                if (original.header("signatureRequired") == null) {
                    requestBuilder.addHeader("signatureRequired", "true")
                }

            chain.proceed(requestBuilder.build())
        }
    }

    /**
     * Timeouts in seconds for one OkHttpClient, also folded into the cache key by
     * buildRetrofitCacheKey.
     */
    private data class TimeoutConfig(
        val connectTimeoutSeconds: Long,
        val readTimeoutSeconds: Long,
        val writeTimeoutSeconds: Long
    )

    private val defaultTimeoutConfig = TimeoutConfig(
        connectTimeoutSeconds = 20,
        readTimeoutSeconds = 20,
        writeTimeoutSeconds = 20
    )

    /**
     * Built on first use and reused by every default-overload Retrofit, so they share its
     * connection pool and dispatcher.
     */
    private val okHttpClient: OkHttpClient by lazy {
        createOkHttpClient(defaultTimeoutConfig)
    }

    /**
     * Holds two kinds of key: a bare base URL from the default overload, and a
     * "url#connect#read#write" string from the timeout overload. computeIfAbsent builds at most
     * one instance per key, even under concurrent calls.
     */
    private val retrofitInstances = ConcurrentHashMap<String, Retrofit>()

    fun getRetrofitInstance(application: BaseApplication, baseUrl: String): Retrofit {
        appInstance = application
        // If Retrofit.Builder throws, for example for a malformed base URL, the exception
        // propagates out of computeIfAbsent and nothing is cached.
        return retrofitInstances.computeIfAbsent(baseUrl) { key ->
            LogUtils.i("RetrofitClient: Creating new Retrofit instance for baseUrl: $key")
            Retrofit.Builder()
                .baseUrl(key)
                .client(okHttpClient)
                .addConverterFactory(SimplifiedGsonConverterFactory.create(gson))
                .addCallAdapterFactory(FlowCallAdapterFactory.create())
                .build()
        }
    }

    fun getRetrofitInstance(
        application: BaseApplication,
        baseUrl: String,
        connectTimeoutSeconds: Long,
        readTimeoutSeconds: Long,
        writeTimeoutSeconds: Long
    ): Retrofit {
        appInstance = application
        val timeoutConfig = TimeoutConfig(
            connectTimeoutSeconds = connectTimeoutSeconds,
            readTimeoutSeconds = readTimeoutSeconds,
            writeTimeoutSeconds = writeTimeoutSeconds
        )
        // Example: base URL U with 30, 60, 60 is cached under "U#30#60#60", separate from the
        // plain U entry. Even 20, 20, 20 gets its own client rather than the shared default one.
        val cacheKey = buildRetrofitCacheKey(baseUrl, timeoutConfig)
        return retrofitInstances.computeIfAbsent(cacheKey) {
            LogUtils.i(
                "RetrofitClient: Creating timeout Retrofit instance for baseUrl: $baseUrl, " +
                    "connect=$connectTimeoutSeconds, read=$readTimeoutSeconds, write=$writeTimeoutSeconds"
            )
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createOkHttpClient(timeoutConfig))
                .addConverterFactory(SimplifiedGsonConverterFactory.create(gson))
                .addCallAdapterFactory(FlowCallAdapterFactory.create())
                .build()
        }
    }

    fun <T> createApiService(serviceClass: Class<T>, application: BaseApplication, baseUrl: String): T {
        val retrofit = getRetrofitInstance(application, baseUrl)
        // The Retrofit comes from the cache, but create builds a new service proxy on each call.
        return retrofit.create(serviceClass)
    }

    fun <T> createApiService(
        serviceClass: Class<T>,
        application: BaseApplication,
        baseUrl: String,
        connectTimeoutSeconds: Long,
        readTimeoutSeconds: Long,
        writeTimeoutSeconds: Long
    ): T {
        val retrofit = getRetrofitInstance(
            application = application,
            baseUrl = baseUrl,
            connectTimeoutSeconds = connectTimeoutSeconds,
            readTimeoutSeconds = readTimeoutSeconds,
            writeTimeoutSeconds = writeTimeoutSeconds
        )
        return retrofit.create(serviceClass)
    }

    // 清除指定的 Retrofit 实例
    fun clearRetrofitInstance(baseUrl: String) {
        // Only an entry whose key equals baseUrl exactly is removed. Keys built by
        // buildRetrofitCacheKey carry '#'-joined timeouts and need that full string.
        retrofitInstances.remove(baseUrl)
        LogUtils.i("RetrofitClient: Cleared Retrofit instance for baseUrl: $baseUrl")
    }

    // 清除所有 Retrofit 实例
    fun clearAllRetrofitInstances() {
        // The shared okHttpClient and interceptors remain, and instances rebuilt later reuse them.
        retrofitInstances.clear()
        LogUtils.i("RetrofitClient: Cleared all Retrofit instances.")
    }

    private fun createOkHttpClient(timeoutConfig: TimeoutConfig): OkHttpClient {
        // Order matters: headers come first so signing sees signatureRequired, and signing runs
        // before both loggers so they record the signed URL.
        return OkHttpClient.Builder()
            .connectTimeout(timeoutConfig.connectTimeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutConfig.readTimeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutConfig.writeTimeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .addInterceptor(signatureInterceptor)
            .addInterceptor(fullLoggingInterceptor)
            .addInterceptor(customUrlLoggingInterceptor)
            .build()
    }

    private fun buildRetrofitCacheKey(baseUrl: String, timeoutConfig: TimeoutConfig): String {
        // Example: base U with 10, 30, 30 yields "U#10#30#30".
        return "$baseUrl#${timeoutConfig.connectTimeoutSeconds}#${timeoutConfig.readTimeoutSeconds}#${timeoutConfig.writeTimeoutSeconds}"
    }
}
