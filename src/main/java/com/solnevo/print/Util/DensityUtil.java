package com.solnevo.print.Util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return MyUtil.dip2px(context, dpValue);
    }

    /**
     * 序号递增：取 textStar（非空时）或 text 末尾的数字串加上 num，保持原有的补零位数，
     * 例如 "A009" 加 3 得 "A012"。
     */
    public static String getNumbersStepVolume(String text, String textStar, int num) {
        String source = text == null ? "" : text;
        if (textStar != null && !textStar.isEmpty()) {
            source = textStar;
        }
        if (source.isEmpty()) {
            return "";
        }
        int i = source.length() - 1;
        while (i >= 0 && Character.isDigit(source.charAt(i))) {
            i--;
        }
        String endStr = source.substring(i + 1);
        if (endStr.isEmpty()) {
            return source;
        }
        String preStr = source.substring(0, i + 1);
        long amount;
        try {
            amount = Long.parseLong(endStr);
        } catch (NumberFormatException e) {
            return source;
        }
        StringBuilder value = new StringBuilder(String.valueOf(amount + num));
        while (value.length() < endStr.length()) {
            value.insert(0, '0');
        }
        return preStr + value;
    }
}
