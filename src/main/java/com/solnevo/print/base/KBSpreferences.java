/*
 * Stores the typeface, device type, device MAC and a first-open flag in one private
 * SharedPreferences file, shared by all callers through static methods; initPreferences must run
 * before any setter.
 */
package com.solnevo.print.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 文件名：KBSpreferences
 */

public class KBSpreferences {
    private static final String mPreferencesName = "KBSpreferences";
    /**
     * Stays null until initPreferences runs, and setters dereference it without a check, while
     * getters fall back to defaults.
     */
    private static SharedPreferences mSp;


    /**
     * Only the first context is used; later calls keep the existing instance.
     */
    public static void initPreferences(Context c) {
        if (mSp == null) {
            mSp = c.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
    }

    public static void setTypeface(String mTypefaces) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("typeface", mTypefaces);
        // commit writes to disk synchronously on the calling thread.
        editor.commit();
    }

    public static String getTypeface() {

        if (mSp != null) {
            return mSp.getString("typeface", null);
        }
        return null;
    }

    public static void setDeviceType(int deviceType) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt("device_type", deviceType);
        editor.commit();
    }

    public static int getDeviceType() {

        if (mSp != null) {
            // Returns 0 both when the value was never set and before initialization.
            return mSp.getInt("device_type", 0);
        }
        return 0;
    }


    public static void setDeviceMac(String mac) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("device_mac", mac);
        editor.commit();
    }

    public static String getDeviceMac() {

        if (mSp != null) {
            // Defaults to an empty string, whereas getTypeface defaults to null.
            return mSp.getString("device_mac", "");
        }
        return "";
    }

    public static void setFirstOpen(int type) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt("first_open", type);
        editor.commit();
    }

    public static int getFirstOpen() {

        if (mSp != null) {
            // Returns 0 until setFirstOpen has stored a value.
            return mSp.getInt("first_open", 0);
        }
        return 0;
    }

}
