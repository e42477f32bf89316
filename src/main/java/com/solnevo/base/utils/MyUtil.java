package com.solnevo.base.utils;

import android.util.Patterns;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Small checks of input and taps, and the thread switch of background work.
 */
public class MyUtil {

    private static long lastClickTime;

    public static boolean isInteger(String s) {
        return com.solnevo.print.Util.MyUtil.isInteger(s);
    }

    public static boolean isDouble(String s) {
        return com.solnevo.print.Util.MyUtil.isDouble(s);
    }

    /**
     * True when the previous tap was less than interval ms ago; each call counts as a tap.
     */
    public static boolean isDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        boolean doubleClick = now - lastClickTime < interval;
        lastClickTime = now;
        return doubleClick;
    }

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Runs the work on the io scheduler and delivers to observer on the main thread.
     */
    public static <T> ObservableTransformer<T, T> observerSchedulers(Observer<T> observer) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(observer);
            return observable;
        };
    }
}
