/*
 * Holds an ERROR_ code together with a message. Both fields are volatile, so a value written on
 * one thread is visible when another thread reads it.
 */
package com.brirorex.printer.model;

public class JXCommunicationError {
    public final static int ERROR_NONE = 0;
    public final static int ERROR_WRITE_TIMEOUT = 1;
    public final static int ERROR_READ_TIMEOUT = 2;
    public final static int ERROR_PARSE_FAIL = 3;
    public final static int ERROR_EXCEPTION = 4;
    public volatile int id;
    public volatile String message;

    public JXCommunicationError(int id, String message) {
        this.id = id;
        this.message = message;
    }

}
