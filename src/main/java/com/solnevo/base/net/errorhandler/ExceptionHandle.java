/*
 * Wraps any throwable in a plain Exception that copies its message and keeps it as the cause.
 * ServerException carries its code and message in public fields, and message stays null until set.
 */
package com.solnevo.base.net.errorhandler;

/**
 * Wraps a request's error so that subscribers find the original one as the cause.
 */
public class ExceptionHandle {

    public static Throwable handleException(Throwable e) {
        String message = e instanceof ServerException ? ((ServerException) e).message : e.getMessage();
        return new Exception(message, e);
    }

    /**
     * An answer whose response code is 500 or more.
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;

        @Override
        public String getMessage() {
            return message;
        }
    }
}
