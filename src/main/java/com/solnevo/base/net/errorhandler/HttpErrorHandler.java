/*
 * Maps any Throwable to an Observable that emits no items and fails with the exception
 * ExceptionHandle.handleException builds from it.
 */
package com.solnevo.base.net.errorhandler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * ClassName: HttpErrorHandler <br/>
 * Function: 错误处理 <br/>
 */
public class HttpErrorHandler<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        //ExceptionHandle.handleException捕获异常信息。
        return Observable.error(ExceptionHandle.handleException(throwable));
    }
}
