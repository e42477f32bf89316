/*
 * Backs the profile page by holding the observable login flag, display name, photo URL and status
 * bar height for binding, and by turning taps into navigation. Help and about start plainly,
 * settings goes through the main activity's launcher, and the language, login and user screens are
 * started for a result under request codes 236, 231 and 226. Logout clears the stored credentials
 * and the in-memory user, then has the main activity and the fragment refresh themselves.
 */
package com.alsafen.print.model;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alsafen.print.activity.main.AboutActivity;
import com.alsafen.print.activity.main.LoginActivity;
import com.alsafen.print.activity.main.MainActivity;
import com.alsafen.print.activity.main.MeFragment;
import com.alsafen.print.activity.main.UserActivity;
import com.alsafen.print.bean.utils.MenuUtil;
import com.solnevo.base.utils.ConvertUtil;
import com.solnevo.print.base.PrintPreferences;
import com.solnevo.printedit.R;
import com.solnevo.printedit.activity.HelpActivity;
import com.solnevo.printedit.activity.LanguageSelectActivity;
import com.solnevo.printedit.activity.UserSettingActivity;
import com.solnevo.printedit.base.PrintApplication;

public class MeModel {
    public ObservableBoolean isLogin = new ObservableBoolean(false);
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> userPhoto = new ObservableField<>("");
    public Activity activity;
    public ObservableInt statusBarHeight = new ObservableInt();
    public MeFragment fragment;

    public MeModel(Activity activity, MeFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        name.set(activity.getString(R.string.please_login_number));
        // The height is read from the fragment's context, so the fragment must already have one
        // when this model is built.
        statusBarHeight.set(ConvertUtil.getStatusBarHeight(fragment.getContext()));
    }

    public void onToHelp() {
        Intent intent = new Intent();
        intent.setClass(activity, HelpActivity.class);
        activity.startActivity(intent);
    }

    public void onToAbout() {
        Intent intent = new Intent();
        intent.setClass(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The activity is cast to MainActivity, so this works only when the model sits on the main
     * activity; the settings result comes back through its userSetLauncher rather than
     * onActivityResult.
     */
    public void onToUserSetting() {
        Intent intent = new Intent();
        intent.setClass(activity, UserSettingActivity.class);
        ((MainActivity) activity).userSetLauncher.launch(intent);
    }

    public void onToLanguageSelect() {
        Intent intent = new Intent();
        intent.setClass(activity, LanguageSelectActivity.class);
        activity.startActivityForResult(intent, 236);
    }

    public void onToLogin() {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 231);
    }

    /**
     * When the stored print user id is 0 the tap does nothing and no screen opens.
     */
    public void onToUser() {
        if (PrintApplication.getPrintUserId() != 0) {
            Intent intent = new Intent();
            intent.setClass(activity, UserActivity.class);
            activity.startActivityForResult(intent, 226);
        }
    }

    /**
     * Menu navigation by id is handed to MenuUtil together with this model's activity.
     */
    public void toId(String id) {
        MenuUtil.toMenuId(activity, id);
    }

    /**
     * The saved account number and password are cleared first, then the in-memory user, and only
     * after that are the main activity's user settings and this fragment's view refreshed, so both
     * refreshes run after the logged-out state is in place.
     */
    public void onOut() {
        PrintPreferences.setUserNum("");
        PrintPreferences.setUserPwd("");
        PrintApplication.setPrintUser(null);
        ((MainActivity) activity).getUserSetting();
        fragment.setView();
    }
}
