/*
 * Immutable value object: the constructor sets every public final field once, and the class has no
 * other methods.
 */
package com.brirorex.printer.model;

/**
 * Result of a Bluetooth transfer speed test: bytes sent, the send, write-done and reply times in
 * milliseconds, and whether a valid reply was read.
 */
public class JXBTTransferResult {
    public final int length;
    public final long sendTime;
    public final long receiveTime;
    public final long finishTime;
    public final boolean isRead;

    public JXBTTransferResult(int length, long sendTime, long receiveTime, long finishTime, boolean isRead) {
        this.length = length;
        this.sendTime = sendTime;
        this.receiveTime = receiveTime;
        this.finishTime = finishTime;
        this.isRead = isRead;
    }
}
