/*
 * Answers the network layer's questions about the app from the Application passed in. The version
 * name and code come from the package manager, connectivity from the ConnectivityManager, and the
 * debug flag from AppEnvironmentUtils. Each call queries afresh, and nothing is cached.
 */
package com.solnevo.base.net;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solnevo.common.utils.AppEnvironmentUtils;

/**
 * The app's information for the network layer, read from the application it is given.
 */
public class NetworkRequiredInfo implements INetworkRequiredInfo {
    private final Application application;

    public NetworkRequiredInfo(Application application) {
        this.application = application;
    }

    @Override
    public String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        // A package that cannot be found gives an empty string, for the code as well as the name.
        return info != null ? info.versionName : "";
    }

    @Override
    public String getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? String.valueOf(info.versionCode) : "";
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // This is false when there is no active network or it is not connected yet.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public boolean isDebug() {
        return AppEnvironmentUtils.isDevelopmentVersion(application);
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }

    private PackageInfo getPackageInfo() {
        try {
            // Flags 0 asks for the basic package info only.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
