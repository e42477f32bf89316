/*
 * Persists app settings in one private SharedPreferences file reached through static state.
 * initPreferences opens the file once and must run before any setter, since the setters call
 * mSp.edit() without a null check. The getters instead return a default (false, 0 or the empty
 * string) while mSp is null. Each setter writes one key and calls commit, which performs the write
 * synchronously on the calling thread.
 */
package com.alsafen.print.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class KBSpreferences {

    private static final String mPreferencesName = "KBSpreferences";
    /**
     * Shared by every static method. It stays null until initPreferences runs, and later calls
     * keep the first instance whatever Context they pass.
     */
    private static SharedPreferences mSp;

    public static void initPreferences(Context c) {
        if (mSp == null) {
            // MODE_PRIVATE limits access to the calling app; any Context of the app reaches the
            // same file by this name.
            mSp = c.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
    }

    public static void setNFC(boolean nfc) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean("user_nfc", nfc);
        // commit returns only after the write completes, so calling a setter on the main thread
        // blocks it for the duration of the disk write.
        editor.commit();
    }

    public static boolean getNFC() {
        if (mSp != null) {
            // Returns false both when the key was never written and when preferences are not
            // initialized, so a caller cannot tell the two cases apart.
            return mSp.getBoolean("user_nfc", false);
        }
        return false;
    }


    public static void setUserSave(int user_save) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt("user_save", user_save);
        editor.commit();
    }

    public static int getUserSave() {
        if (mSp != null) {
            // 0 is the default for this and the other int keys, so an unset value reads the same
            // as a stored 0.
            return mSp.getInt("user_save", 0);
        }
        return 0;
    }


    public static void setSaveRemind(int save_remind) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt("save_remind", save_remind);
        editor.commit();
    }

    public static int getSaveRemind() {
        if (mSp != null) {
            return mSp.getInt("save_remind", 0);
        }
        return 0;
    }


    public static void setFirstOpen(int first_open) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt("first_open", first_open);
        editor.commit();
    }

    public static int getFirstOpen() {
        if (mSp != null) {
            return mSp.getInt("first_open", 0);
        }
        return 0;
    }

    public static void setLanguageSelect(String language_select) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("language_select", language_select);
        editor.commit();
    }

    public static String getLanguageSelect() {
        if (mSp != null) {
            // A missing key, and the uninitialized case, both yield the empty string, which
            // matches a stored empty string.
            return mSp.getString("language_select", "");
        }
        return "";
    }

    public static void setUserNum(String user_num) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("user_num", user_num);
        editor.commit();
    }

    public static String getUserNum() {
        if (mSp != null) {
            return mSp.getString("user_num", "");
        }
        return "";
    }


    public static void setUserDataCol(String data_col) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("user_data_col", data_col);
        editor.commit();
    }

    public static String getUserDataCol() {
        if (mSp != null) {
            return mSp.getString("user_data_col", "");
        }
        return "";
    }


    public static void setUserDataField(String data_field) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("user_data_field", data_field);
        editor.commit();
    }

    public static String getUserDataField() {
        if (mSp != null) {
            return mSp.getString("user_data_field", "");
        }
        return "";
    }


    /**
     * The value is stored as given under user_pwd, and getUserPwd returns it unchanged.
     */
    public static void setUserPwd(String user_pwd) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("user_pwd", user_pwd);
        editor.commit();
    }

    public static String getUserPwd() {
        if (mSp != null) {
            return mSp.getString("user_pwd", "");
        }
        return "";
    }


    public static void setYunUserNum(String yun_user_num) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("yun_user_num", yun_user_num);
        editor.commit();
    }

    public static String getYunUserNum() {
        if (mSp != null) {
            return mSp.getString("yun_user_num", "");
        }
        return "";
    }


    public static void setYunUserPwd(String yun_user_pwd) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString("yun_user_pwd", yun_user_pwd);
        editor.commit();
    }



}
