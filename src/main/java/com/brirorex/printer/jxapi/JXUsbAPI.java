/*
 * Drives one USB-attached device as a JXInterfaceAPI transport through the platform UsbManager,
 * kept as a single lazily created instance. openConnection claims interface 0 of a device that
 * already has permission and records its bulk IN and OUT endpoints. writeBuffer, readBuffer and
 * flushReadBuffer then move bytes over those endpoints, and each refuses to run unless
 * connectState is STATE_CONNECTED and the connection and needed endpoint exist. closeConnection
 * releases the interface, clears the endpoints and resets the state; openConnection calls it
 * first, so every open starts from no connection. isUnlock runs the print unlock exchange over
 * this same transport.
 */
package com.brirorex.printer.jxapi;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;

import com.brirorex.printer.jxsdk.JXLog;

import java.util.ArrayList;
import java.util.List;

public class JXUsbAPI implements JXInterfaceAPI {

    private static final String TAG = JXUsbAPI.class.getSimpleName();

    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    
    /**
     * Set only in the constructor, from whether the USB system service could be obtained.
     */
    private boolean usbSupport; // 手机是否支持USB
    private Context context;
    private UsbManager mManager;
    private UsbDeviceConnection mConnection;
    /**
     * Device last passed to openConnection; it is kept even after a failed open, so
     * reopenConnection can try it again.
     */
    private UsbDevice mConnectedDevice;

    private UsbInterface mUsbInterface;
    private UsbEndpoint epIn;
    private UsbEndpoint epOut;

    /**
     * Shared instance; volatile so that the double-checked creation in getDefault hands other
     * threads a fully built object.
     */
    private static volatile JXUsbAPI mDefault = null;


    /**
     * Reused for each full chunk in writeBuffer so large writes don't allocate per chunk; its
     * length is the chunk size sent.
     */
    private byte[] mChunkBuffer = new byte[MAX_WRITE_CHUNK_SIZE];

    /* 连接状态变量 */
    private int connectState;


    public static final int STATE_NONE = 200;// 未连接
    public static final int STATE_CONNECTED = 203;// 已连接

    private void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    /**
     * Private, so instances come only from getDefault.
     */
    private JXUsbAPI(Context context) {
        this.context = context;
        mManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        usbSupport = mManager != null;

    }

    /**
     * Builds the instance on the first call with that call's context; later calls return the same
     * instance and ignore their context argument.
     */
    public static JXUsbAPI getDefault(Context context) {
        if (mDefault == null) {
            synchronized (JXUsbAPI.class) {
                if (mDefault == null) {
                    mDefault = new JXUsbAPI(context);
                }
            }
        }
        return mDefault;
    }


    /**
     * Copies the currently attached devices into a new list, so later changes to the manager's map
     * don't alter it; needs mManager to be non-null.
     */
    public List<UsbDevice> getDevices() {
        return new ArrayList<UsbDevice>(mManager.getDeviceList().values());
    }


    @Override
    public boolean isConnected() {
        return this.connectState == STATE_CONNECTED;
    }


    /**
     * Makes one openConnection attempt on the device remembered from the last open, and returns
     * false if no device was ever given.
     */
    @Override
    public boolean reopenConnection(int retries) {
        JXLog.d(TAG, "reopenConnection");
        return openConnection(mConnectedDevice);
    }

