/*
 * Application subclass that keeps one process-wide instance and exposes per-user state through
 * static accessors. onCreate records the instance, then initialises PrintPreferences,
 * BlackWhiteConverter, CrashUtil and OcrJavaBridge. Every static getter and setter reads or writes
 * through that instance, so they rely on onCreate having run. setPrintUser either copies a user's
 * credentials and home value into PrintPreferences or, given null, clears the in-memory user
 * state. getSettingValue and getHomeValue fall back to fixed defaults when nothing is held.
 */
package com.solnevo.printedit.base;

import com.solnevo.base.base.BaseApplication;
import com.solnevo.base.utils.CrashUtil;
import com.solnevo.print.Util.BlackWhiteConverter;
import com.solnevo.print.base.PrintPreferences;
import com.solnevo.printedit.bean.PrintUserBean;
import com.solnevo.printedit.util.OcrJavaBridge;

public class PrintApplication extends BaseApplication {
    /**
     * Assigned in onCreate; all static accessors below go through it.
     */
    private static PrintApplication instance;

    private PrintUserBean printUser;

    private int printUserId;
    /**
     * Static field, so reading or writing it does not touch instance.
     */
    private static int AppCode;
    public String settingValue;
    public String homeValue;

    /**
     * Share code and its time are held in memory only; nothing in this class persists them.
     */
    private long shareCodeTime;
    private String shareCode;

    public static long getShareCodeTime(){
        return instance.shareCodeTime;
    }
    public static void setShareCodeTime(long shareCodeTime){
        instance.shareCodeTime = shareCodeTime;
    }
    public static String getShareCode() {
        return instance.shareCode;
    }
    public static void setShareCode(String shareCode) {
        instance.shareCode = shareCode;
    }


    @Override
    public void onCreate() {
        // Set before super.onCreate(), so any static accessor reached during the base class's
        // onCreate finds it non-null.
        instance = this;
        super.onCreate();
        // setPrintUser writes through PrintPreferences, so this initialisation has to come first.
        PrintPreferences.initPreferences(this);
        BlackWhiteConverter.INSTANCE.init(this);
        //信息收集器
        CrashUtil.getInstance().init(this);
        OcrJavaBridge.initialize(this,PrintEditConstants.OCR_AK,PrintEditConstants.OCR_SK);
    }

    public static PrintApplication getPrintApplication() {
        return instance;
    }

    public static PrintUserBean getPrintUser() {
        return instance.printUser;
    }

    public static int getPrintUserId() {
        return instance.printUserId;
    }

    public static void setPrintUserId(int printUserId) {
        instance.printUserId = printUserId;
    }

    public static void setPrintUser(PrintUserBean printUserBean) {
        instance.printUser = printUserBean;
        // Null resets the id to 0 and drops the home and setting values, clearing the home value
        // in preferences too; the stored username and password are left untouched on this path.
        if (printUserBean == null){
            instance.printUserId = 0;
            instance.homeValue = null;
            instance.settingValue = null;
            PrintPreferences.setHomeValue(null);
            return;
        }
        PrintPreferences.setUserNum(instance.printUser.getUsername());
        PrintPreferences.setUserPwd(instance.printUser.getPassword());
        instance.printUserId = printUserBean.getId();
        // A null home or setting value in the bean keeps whatever was held before; settingValue
        // stays in memory only and is never written to PrintPreferences here.
        if (printUserBean.getHomeValue() != null){
            instance.homeValue = printUserBean.getHomeValue();
            PrintPreferences.setHomeValue(printUserBean.getHomeValue());
        }
        if (printUserBean.getSettingValue() != null){
            instance.settingValue = printUserBean.getSettingValue();
        }
    }

    public static int getAppCode() {
        return AppCode;
    }

    public static void setAppCode(int appCode) {
        AppCode = appCode;
    }

    public int getMaxLocalTemps() {
        return maxLocalTemps;
    }

    public void setMaxLocalTemps(int maxLocalTemps) {
        this.maxLocalTemps = maxLocalTemps;
    }

    /**
     * Instance field with instance accessors, reached through getPrintApplication() rather than
     * statically.
     */
    private int maxLocalTemps;
    public static String getSettingValue(){
        // Null or empty falls back to "101100"; each character is one flag read by
        // getSettingValue(int).
        if (instance.settingValue == null || instance.settingValue.equals(""))
            return "101100";
        return instance.settingValue;
    }
    /**
     * With the default "101100": index 0 gives '1' and returns true, index 1 gives '0' and returns
     * false, and index 6 or -1 is out of range and returns false. Any character other than '1'
     * reads as false.
     */
    public static boolean getSettingValue(int index) {
        if (index >= 0 && getSettingValue().length() > index)
            return getSettingValue().charAt(index) == '1';
        return false;
    }
    public static void setSettingValue(String settingValue){
        instance.settingValue = settingValue;
    }
    public static String getHomeValue(){
        // Unlike getSettingValue, an empty string is returned as is; only null yields "1,2,3".
        if (instance.homeValue != null)
            return instance.homeValue;
        return "1,2,3";
    }
    /**
     * Only the in-memory value changes; unlike setPrintUser, PrintPreferences is not updated.
     */
    public static void setHomeValue(String settingValue){
        instance.homeValue = settingValue;
    }
}
