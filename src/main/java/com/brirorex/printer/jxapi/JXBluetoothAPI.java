/*
 * A single shared object, obtained through getDefault, holds one socket, its streams and the
 * address it was opened to. openConnection connects and then runs the unlock check, and any
 * failure closes the socket. Writes and reads work only while connected, and a write error also
 * closes the socket. Reads poll the input stream and wait up to the timeout between consecutive
 * bytes rather than for the whole read.
 */
package com.brirorex.printer.jxapi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.SystemClock;

import com.brirorex.printer.jxsdk.JXLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Classic Bluetooth transport: an RFCOMM socket on the serial port profile to the printer at a
 * mac address.
 */
public class JXBluetoothAPI implements JXInterfaceAPI {
    private static final String TAG = "JXBluetoothAPI";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int MIN_TIMEOUT = 100;
    private static JXBluetoothAPI instance;

    private BluetoothSocket socket;
    private InputStream is;
    private OutputStream os;
    private String mConnectedAddress;
    /**
     * isUnlock reads this during openConnection, so setUnlockType must be called before the
     * connection it should apply to.
     */
    private int mUnlockType;

    public static synchronized JXBluetoothAPI getDefault(Context context) {
        if (instance == null) instance = new JXBluetoothAPI();
        return instance;
    }

    public synchronized boolean openConnection(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            JXLog.e(TAG, "no adapter or bad mac address");
            return false;
        }
        if (isConnected()) {
            // Reconnecting to the same address reuses the open socket and skips the unlock check;
            // a different address closes the old socket first.
            if (mac.equals(mConnectedAddress)) return true;
            closeConnection();
        }
        try {
            socket = adapter.getRemoteDevice(mac).createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            is = socket.getInputStream();
            os = socket.getOutputStream();
            mConnectedAddress = mac;
            // A connection that fails the unlock check is closed there and reported as false.
            return isUnlock();
        } catch (IOException | SecurityException e) {
            JXLog.e(TAG, "openConnection failed: " + e.getMessage());
            closeConnection();
            return false;
        }
    }

    @Override
    public boolean isConnected() {
        return socket != null && os != null && socket.isConnected();
    }

    @Override
    public synchronized boolean closeConnection() {
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
            JXLog.e(TAG, "closeConnection: " + e.getMessage());
        }
        socket = null;
        is = null;
        os = null;
        return true;
    }

    @Override
    public boolean reopenConnection(int timeout) {
        // Reconnects to the last address opened; if none was ever opened, openConnection gets null
        // and returns false.
        String mac = mConnectedAddress;
        closeConnection();
        return openConnection(mac);
    }

    @Override
    public boolean flushReadBuffer() {
        if (!isConnected()) return false;
        try {
            while (is.available() > 0) is.skip(is.available());
        } catch (IOException e) {
            JXLog.e(TAG, "flushReadBuffer: " + e.getMessage());
        }
        return true;
    }

    @Override
    public boolean writeBuffer(byte[] buffer, int offset, int length) {
        if (!isConnected()) return false;
        try {
            os.write(buffer, offset, length);
            os.flush();
            return true;
        } catch (IOException e) {
            JXLog.e(TAG, "writeBuffer: " + e.getMessage());
            closeConnection();
            return false;
        }
    }

    /** Next byte within the timeout counted from the last byte received, or -1. */
    private int readByte(long[] last, int timeout) throws IOException, InterruptedException {
        while (is.available() <= 0) {
            // The gap is measured from the previous byte, so a slow but steady stream never times
            // out; the loop polls every 10 ms.
            if (SystemClock.elapsedRealtime() - last[0] > timeout) return -1;
            Thread.sleep(10);
        }
        last[0] = SystemClock.elapsedRealtime();
        return is.read();
    }

    @Override
    public boolean readBuffer(byte[] buffer, int offset, int length, int timeout) {
        if (!isConnected()) return false;
        // Timeouts below 100 ms are raised to 100.
        timeout = Math.max(timeout, MIN_TIMEOUT);
        long[] last = {SystemClock.elapsedRealtime()};
        try {
            if (offset >= 0) {
                for (int i = offset; i < offset + length; i++) {
                    int b = readByte(last, timeout);
                    if (b < 0) return false;
                    buffer[i] = (byte) b;
                }
                return true;
            }
            // Length-prefixed mode: offset -3 gives start 2, so bytes 0 and 1 are read and byte 2
            // is the count. If the count is 4, reading stops after 4 more bytes, 7 in all. A count
            // of 0 ends the read right after the count byte. Filling the buffer before the count
            // runs out gives false.
            int start = ~offset;
            int remaining = start + 1;
            for (int i = 0; i < buffer.length; i++) {
                int b = readByte(last, timeout);
                if (b < 0) return false;
                buffer[i] = (byte) b;
                remaining = i == start ? (b & 0xFF) : remaining - 1;
                if (remaining == 0) return true;
            }
            return false;
        } catch (IOException | InterruptedException e) {
            JXLog.e(TAG, "readBuffer: " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean readBuffer(byte[] header, byte[] body, long[] t, int timeout) {
        if (!readBuffer(header, 0, header.length, timeout)) return false;
        // Both stamps are SystemClock.elapsedRealtime values, so t must have room for at least two
        // elements.
        t[0] = SystemClock.elapsedRealtime();
        if (!readBuffer(body, 0, body.length, timeout)) return false;
        t[1] = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public boolean isUnlock() {
        if (!UnlockCmd.unlockIfNecessary(this, mUnlockType)) {
            closeConnection();
            return false;
        }
        return true;
    }

    @Override
    public void setUnlockType(int type) {
        mUnlockType = type;
    }
}
