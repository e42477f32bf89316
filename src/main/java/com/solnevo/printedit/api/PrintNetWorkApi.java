/*
 * Holds the app-wide server base URL and the single PrintApiService built on it. initPrintNetWork
 * picks the release or test base from the build environment and lets a system property override
 * it. It then derives the image and template-image folders from the result and creates the
 * service. getPrintNetWork returns that service, creating it lazily from the current SERVER_URL if
 * none exists yet. PrintStyleAdapter reads SERVER_URL_TEMPLATE_IMAGE directly when it builds image
 * paths, so init must run first.
 */
package com.solnevo.printedit.api;

import com.solnevo.base.base.BaseApplication;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.common.utils.AppEnvironmentUtils;
import com.solnevo.common.utils.LogUtils;

/**
 * 全局网络请求
 */

public class PrintNetWorkApi {
    public static final String SERVER_URL_RELEASE = "https://prod.sample-service.example";//生产
    public static final String SERVER_URL_DEBUG = "http://test.sample-service.example";//测试

    public static String SERVER_URL;
    /**
     * Both folder fields are recomputed in initPrintNetWork once the base URL is chosen, and they
     * read correctly only after that.
     */
    public static String SERVER_URL_IMAGE = SERVER_URL + "/image_yunstyle/";
    public static String SERVER_URL_TEMPLATE_IMAGE = SERVER_URL_IMAGE + "template/";

    public static PrintApiService PrintNetWork;

    public static void initPrintNetWork(BaseApplication baseApplication) {
        LogUtils.i("isdubug:" + AppEnvironmentUtils.isDevelopmentVersion(baseApplication));
        if (!AppEnvironmentUtils.isDevelopmentVersion(baseApplication)) {
            SERVER_URL = SERVER_URL_RELEASE;
        } else {
            SERVER_URL = SERVER_URL_DEBUG;
        }
        // The system property print.server.url, when set, points the base at another server.
        if (System.getProperty("print.server.url") != null) SERVER_URL = System.getProperty("print.server.url").replaceAll("/+$", "");
        SERVER_URL_IMAGE = SERVER_URL + "/image_yunstyle/";
        SERVER_URL_TEMPLATE_IMAGE = SERVER_URL_IMAGE + "template/";
        PrintNetWork = NetworkApi.createService(PrintApiService.class, SERVER_URL);
    }


    public static PrintApiService getPrintNetWork() {
        // Built from whatever SERVER_URL holds at this moment, so which server is used depends on
        // initPrintNetWork having run first.
        if (PrintNetWork == null) {
            PrintNetWork = NetworkApi.createService(PrintApiService.class, SERVER_URL);
        }
        return PrintNetWork;
    }
}
