/*
 * Keeps app settings in one private SharedPreferences file through static getters and setters,
 * plus TSPL settings stored separately for each printer, keyed by MAC address. initPreferences
 * must run once before any setter, because the setters use mSp without a null check. The getters
 * return their defaults while it is unset. The plain setters write with commit, which blocks until
 * the write finishes, while the TSPL setter uses apply, which writes in the background.
 */
package com.solnevo.print.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnevo.sdk.Bean.DeviceDetailsBean;

public class PrintPreferences {
    private static final String mPreferencesName = "KBSpreferences";
    private static final String TSPL_DEVICE_SETTINGS_PREFIX = "smart_device_settings_";
    /**
     * Shared by every method. It is created once from the first context passed to initPreferences
     * and is never replaced.
     */
    private static SharedPreferences mSp;

    public static void initPreferences(Context context) {
        // Later calls are ignored, so a second context has no effect.
        if (mSp == null) {
            mSp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
    }

    public static void setDeviceType(int deviceType) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt("device_type", deviceType);
        // commit writes on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public static int getDeviceType() {
        if (mSp != null) {
            return mSp.getInt("device_type", 0);
        }
        return 0;
    }

    public static void setHomeValue(String homeValue) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("home_value", homeValue);
        editor.commit();
    }

    public static String getHomeValue() {
        if (mSp != null) {
            // Returns the string 1,2,3 when nothing is stored or the preferences are not
            // initialized.
            return mSp.getString("home_value", "1,2,3");
        }
        return "1,2,3";
    }


    public static void setDeviceSet(int deviceSet) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt("device_set", deviceSet);
        editor.commit();
    }

    public static int getDeviceSet() {
        if (mSp != null) {
            return mSp.getInt("device_set", 0);
        }
        return 0;
    }

    public static void setDeviceMac(String deviceMac) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("device_mac", deviceMac);
        editor.commit();
    }

    public static String getDeviceMac() {
        if (mSp != null) {
            return mSp.getString("device_mac", "");
        }
        return "";
    }

    public static void setDeviceImage(String deviceImage) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("device_image", deviceImage);
        editor.commit();
    }

    public static String getDeviceImage() {
        if (mSp != null) {
            return mSp.getString("device_image", "");
        }
        return "";
    }

    public static void setDeviceTypeName(String deviceTypeName) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("device_type_name", deviceTypeName);
        editor.commit();
    }

    public static String getDeviceTypeName() {
        if (mSp != null) {
            return mSp.getString("device_type_name", "");
        }
        return "";
    }

    /**
     * The int values here, like the other int settings, read as 0 when unset.
     */
    public static void setFirstOpen(int firstOpen) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt("first_open", firstOpen);
        editor.commit();
    }

    public static int getFirstOpen() {
        if (mSp != null) {
            return mSp.getInt("first_open", 0);
        }
        return 0;
    }

    public static void setPasteboardOpen(int pasteboardOpen) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt("pasteboard_open", pasteboardOpen);
        editor.commit();
    }

    public static int getPasteboardOpen() {
        if (mSp != null) {
            return mSp.getInt("pasteboard_open", 0);
        }
        return 0;
    }

    public static void setUserNum(String userNum) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("user_num", userNum);
        editor.commit();
    }

    public static String getUserNum() {
        if (mSp != null) {
            return mSp.getString("user_num", "");
        }
        return "";
    }

    public static void setUserPwd(String userPwd) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("user_pwd", userPwd);
        editor.commit();
    }

    public static String getUserPwd() {
        if (mSp != null) {
            return mSp.getString("user_pwd", "");
        }
        return "";
    }

    public static void setUserSave(int userSave) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt("user_save", userSave);
        editor.commit();
    }

    public static int getUserSave() {
        if (mSp != null) {
            return mSp.getInt("user_save", 0);
        }
        return 0;
    }

    /**
     * Does nothing when the preferences are not initialized, the MAC is null or empty, or the bean
     * is null. The three values are joined as darkness,speed,paperType under the prefix plus the
     * MAC. For example, darkness 8, speed 4 and paper type 1 are stored as 8,4,1.
     */
    public static void setTsplDeviceSettings(String deviceMac, DeviceDetailsBean deviceDetailsBean) {
        if (mSp != null && deviceMac != null && !deviceMac.isEmpty() && deviceDetailsBean != null) {
            String settings = deviceDetailsBean.getDarkness() + "," + deviceDetailsBean.getSpeed() + "," + deviceDetailsBean.getPaperType();
            mSp.edit().putString(TSPL_DEVICE_SETTINGS_PREFIX + deviceMac, settings).apply();
        }
    }

    public static DeviceDetailsBean getTsplDeviceSettings(String deviceMac) {
        if (mSp == null || deviceMac == null || deviceMac.isEmpty()) {
            return null;
        }
        // Each MAC has its own key, so one printer's settings never overwrite another's.
        String settings = mSp.getString(TSPL_DEVICE_SETTINGS_PREFIX + deviceMac, null);
        if (settings == null) {
            return null;
        }
        // The limit of -1 keeps trailing empty fields. For example, 8,4, splits into three parts,
        // the empty one fails to parse, and null is returned.
        String[] values = settings.split(",", -1);
        // Any count other than three means the value is not in the written format, so null is
        // returned.
        if (values.length != 3) {
            return null;
        }
        try {
            DeviceDetailsBean deviceDetailsBean = new DeviceDetailsBean();
            deviceDetailsBean.setDarkness(Integer.parseInt(values[0]));
            deviceDetailsBean.setSpeed(Integer.parseInt(values[1]));
            deviceDetailsBean.setPaperType(Integer.parseInt(values[2]));
            return deviceDetailsBean;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
