package com.solnevo.base.net;

import android.app.Application;

/**
 * App information the network layer gets from the host through NetworkApi.init.
 */
public interface INetworkRequiredInfo {
    /**
     * 应用程序版本名称
     */
    String getAppVersionName();

    /**
     * 应用程序版本号
     */
    String getAppVersionCode();

    /**
     * 是否有网络
     *
     * @return 有网络则返回true，否则返回false
     */
    boolean isConnected();

    /**
     * 判断是否debug
     *
     * @return
     */
    boolean isDebug();


    /**
     * 获 Application Context
     *
     * @return
     */
    Application getApplicationContext();
}
