package com.alsafen.print.base;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.PluginRegistration;
import com.alsafen.print.R;
import com.alsafen.print.activity.main.LoginActivity;
import com.alsafen.print.activity.print.ChineseSearchListActivity;
import com.alsafen.print.activity.print.ProductAddActivity;
import com.alsafen.print.activity.print.ProductListActivity;
import com.alsafen.print.activity.print.PrintEditTextActivity;
import com.alsafen.print.provider.AppExcelDataProviders;
import com.solnevo.print.manaer.PrintDeviceManager;
import com.solnevo.printedit.api.PQNetWork;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.base.PrintEditConstants;

import java.util.Map;

/**
 * The app's Application (android:name): PrintApplication's session state plus what the server's
 * app-update answer brings (copyright, support phone, contacts); it sets the network clients going.
 */
public class MyApplication extends PrintApplication {
    private static MyApplication instance;

    private String copyright;
    private String call;
    private String iM1;
    private String iM2;

    @Override
    public void onCreate() {
        // Set before super.onCreate, so getInstance() already returns this object to anything that
        // super.onCreate calls.
        instance = this;
        super.onCreate();
        setAppCode(PrintEditConstants.APP_CODE_PUQU);
        setAppName(getString(R.string.app_name));
        PQNetWork.INSTANCE.initPrintNetWork(this);
        PrintNetWorkApi.initPrintNetWork(this);
        AppExcelDataProviders.INSTANCE.registerAll(this);
        registerRoutes();
    }

    /**
     * The /app/... paths the code navigates to through ARouter. No annotation processor runs in this
     * build, so no generated route group exists: the group is added here (after BaseApplication's
     * ARouter.init), for the screens in the build.
     */
    private void registerRoutes() {
        PluginRegistration.registerApiRoutes();
        ARouter.getInstance().addRouteGroup(atlas -> {
            addRoute(atlas, PrintEditConstants.ACTIVITY_LOGIN, LoginActivity.class);
            addRoute(atlas, PrintEditConstants.ACTIVITY_PRINTEDIT, PrintEditTextActivity.class);
            addRoute(atlas, PrintEditConstants.ACTIVITY_CHINESE, ChineseSearchListActivity.class);
            addRoute(atlas, PrintEditConstants.ACTIVITY_PRODUCT, ProductAddActivity.class);
            addRoute(atlas, PrintEditConstants.ACTIVITY_PRODUCT_LIST, ProductListActivity.class);
        });
    }

    private static void addRoute(Map<String, RouteMeta> atlas, String path, Class<?> activity) {
        // The group "app" must equal the path's first segment, which ARouter uses to find a
        // route's group. put replaces an earlier entry, so a path added twice keeps only the last
        // class.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, "app", -1, Integer.MIN_VALUE));
    }

    /**
     * Returns the same object as getInstance(); both return null before onCreate has run.
     */
    public static MyApplication getMyApplication() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * A static pass-through: MyApplication.setHomeValue(v) behaves as
     * PrintApplication.setHomeValue(v).
     */
    public static void setHomeValue(String homeValue) {
        PrintApplication.setHomeValue(homeValue);
    }

    public static void setSettingValue(String settingValue) {
        PrintApplication.setSettingValue(settingValue);
    }

    /**
     * Calls PrintDeviceManager.getInstance on every call, with this application as the context.
     */
    public PrintDeviceManager getPrintDeviceManager() {
        return PrintDeviceManager.getInstance(this);
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public String getiM1() {
        return iM1;
    }

    public void setiM1(String iM1) {
        this.iM1 = iM1;
    }

    public String getiM2() {
        return iM2;
    }

    public void setiM2(String iM2) {
        this.iM2 = iM2;
    }
}
