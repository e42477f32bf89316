/*
 * Prints a bitmap on a bonded Bluetooth printer chosen by name, reusing one IZMPrintManager link
 * across calls. If the link is already connected, the print runs at once on the caller's thread;
 * otherwise it registers a callback that prints on a new thread, then opens the link.
 */
package com.solnevo.print.manaer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Prints on the device's built-in iPOS printer, which the system exposes as a bonded Bluetooth
 * printer; the bitmap goes out as an ESC/POS raster over that link.
 */
public class IPOSPrintManager {
    private final Context context;
    private final IZMPrintManager link = new IZMPrintManager();

    public IPOSPrintManager(Context context){
        // Keeps the application context instead of the one passed in, so the manager does not hold
        // on to an Activity.
        this.context = context.getApplicationContext();
    }

    private BluetoothDevice innerPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        try {
            for (BluetoothDevice d : adapter.getBondedDevices()) {
                String name = d.getName();
                // Returns the first bonded device whose name contains ipos in any letter case or
                // is exactly InnerPrinter; no adapter, no permission or no match gives null, and
                // printBitmap then does nothing.
                if (name != null && (name.toLowerCase().contains("ipos") || name.equals("InnerPrinter"))) {
                    return d;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 打印bitmap对象
     */
    public void printBitmap(final Bitmap bitmap){
        if (link.isConnect()) {
            link.printBitmap(bitmap, 1, 1, 0);
            return;
        }
        BluetoothDevice device = innerPrinter();
        if (device == null) {
            return;
        }
        link.setConnectSuccess(new IZMPrintManager.ConnectSuccess() {
            @Override
            public void success() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        link.printBitmap(bitmap, 1, 1, 0);
                    }
                }).start();
            }
        });
        link.openPrinter(device);
    }
}
