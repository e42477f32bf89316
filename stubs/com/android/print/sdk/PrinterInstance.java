// Stand-in for the vendor receipt-printer SDK com.android.print.sdk (not served by any registry): no such printer
// can be had, so this stand-in printer accepts the connection (handler message 101; 103 when closed) and keeps
// the bytes sent and tables printed in SENT and the printed images in IMAGES, where a test can read them.
package com.android.print.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrinterInstance {

    public static final int STATE_CONNECTED = 101;
    public static final int STATE_CONNECT_FAILED = 102;
    public static final int STATE_CLOSED = 103;

    public static final ByteArrayOutputStream SENT = new ByteArrayOutputStream();
    public static final List<Bitmap> IMAGES = new CopyOnWriteArrayList<>();

    private final Handler handler;
    private boolean connected;

    /**
     * The context and device are not kept and nothing is opened to the device, whereas the SDK
     * connects to that device over Bluetooth.
     */
    public PrinterInstance(Context context, BluetoothDevice device, Handler handler) {
        this.handler = handler;
    }

    public void openConnection() {
        connected = true;
        handler.obtainMessage(STATE_CONNECTED).sendToTarget();
    }

    public void closeConnection() {
        if (!connected) return;
        connected = false;
        handler.obtainMessage(STATE_CLOSED).sendToTarget();
    }

    public int sendByteData(byte[] data) {
        if (!connected || data == null) return -1;
        synchronized (SENT) {
            SENT.write(data, 0, data.length);
        }
        return data.length;
    }

    public int printImage(Bitmap bitmap) {
        if (!connected || bitmap == null) return -1;
        IMAGES.add(bitmap);
        return 0;
    }

    public int printTable(Table table) {
        try {
            return sendByteData(table.getTableText().getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }
}
