/*
 * Callers drive a printer through these methods alone, so the same command code runs over any
 * transport: connection state, writes, timed reads and the unlock check. Each method reports
 * success as a boolean, and none declares a checked exception.
 */
package com.brirorex.printer.jxapi;

/**
 * The transport a JX printer command set talks through: implemented by the BLE, TCP, USB and
 * Bluetooth (RFCOMM) connections.
 */
public interface JXInterfaceAPI {

    boolean isConnected();

    boolean closeConnection();

    boolean reopenConnection(int timeout);

    boolean flushReadBuffer();

    boolean writeBuffer(byte[] buffer, int offset, int length);

    /** Reads length bytes into buffer from offset; a negative offset gives ~offset as the position of a length byte. */
    boolean readBuffer(byte[] buffer, int offset, int length, int timeout);

    /** Fills the header and then the body buffer, writing the time each was complete into t[0] and t[1]. */
    boolean readBuffer(byte[] header, byte[] body, long[] t, int timeout);

    boolean isUnlock();

    void setUnlockType(int type);
}
