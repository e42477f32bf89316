/*
 * Keeps one Bluetooth RFCOMM link to a printer and sends bitmaps to it as ESC/POS raster images.
 * openPrinter connects on a new thread and fills the socket and out fields, which isConnect,
 * printBitmap and closePrinter then read. The outcome goes to whichever listener is set at the
 * moment the main-thread post runs. printBitmap writes on the caller's thread and needs a finished
 * connection.
 */
package com.solnevo.print.manaer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Wraps one IZM Bluetooth (SPP) connection; connection results reach the callbacks on the main
 * thread, print methods return their result directly.
 */
public class IZMPrintManager {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private ConnectSuccess connectSuccess;
    private ConnectFailed connectFailed;
    private BluetoothSocket socket;
    private OutputStream out;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setConnectSuccess(ConnectSuccess connectSuccess){
        this.connectSuccess = connectSuccess;
    }
    public void setConnectFailed(ConnectFailed connectFailed){
        this.connectFailed = connectFailed;
    }
    /*
     * 判断蓝牙是否已经连接
     */
    public boolean isConnect(){
        // A socket closed elsewhere, or a stream dropped by closePrinter, counts as not connected.
        return socket != null && socket.isConnected() && out != null;
    }
    /*
     * 在后台线程连接打印机，结果在主线程回调
     */
    public void openPrinter(final BluetoothDevice device){
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean rs;
                try {
                    BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    s.connect();
                    // These fields are set only once connect() has returned, so isConnect stays
                    // false while the attempt is running.
                    socket = s;
                    out = s.getOutputStream();
                    rs = true;
                } catch (IOException | SecurityException e) {
                    e.printStackTrace();
                    closePrinter();
                    rs = false;
                }
                final boolean result = rs;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            if (connectSuccess != null) connectSuccess.success();
                        } else {
                            if (connectFailed != null) connectFailed.failed();
                        }
                    }
                });
            }
        }).start();
    }
    /*
     * 打印bitmap对象 (ESC/POS GS v 0 raster), printNum copies; total/position mark the job's page.
     */
    public boolean printBitmap(Bitmap bitmap, int printNum, int total, int position) {
        if (!isConnect()) {
            return false;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Rows are padded to whole bytes: a width of 100 gives 107 / 8 = 13 bytes, and the last 4
        // bits stay white.
        int bytesPerRow = (w + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * h];
        // Width in bytes and height in dots each go low byte first, so each field holds values up
        // to 65535.
        data[0] = 0x1D; data[1] = 0x76; data[2] = 0x30; data[3] = 0;
        data[4] = (byte) (bytesPerRow & 0xFF); data[5] = (byte) (bytesPerRow >> 8);
        data[6] = (byte) (h & 0xFF); data[7] = (byte) (h >> 8);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = bitmap.getPixel(x, y);
                int gray = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
                // Red 200, green 100 and blue 50 give grey 124, which prints if alpha is over 127;
                // transparent pixels never print.
                if (Color.alpha(c) > 127 && gray < 128) {
                    // The leftmost dot is the top bit: x = 10 sets 0x20 in byte 1 of its row.
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        try {
            for (int i = 0; i < Math.max(printNum, 1); i++) {
                // ESC @ resets the printer before each copy and ESC d 3 feeds three lines after
                // it; a printNum of 0 or less prints once.
                out.write(new byte[]{0x1B, 0x40});
                out.write(data);
                out.write(new byte[]{0x1B, 0x64, 0x03});
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    /*
     * 关闭打印连接
     */
    public void closePrinter(){
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs even when close() throws, so isConnect is false afterwards.
        socket = null;
        out = null;
    }
    public interface ConnectSuccess{
        public void success();
    }
    public interface ConnectFailed{
        public void failed();
    }
}
