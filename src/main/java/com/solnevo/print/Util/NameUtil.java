/*
 * Holds a printer name for prefix checks.
 */
package com.solnevo.print.Util;

import android.text.TextUtils;

public class NameUtil {
    String printName;

    public NameUtil(String printName) {
        this.printName = printName;
    }

    /**
     * Null or empty names give false; indexOf == 0 means the name starts with start.
     */
    public boolean isStart(String start) {
        if (TextUtils.isEmpty(printName)) {
            return false;
        } else {
            return printName.indexOf(start) == 0;
        }
    }

    public int length() {
        return printName.length();
    }
}
