/*
 * Holds the Retrofit services and base addresses for the print module, all set by
 * initPrintNetWork. An environment check picks test or release addresses, a system property can
 * override both, and the two services are then built against them. Reading any lateinit member
 * before initialization throws; isInitialized lets callers check first.
 */
package com.solnevo.printedit.api

import com.solnevo.base.base.BaseApplication
import com.solnevo.base.netkt.RetrofitClient
import com.solnevo.common.utils.AppEnvironmentUtils

object PQNetWork {
    // OCR 请求超时时间
    private const val OCR_TIMEOUT_SECONDS = 120L

    // 测试环境服务器地址
    private const val SERVER_URL_DEBUG = "http://cloudstyle-test.example"
    private const val SERVER_IMAGE_DEBUG = "https://appsres-test.example"

    // 正式环境服务器地址
    private const val SERVER_URL_RELEASE = "https://cloudstyle.example"
    private const val SERVER_IMAGE_RELEASE = "https://appsres.example"

    lateinit var apiService: PQApiService
        private set

    lateinit var imageApiService: ImageApiService
        private set

    lateinit var SERVER_URL: String
        private set

    lateinit var SERVER_IMAGE: String
        private set

    /**
     * 初始化网络模块
     * @param application Application实例，用于获取Context
     */

    fun initPrintNetWork(application: BaseApplication) {
        // Only a development build gets the test addresses; every other result selects release.
        if (!AppEnvironmentUtils.isDevelopmentVersion(application)) {
            SERVER_URL = SERVER_URL_RELEASE
            SERVER_IMAGE = SERVER_IMAGE_RELEASE
        } else {
            SERVER_URL = SERVER_URL_DEBUG
            SERVER_IMAGE = SERVER_IMAGE_DEBUG
        }
        // The system property print.server.url, when set, points both bases at another server.
        System.getProperty("print.server.url")?.let { SERVER_URL = it; SERVER_IMAGE = it }
        apiService = RetrofitClient.createApiService<PQApiService>(
            PQApiService::class.java,
            application,
            SERVER_URL
        )
        // The 120-second value is passed three times to RetrofitClient here, while the apiService
        // call passes no timeouts.
        imageApiService = RetrofitClient.createApiService<ImageApiService>(
            ImageApiService::class.java,
            application,
            SERVER_IMAGE,
            OCR_TIMEOUT_SECONDS,
            OCR_TIMEOUT_SECONDS,
            OCR_TIMEOUT_SECONDS
        )
    }

    /**
     * 检查网络模块是否已初始化
     *
     * @return true 已初始化，false 未初始化
     */
    val isInitialized: Boolean
        get() = ::apiService.isInitialized && ::imageApiService.isInitialized && ::SERVER_URL.isInitialized
}
