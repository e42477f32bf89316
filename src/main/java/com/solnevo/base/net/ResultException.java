/*
 * An unchecked exception carrying an error message and a numeric code. The message is also passed
 * to RuntimeException, so getMessage and getErrMsg return the same text.
 */
package com.solnevo.base.net;

/**
 * A failed request: the server's message and its return code (1000 for errors of the client side).
 */
public class ResultException extends RuntimeException {
    private String errMsg;
    private int errCode;

    public ResultException(String errMsg, int errCode) {
        super(errMsg);
        this.errMsg = errMsg;
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getErrCode() {
        return errCode;
    }
}
