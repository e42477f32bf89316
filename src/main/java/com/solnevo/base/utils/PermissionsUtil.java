/*
 * Checks each named runtime permission and, if any is not granted, requests just the missing ones
 * in a single call with request code 1. The returned flag reflects the state before that request,
 * so it stays false until a later check.
 */
package com.solnevo.base.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solnevo.common.utils.LogUtils;

public class PermissionsUtil {

    public static boolean getPermissions(Activity activity, String[] strings) {
        boolean result = true;
        String s="";
        // An empty array skips both the loop and the request and returns true.
        for (int i=0;i<strings.length;i++){
            if (ContextCompat.checkSelfPermission(activity,strings[i])
                    != PackageManager.PERMISSION_GRANTED) {
                if (!s.equals(""))
                    s+="|";
                s+=strings[i];
                result=false;

            }

        }
        if (!s.equals("")) {
            LogUtils.i("s="+s);
            String[] sss=s.split("\\|");
            for (String s1:sss){
                LogUtils.i("s="+s1);
            }
            ActivityCompat.requestPermissions(activity, s.split("\\|"), 1);
        }
        return result;
    }
}