    public boolean openConnection(UsbDevice device) {

        if (device == null) {
            return false;
        }
        // Remembered before any check, so reopenConnection targets this device even if the open
        // below fails.
        mConnectedDevice = device;
        // Drops any earlier connection and resets the state to STATE_NONE; this also costs the 100
        // ms pause inside closeConnection.
        closeConnection();

        JXLog.d(TAG, "open connection");

        // Permission must already be granted; this method does not request it and fails
        // immediately without it.
        if (!mManager.hasPermission(mConnectedDevice)) {
            JXLog.e(TAG, "permission denied");
            return false;
        }

        mConnection = mManager.openDevice(mConnectedDevice);

        if (mConnection == null) {
            JXLog.e(TAG, "usb open device failed");
            return false;
        }

        if (device.getInterfaceCount() < 1) {
            JXLog.e(TAG, "no usb device found");
            return false;
        }

        // Only the first interface is used, whatever else the device exposes.
        mUsbInterface = mConnectedDevice.getInterface(0);

        // The true argument force-claims the interface, detaching a kernel driver if one is bound.
        if (!mConnection.claimInterface(mUsbInterface, true)) {
            JXLog.e(TAG, "claimInterface failed");
            return false;
        }

        // Keeps the last IN and last OUT endpoint found; for example endpoints OUT, IN, IN leave
        // epIn on the third one.
        for (int i = 0; i < mUsbInterface.getEndpointCount(); i++) {
            UsbEndpoint ep = mUsbInterface.getEndpoint(i);
            if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                epIn = ep;
            } else if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                epOut = ep;
            }
        }

        // The state becomes connected once the interface is claimed, even when the return below is
        // false for a missing endpoint; the data methods still fail then through their own
        // null-endpoint checks.
        this.connectState = STATE_CONNECTED;
        JXLog.d(TAG, "connection opened");

        return epIn != null && epOut != null;

    }

    @Override
    public boolean closeConnection() {

        // Only an open connection is released; the state reset and pause below run either way, so
        // calling this again just repeats them and still returns true.
        if (mConnection != null) {
            mConnection.releaseInterface(mUsbInterface);
            mConnection.close();
            mConnection = null;
            epIn = null;
            epOut = null;

        }
        this.connectState = STATE_NONE;
        try {
            // Blocks the caller 100 ms on every close, including the one at the start of each
            // openConnection.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        JXLog.d(TAG, "connection closed");
        return true;
    }

    /**
     * Empty: isUnlock always uses the print unlock type.
     */
    @Override
    public void setUnlockType(int type) {
    }

    /**
     * Discards queued input with one bulk read of up to 64 bytes and a 100 ms timeout; anything
     * beyond that one read stays queued. A timeout or empty read still returns true; false comes
     * only from being disconnected, a missing connection or endpoint, or an exception.
     */
    @Override
    public boolean flushReadBuffer() {

        byte[] data = new byte[MAX_READ_CHUNK_SIZE];

        if (!isConnected()) {
            return false;
        }

        if (mConnection == null) {
            JXLog.e(TAG, "mUSBConnection is null");
            return false;
        }

        if (epIn == null) {
            JXLog.e(TAG, "epIn is null");
            return false;
        }

        try {
            int len = mConnection.bulkTransfer(epIn, data, data.length,
                    100);
            JXLog.d(TAG, "flushReadBuffer len= " + len);
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "flushReadBuffer exception "
                    + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Reads are capped at this many bytes per call; readBuffer shortens larger requests.
     */
    public static final int MAX_READ_CHUNK_SIZE = 64; // maximum read size
    /**
     * Writes longer than this are split into chunks of this size.
     */
    private static final int MAX_WRITE_CHUNK_SIZE = 2048;  // maximum write size
    /**
     * Milliseconds, used as the bulkTransfer timeout for every chunk.
     */
    public static final int WRITE_TIME_OUT = 10000; // timeout value for writting

    /*
     * write data to USB
     */
    @Override
    public boolean writeBuffer(byte[] data, int offset, int length) {
        // Logs the whole array, not just the offset..length slice being sent.
        JXLog.d_bytes(TAG, "writeBuffer", data);

        if (!isConnected()) {
            return false;
        }

        if (mConnection == null) {
            JXLog.e(TAG, "mUSBConnection is null");
            return false;
        }

        if (epOut == null) {
            JXLog.e(TAG, "epOut is null");
            return false;
        }

        // Claims the interface again before every write; if that fails nothing is sent.
        if (!mConnection.claimInterface(mUsbInterface, true)) {
            JXLog.e(TAG, "claimInterface failed");
            return false;
        }

        try {
            // Up to 2048 bytes go out in a single transfer from a copy of the slice.
            if (length <= MAX_WRITE_CHUNK_SIZE) {

                byte[] buffer = new byte[length];
                System.arraycopy(data, offset, buffer, 0, length);

                int len = mConnection.bulkTransfer(epOut, buffer, length, WRITE_TIME_OUT);
                // A short count, or a negative one on error, fails the whole write.
                if (len < length) {
                    JXLog.e(TAG, "write buffer failed expect write "
                            + length + " but write " + len);
                    return false;
                }

            } else {
                // Example: length 5000 gives round 2 and remainder 904, so two 2048-byte chunks
                // from offset and offset+2048, then 904 bytes from offset+4096.
                int round = length / MAX_WRITE_CHUNK_SIZE;
                int remainder = length % MAX_WRITE_CHUNK_SIZE;

                for (int i = 0; i < round; i++) {
                    System.arraycopy(data, i * MAX_WRITE_CHUNK_SIZE + offset, mChunkBuffer, 0, mChunkBuffer.length);
                    int len = mConnection.bulkTransfer(epOut, mChunkBuffer,
                            mChunkBuffer.length, WRITE_TIME_OUT);
                    if (len < mChunkBuffer.length) {
                        JXLog.e(TAG, "write buffer failed expect write "
                                + mChunkBuffer.length + " but write " + len);
                        return false;
                    }
                    // 5 ms between full chunks; a failed chunk returns at once, and the chunks
                    // sent before it stay sent.
                    Thread.sleep(5);
                }

                if (remainder > 0) {
                    byte[] remainderBuf = new byte[remainder];
                    System.arraycopy(data, offset + round * MAX_WRITE_CHUNK_SIZE, remainderBuf, 0, remainder);
                    int len = mConnection.bulkTransfer(epOut, remainderBuf, remainder, WRITE_TIME_OUT);
                    if (len < remainder) {
                        JXLog.e(TAG, "write buffer failed expect write "
                                + remainder + " but write " + len);
                        return false;
                    }
                }
            }

            // A final 5 ms pause after every successful write, small or chunked.
            Thread.sleep(5);

        } catch (Exception e) {
            // Catches out-of-range offset or length from arraycopy and interruption of the sleeps,
            // reporting each as false.
            e.printStackTrace();
            JXLog.e(TAG, "write buffer exception "
                    + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * read data from USB
     */
    @Override
    public boolean readBuffer(byte[] data, int offset, int length, int timeout) {

        if (!isConnected()) {
            return false;
        }

        if (mConnection == null) {
            JXLog.e(TAG, "mUSBConnection is null");
            return false;
        }

        if (epIn == null) {
            JXLog.e(TAG, "epIn is null");
            return false;
        }

        int len;

        // Requests above 64 bytes are cut to 64 rather than rejected; e.g. length 100 reads at
        // most 64 bytes.
        if (length > MAX_READ_CHUNK_SIZE) {
            JXLog.e(TAG, "usb read length can not bigger than " + MAX_READ_CHUNK_SIZE + ",try to set length to " + MAX_READ_CHUNK_SIZE);
            length = MAX_READ_CHUNK_SIZE;
        }

        byte[] buffer = new byte[length];
        try {

            // Blocks up to timeout milliseconds; a count of zero is not an error and still returns
            // true.
            len = mConnection.bulkTransfer(epIn, buffer, length, timeout);

            if (len < 0) {
                JXLog.f(TAG, "read buffer failed");
                return false;
            }

            // Received bytes are placed in data starting at offset, or at 0 for a negative
            // (length-field) offset. A short read leaves the rest of data unchanged and still
            // returns true.
            System.arraycopy(buffer, 0, data, Math.max(offset, 0), len);

        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "read buffer exception "
                    + e.getMessage());
            return false;
        }


        // Logs the whole destination array, including bytes this call did not write.
        JXLog.d_bytes(TAG, "read buffer succeed", data);
        return true;
    }




    @Override
    public boolean readBuffer(byte[] header, byte[] body, long[] btime, int timeout) {

        if (!isConnected()) {
            return false;
        }

        if (mConnection == null) {
            JXLog.e(TAG, "mUSBConnection is null");
            return false;
        }

        if (epIn == null) {
            JXLog.e(TAG, "epIn is null");
            return false;
        }

        // btime[0] gets the time before the read and btime[1] the time after a successful one,
        // both elapsedRealtime milliseconds; btime needs at least two slots.
        btime[0] = SystemClock.elapsedRealtime();
        int len = 0;


        // One transfer fills header and body together, split by position: header.length bytes
        // first, the rest to body.
        byte[] buffer = new byte[header.length + body.length];

        len = mConnection.bulkTransfer(epIn, buffer, buffer.length, timeout);

        // Any positive count succeeds, even a short one, and both arrays are copied from the whole
        // buffer; e.g. header 4, body 8 and len 6 leave body bytes 2 to 7 as zero.
        if (len > 0) {
            JXLog.d_bytes(TAG, "readBuffer", buffer);
            btime[1] = SystemClock.elapsedRealtime();
            System.arraycopy(buffer, 0, header, 0, header.length);
            System.arraycopy(buffer, header.length, body, 0, body.length);
            return true;

        } else {
            // Zero or negative counts fail, and btime[1] keeps its previous value.
            JXLog.f(TAG, "failed to readBuffer");
            return false;
        }
    }


    /**
     * On a failed unlock the connection is closed, so the device must be opened again before
     * further use.
     */
    @Override
    public boolean isUnlock() {
        // 2 = print unlock
        if (!UnlockCmd.unlockIfNecessary(this, 2)) {
            closeConnection();
            return false;
        }
        return true;
    }

}
