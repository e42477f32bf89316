/*
 * Holds the user's chosen language key in KBSpreferences, turns it into a Locale and applies that
 * Locale to the app's resources. It also maps the choice to a numeric id that picks which
 * translated web page to open. A choice of "default" is resolved through systemCountry, which is
 * the R.string.language value read under the system configuration. init must run before any lookup
 * that resolves "default", so that systemCountry is set. The last applied Locale is kept in
 * targetLable.
 */
package com.alsafen.print.utils;

import com.solnevo.common.utils.LogUtils;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alsafen.print.R;

import java.util.Locale;

public class LanUtils {
    public static final String DefaultLanguage = "default";
    public static final String Chinese = "Chinese";
    public static final String ChineseHK = "ChineseHK";
    public static final String ChineseTW = "ChineseTW";
    public static final String English = "English";

    private static String systemCountry;
    public static void init(Application context) {
        // Reads systemCountry first, because resolving "default" in languageSelect depends on it.
        // An empty stored choice is treated as "default".
        systemCountry = getLocalCountry(context);

        String language = KBSpreferences.getLanguageSelect();
        languageSelect(context, TextUtils.isEmpty(language) ? DefaultLanguage : language, true);
    }
    private static String getLocalCountry(Context context) {
        return context.getString(R.string.language);
    }


    /**
     * An empty key returns false and changes nothing. Any other key is saved before it is applied,
     * and the method then always returns true. isInit has no effect on the result.
     */
    public static boolean languageSelect(Context context, String localCountry, boolean isInit) {
        boolean result = true;
        if (TextUtils.isEmpty(localCountry)) {
            return false;
        }
        KBSpreferences.setLanguageSelect(localCountry);
        String targetLanguage = getTargetLanguage(localCountry);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        targetLable = Locale.getDefault();
        // Both Traditional Chinese keys map to TRADITIONAL_CHINESE. Everything else, including
        // "default" when systemCountry is not a Chinese key, becomes ENGLISH. Example: "default"
        // with systemCountry "ChineseHK" resolves to "ChineseHK" and so to TRADITIONAL_CHINESE.
        switch (targetLanguage) {
            case Chinese:
                targetLable = Locale.CHINESE;
                break;
            case ChineseTW:
                targetLable = Locale.TRADITIONAL_CHINESE;
                break;
            case ChineseHK:
                targetLable = Locale.TRADITIONAL_CHINESE;
                break;
            default:
                targetLable = Locale.ENGLISH;
                break;
        }
        wrap(context, targetLable);
        return result;
    }

    /**
     * Sets the locale on the configuration from the context's resources and makes it the
     * process-wide default LocaleList. It pushes the change into those resources and returns a
     * wrapper around a context built from the new configuration.
     */
    public static ContextWrapper wrap(Context context, Locale targetLanguage) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // This re-reads systemCountry from the resources under the system locale.
        systemCountry = LanUtils.getLocalCountry(context.createConfigurationContext(Resources.getSystem().getConfiguration()));

        configuration.setLocale(targetLanguage);
        LocaleList localeList = new LocaleList(targetLanguage);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        context = context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return new ContextWrapper(context);
    }

    public static String getTargetLanguage() {
        return LanUtils.getTargetLanguage(KBSpreferences.getLanguageSelect());
    }

    /**
     * Ids 3 and 4 share the Traditional Chinese page, 2 gets English, and 1 or anything else gets
     * Simplified Chinese. The next three methods follow the same scheme.
     */
    public static String getPrivacy(){
        int id = getTargetLanguageId();
        String url;
        switch (id) {
            case 2:
                url = "https://www.vendor.example/pub/app-privacy.enus.html";
                break;
            case 3:
            case 4:
                url = "https://www.vendor.example/pub/app-privacy.zhtw.html";
                break;
            default:
                url = "https://www.vendor.example/pub/app-privacy.zhcn.html";
                break;
        }
        return url;
    }

    public static String getAgreement(){
        int id = getTargetLanguageId();
        String url;
        switch (id) {
            case 2:
                url = "https://www.vendor.example/pub/app-agreement.enus.html";
                break;
            case 3:
            case 4:
                url = "https://www.vendor.example/pub/app-agreement.zhtw.html";
                break;
            default:
                url = "https://www.vendor.example/pub/app-agreement.zhcn.html";
                break;
        }
        return url;
    }

    public static String getDeletion(){
        int id = getTargetLanguageId();
        String url;
        switch (id) {
            case 2:
                url = "https://www.vendor.example/pub/app-deletion.enus.html";
                break;
            case 3:
            case 4:
                url = "https://www.vendor.example/pub/app-deletion.zhtw.html";
                break;
            default:
                url = "https://www.vendor.example/pub/app-deletion.zhcn.html";
                break;
        }
        return url;
    }

    public static String getChangelog() {
        int id = getTargetLanguageId();
        String url;
        switch (id) {
            case 2:
                url = "https://www.vendor.example/pub/app-changelog.html";
                break;
            case 3:
            case 4:
                url = "https://www.vendor.example/pub/app-changelog.html";
                break;
            default:
                url = "https://www.vendor.example/pub/app-changelog.html";
                break;
        }
        return url;
    }

    /**
     * The ids are 1 for Simplified Chinese, 2 for English, 3 for Hong Kong and 4 for Taiwan. With
     * "default", both Hong Kong and Taiwan system values give 3. A stored "English" or an empty
     * key after clear() falls to default and gives 2.
     */
    public static int getTargetLanguageId() {
        int result = 1;
        String language = KBSpreferences.getLanguageSelect();
        switch (language) {
            case Chinese:
                result = 1;
                break;
            case ChineseTW:
                result = 4;
                break;
            case ChineseHK:
                result = 3;
                break;
            case DefaultLanguage:
                switch (systemCountry) {
                    case Chinese:
                        result = 1;
                        break;
                    case ChineseTW:
                    case ChineseHK:
                        result = 3;
                        break;
                    default:
                        result = 2;
                        break;
                }
                break;
            default:
                result = 2;
                break;
        }
        LogUtils.i("result = " + result);
        return result;
    }

    /**
     * Any key other than "default" or the three Chinese keys, such as "English", comes back as
     * "default". languageSelect then sends it to ENGLISH.
     */
    public static String getTargetLanguage(String localCountry) {
        String result = DefaultLanguage;
        switch (localCountry) {
            case DefaultLanguage:
                result = systemCountry;
                break;
            case ChineseHK:
                result = ChineseHK;
                break;
            case ChineseTW:
                result = ChineseTW;
                break;
            case Chinese:
                result = Chinese;
                break;
        }
        return result;
    }

    /**
     * The last Locale applied by languageSelect. It is null until the first call and is reset by
     * clear.
     */
    private static Locale targetLable;

    public static Locale getTargetLable() {
        Locale result = targetLable;
        // Before any selection, the JVM default is used and cached.
        if (result == null) {
            result = Locale.getDefault();
        }

        targetLable = result;
        return result;
    }

    public static void clear() {
        // Stores an empty key, so the next init treats the choice as "default" again.
        KBSpreferences.setLanguageSelect("");
        targetLable = Locale.getDefault();
    }
}
