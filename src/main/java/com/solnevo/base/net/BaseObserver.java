/*
 * Adapts an RxJava Observer to two callbacks: onSuccess for each value and onFailure with a
 * ResultException for any error.
 */
package com.solnevo.base.net;

import android.app.Activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private Activity context;

    public BaseObserver(Activity context) {
        this.context = context;
    }

    public BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T value) {

        try {
            // An exception thrown by onSuccess is routed to onError, so it reaches onFailure
            // instead of escaping into the stream.
            onSuccess(value);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {

            if (e.getCause() instanceof ResultException) {
                onFailure((ResultException) e.getCause());
                return;
            }
            e.printStackTrace();
            // Errors not caused by a ResultException are wrapped with their message and the code
            // 1000.
            onFailure(new ResultException(e.getMessage(), 1000));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(ResultException e);
}
