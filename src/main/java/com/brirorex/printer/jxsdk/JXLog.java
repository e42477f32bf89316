/*
 * Thin wrappers over android.util.Log, each gated by isShowLog, which starts true and is not
 * assigned anywhere in this class. d_method joins a method's parameters into one debug line, and
 * d_bytes logs a byte array as hex using byteArrayToHexStr.
 */
package com.brirorex.printer.jxsdk;

import android.util.Log;

public class JXLog {
    private static boolean isShowLog = true;

    public static void d(String tag, String msg) {
        if (isShowLog) {
            Log.d(tag, msg);
        }
    }
    /**
     * Null params are skipped, and each remaining one is prefixed with "&": ("a", 3) gives "&a&3".
     * Arrays appear through their default toString.
     */
    public static void d_method(String tag, String methodName, Object... params) {
        String paramsStr = "";
        if ((null != params) && (params.length > 0)) {
            for (Object p : params) {
                if (null != p) {
                    paramsStr = paramsStr + "&" + p;
                }
            }
        }

        String str = tag + " $ " + methodName + ", params is " + paramsStr;
        if (isShowLog) {
            Log.d(tag, str);
        }
    }
    public static void d_bytes(String tag, String methodName, byte[] bytes) {
        // The hex string is built before the isShowLog check, so it is built even when nothing is
        // logged.
        final String log = tag + " $ " + methodName + ", bytes is " + JXLog.byteArrayToHexStr(bytes);
        if(isShowLog){
            Log.d(tag, log);
        } else if(bytes.length > 1000){
            Log.d(tag, "bytes too large(>1000) to write, ignore");
        }
    }
    /**
     * Each byte becomes two uppercase hex digits, high nibble first. The & 0xFF keeps negative
     * bytes in 0..255, so -1 gives "FF" and {0x0A, 0x1F} gives "0A1F". A null array returns null.
     */
    public static String byteArrayToHexStr(byte[] byteArray) {
        if (byteArray == null){
            return null;
        }
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[byteArray.length * 2];
        for (int j = 0; j < byteArray.length; j++) {
            int v = byteArray[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static void i(String tag, String msg) {
        if (isShowLog) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isShowLog) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isShowLog) {
            Log.e(tag, msg);
        }
    }

    /**
     * Logs at error level, exactly like e.
     */
    public static void f(String tag, String msg) {
        if (isShowLog) {
            Log.e(tag, msg);
        }
    }
}
