// Stand-in for the Android Bluetooth SPP library (not served by any registry; the code imports it under this
// package): a serial-port-profile RFCOMM link to one device, reporting connection changes and received bytes
// to the listeners on the main thread.
package com.solnevo.sdk.old;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public class BluetoothSPP {

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothConnectionListener connectionListener;
    private OnDataReceivedListener dataListener;
    private boolean serviceAvailable;
    private volatile BluetoothSocket socket;
    private volatile OutputStream out;
    private volatile String deviceName;

    public BluetoothSPP(Context context) {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return adapter;
    }

    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    public void setupService() {
        serviceAvailable = true;
    }

    /** otherDevice: whether the peer is not an Android device; it makes no difference to the SPP link here. */
    public void startService(boolean otherDevice) {
        serviceAvailable = true;
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        connectionListener = listener;
    }

    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        dataListener = listener;
    }

    public String getConnectedDeviceName() {
        return deviceName;
    }

    public boolean isConnected() {
        return out != null;
    }

    /** Starts connecting in the background; false when the address is not usable. */
    public boolean connect(String address) {
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) return false;
        disconnect();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        new Thread(() -> run(device, address), "BluetoothSPP").start();
        return true;
    }

    private void run(BluetoothDevice device, String address) {
        BluetoothSocket s;
        InputStream in;
        try {
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            in = s.getInputStream();
            socket = s;
            deviceName = device.getName();
            out = s.getOutputStream();
        } catch (IOException | SecurityException e) {
            handler.post(() -> {
                if (connectionListener != null) connectionListener.onDeviceConnectionFailed();
            });
            return;
        }
        String name = deviceName;
        handler.post(() -> {
            if (connectionListener != null) connectionListener.onDeviceConnected(name, address);
        });
        byte[] buffer = new byte[1024];
        try {
            int n;
            while ((n = in.read(buffer)) > 0) {
                byte[] data = Arrays.copyOf(buffer, n);
                handler.post(() -> {
                    if (dataListener != null) dataListener.onDataReceived(data, new String(data));
                });
            }
        } catch (IOException ignored) {
            // the link was closed
        }
        if (socket == s) {
            closeSocket();
            handler.post(() -> {
                if (connectionListener != null) connectionListener.onDeviceDisconnected();
            });
        }
    }

    public void send(byte[] data, boolean crlf) {
        OutputStream o = out;
        if (o == null) return;
        try {
            o.write(data);
            if (crlf) o.write(new byte[]{0x0D, 0x0A});
            o.flush();
        } catch (IOException e) {
            disconnect();
        }
    }

    public void disconnect() {
        if (socket == null) return;
        closeSocket();
        handler.post(() -> {
            if (connectionListener != null) connectionListener.onDeviceDisconnected();
        });
    }

    private void closeSocket() {
        BluetoothSocket s = socket;
        socket = null;
        out = null;
        try {
            if (s != null) s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
