/*
 * Sets up app-wide services at startup and keeps a static list of activities that can all be
 * recreated at once. The framework calls attachBaseContext first, which initializes MVUtils and
 * hands super the context that LocaleManager returns. onCreate then stores the application context
 * and initializes logging, LitePal, the locale manager, networking and ARouter in that order. On a
 * configuration change the locale is reapplied only while the stored language choice is "default".
 */
package com.solnevo.base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.NetworkRequiredInfo;
import com.solnevo.base.utils.LocaleManager;
import com.solnevo.base.utils.MVUtils;
import com.solnevo.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BaseApplication extends Application {

    /**
     * Static and unsynchronized; an activity stays listed until removeActivity is called for it,
     * so callers must pair each addActivity with a removeActivity.
     */
    public static List<Activity> activities = new ArrayList<>();
    public void addActivity(Activity activity){activities.add(activity);}
    public void removeActivity(Activity activity){activities.remove(activity);}
    /**
     * Calls recreate on every listed activity so each one rebuilds against the current
     * configuration and locale.
     */
    public static void recreateAllActivity(){
        for(Activity activity:activities){
            activity.recreate();
        }
    }

    private static Context appContext;
    private static String appName;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        LogUtils.initForApplication(this);

        LitePal.initialize(appContext);

        LocaleManager.INSTANCE.initialize();
        NetworkApi.init(new NetworkRequiredInfo(this));

        ARouter.init(this);
    }

    public static Context getAppContext(){
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MVUtils is initialized here, before onCreate, so the stored language setting read in
        // onConfigurationChanged can be read by the time that callback runs.
        MVUtils.initialize(base);
        super.attachBaseContext(LocaleManager.INSTANCE.onAttach(base));
    }

    //多语言动态切换
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //判断当前是否跟随系统语言模式
        if (MVUtils.getString("language_selesct").equals("default")){
            LocaleManager.INSTANCE.onAttach(appContext);
            LogUtils.i("language change");
        }
    }

    public static void setAppName(String appName) {
        BaseApplication.appName = appName;
    }

    public static String getAppName() {
        return appName;
    }
}
