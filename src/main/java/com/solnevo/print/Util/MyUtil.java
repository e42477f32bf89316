/*
 * Static helpers with no shared state: display-unit and screen-size lookups, regex checks on
 * number and URL strings, BigDecimal rounding, reading a text asset into one string (the source of
 * ImageUtil's pattern table), barcode length checks that toast on failure, hiding the soft
 * keyboard, and file lookups under the directory from getDownloadPath, which creates that
 * directory when missing.
 */
package com.solnevo.print.Util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.solnevo.print.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class MyUtil {

    /**
     * Adding 0.5 before truncating rounds to nearest, e.g. 10dp at density 2.75 gives 27.5 + 0.5 =
     * 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    //是否为整数

    public static boolean isInteger(String s) {
        // The pattern allows zero digits, so empty and bare-sign strings are rejected first; "+12"
        // and "-0" pass, "1.5" fails.
        if (s == null || "".equals(s) || "-".equals(s) || "+".equals(s)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(s).matches();
    }

    //是否为浮点数

    public static boolean isDouble(String s) {
        if (s == null || "".equals(s) || ".".equals(s) || "-".equals(s) || "+".equals(s)) {
            return false;
        }
        // [.\d] accepts dots and digits in any order and count, so "3.14", ".5" and "1.2.3" all
        // pass; only the exact strings ".", "-" and "+" are rejected above.
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(s).matches();
    }

    /**
     * 获取json文件
     */
    public static String getJson(Context context, String fileName) {
        // Lines are joined without separators, so line breaks vanish; if opening or reading fails,
        // the trace is printed and the text read so far, possibly empty, is returned.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 保留2位小数
     */
    public static double getTwoDecimal(double num) {
        // new BigDecimal(double) takes the exact binary value, so 2.675 (stored slightly below)
        // rounds half-up to 2.67, not 2.68.
        BigDecimal bd = new BigDecimal(num);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }


    /**
     * 保留2位小数
     */
    public static float getTwoDecimal(float a) {
        BigDecimal bd = new BigDecimal(a);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }


    /**
     * 保留位数
     */
    public static float getDecimal(float num, int len) {
        BigDecimal bd = new BigDecimal(num);
        bd = bd.setScale(len, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }


    /**
     * 获取文件名字没有后缀
     */
    public static String getFileNameNoEx(String urlNoEx) {
        // Cuts at the last dot anywhere in the string, e.g. "a.b.txt" gives "a.b"; null, empty and
        // dot-free strings come back unchanged.
        if ((urlNoEx != null) && (urlNoEx.length() > 0)) {
            int dot = urlNoEx.lastIndexOf('.');
            if ((dot > -1) && (dot < (urlNoEx.length()))) {
                return urlNoEx.substring(0, dot);
            }
        }
        return urlNoEx;
    }

    /**
     * 校验条码内容
     *
     * @param context
     * @param coding  内容
     * @param type    编码类型
     */
    public static boolean isCoding(Context context, String coding, int type) {
        // Messages are indexed by type: entries 0 to 3 hold the generic prompt and 4 to 7 the
        // digit-count messages; only types 4 to 7 reach the lookup.
        ArrayList<String> er = new ArrayList<>();
        er.add(context.getString(R.string.please_enter_content));
        er.add(context.getString(R.string.please_enter_content));
        er.add(context.getString(R.string.please_enter_content));
        er.add(context.getString(R.string.please_enter_content));

        er.add(context.getString(R.string.input_8_digits));
        er.add(context.getString(R.string.input_13_digits));
        er.add(context.getString(R.string.input_11_digits));
        er.add(context.getString(R.string.input_14_digits));
        // Types 0 to 3 only cap length at 100; types 4, 5, 6 and 7 need exactly 8, 13, 11 and 14
        // characters; any other type passes.
        if ((0 == type || 1 == type || 2 == type || 3 == type)) {
            if (coding.length() > 100) {
                Toast.makeText(context, "内容过长请重新编辑", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if ((4 == type && coding.length() != 8)
                    || (5 == type && coding.length() != 13)
                    || (6 == type && coding.length() != 11)
                    || (7 == type && coding.length() != 14)) {
                Toast.makeText(context, er.get(type), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * 关闭键盘
     */
    public static void closeKeybord(Activity activity) {
        // toggleSoftInput flips the keyboard state, so it runs only after isKeyboardShow reports
        // the keyboard open.
        if (isKeyboardShow(activity)) {
            final InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 判断键盘是否显示
     */
    private static boolean isKeyboardShow(Activity activity) {
        final View contentView = activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        final Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        final DisplayMetrics dm = contentView.getResources().getDisplayMetrics();
        final float density = dm.density;
        // The keyboard counts as shown when the visible frame ends more than 100dp above the
        // content bottom, e.g. over 300 px at density 3.
        final float heightDiff = contentView.getBottom() - r.bottom;
        if (heightDiff > 100 * density) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从url中提取文件名
     */
    public static String getNameFromUrl(String url) {
        // With no slash lastIndexOf gives -1, so the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * @return 下载目录中文件是否存在
     */
    public static boolean isFileExists(String fileName, Context context) {
        // Unmounted external storage gives false; getDownloadPath may create the download
        // directory as a side effect.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return false;
        }

        try {

            File downloadFile = new File(getDownloadPath(context), fileName);
            return (downloadFile.exists());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断路径是否为网络
     */
    public static boolean isUrl(String url) {
        if (android.text.TextUtils.isEmpty(url)) {
            return false;
        }

        Pattern p = Pattern.compile("^(https?|ftp)://([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?$");
        return p.matcher(url).matches();
    }

    /**
     * 查询文件是否存在
     */

    public static boolean isFileExists(String filePath) {
        if (null == filePath) {
            return false;
        }
        if (TextUtils.isEmpty(filePath))
            return false;
        else if (filePath.contains("Android")) {
            return new File(filePath).exists();
        }
        try {
            //查看判断文件是否存在
            File f = new File(filePath);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 查询文件夹是否存在,不存在则建立
     */

    public static String isExistDir(String path, Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {

                // mkdirs returns false when the folder already exists or cannot be made, and
                // createNewFile leaves an existing entry alone; the path is returned either way,
                // null only when storage is unmounted or an IOException occurs.
                File file = new File(getDownloadPath(context), path);
                // 不存在此文件夹，创建
                if (!file.mkdirs()) {
                    file.createNewFile();
                }

                return file.getAbsolutePath();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    public static String getDownloadPath(Context context) {
        String downloadPath;
        // From API 29 the path is the app's external files directory plus "Media/", before that
        // the external storage root; it always ends with a separator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadPath = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
        } else {
            downloadPath = Environment.getExternalStorageDirectory() + File.separator;
        }
        File file = new File(downloadPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return downloadPath;
    }
}
