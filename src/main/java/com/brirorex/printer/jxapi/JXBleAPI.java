/*
 * Runs a Bluetooth Low Energy link to one peripheral at a time behind a process-wide singleton,
 * covering scanning with a 10-second watchdog, connecting, GATT setup, chunked writes and timed
 * reads. openConnection starts connectGatt through reflection and then polls connectState, while
 * mCallback moves the state forward: link up leads to service discovery, then an MTU request, then
 * onMtuChanged sizes the packets, picks a service from a fixed UUID table and enables
 * notifications before it sets STATE_CONNECTED. Every notification value is appended to a
 * BleDataCache, which the read methods poll every 20 ms until enough bytes arrive or the timeout
 * runs out. writeBuffer cuts data into maxPacketSize pieces and sends each through
 * writeBytesWithRetry. connectState, mGatt and the cache are shared between the calling thread and
 * the Bluetooth callback thread, and the connect, close, read and write methods block with
 * Thread.sleep.
 */
package com.brirorex.printer.jxapi;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.ActivityCompat;

import com.brirorex.printer.jxsdk.JXLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Implements JXInterfaceAPI over BLE. The constructor is package-private, so code outside the
 * package gets the shared instance through getDefault.
 */
public class JXBleAPI implements JXInterfaceAPI {

    private static final String TAG = JXBleAPI.class.getSimpleName();
    /**
     * Holds the application context taken in the constructor, so the long-lived singleton keeps no
     * reference to the caller's own context.
     */
    private Context context;
    private BluetoothAdapter btAdapter;
    /**
     * Filled by onCharacteristicChanged on the callback thread and drained by the readBuffer
     * variants on the caller's thread; flushReadBuffer empties it.
     */
    private BleDataCache mReader;

    public static final int STATE_NONE = 200;
    public static final int STATE_CONNECTING = 202;
    public static final int STATE_CONNECTED = 203;
    /**
     * Compared with the status argument of onConnectionStateChange when the current gatt
     * disconnects; openConnection's polling loop answers this state with one reconnect attempt.
     */
    public static final int STATE_BAD_CONNECT = 133;
    /**
     * Returned by getBTState when there is no adapter; it has the same value as
     * BluetoothAdapter.STATE_OFF, so callers can compare it with the adapter's own states.
     */
    public static final int STATE_OFF = 10;
    /**
     * Written by openConnection and closeConnection on the caller's thread and by mCallback on the
     * callback thread; openConnection learns the result of a connect only by polling this field.
     */
    private int connectState;
    private BluetoothDevice btDevice;
    private BluetoothGatt mGatt;
    private boolean btSupport;
    private BLE_Connection ble_connection;
    private LeScanWatchdog mScanWatchdog;
    private BluetoothAdapter.LeScanCallback userScanCallback;
    /**
     * Set as soon as a connect attempt starts, not only on success, so reopenConnection retries
     * the address of the last attempt even if that attempt failed.
     */
    private String mConnectedAddress;
    /**
     * Passed to UnlockCmd.unlockIfNecessary after each new connection; it starts at 0 and changes
     * only through setUnlockType.
     */
    private int mUnlockType;
    /**
     * Payload bytes per characteristic write. It is static, so every instance shares it, and it is
     * kept from the previous link until onMtuChanged sets it again. For example, with preferMtu
     * 185 and a device that grants 247, it becomes 182.
     */
    private static int maxPacketSize = 20;
    /**
     * MTU requested in onServicesDiscovered and used in onMtuChanged as the cap on the packet
     * size; changing it affects only connections set up afterwards.
     */
    private static int preferMtu = 185;
    /**
     * Milliseconds slept once before each writeBuffer call and again after every full-size packet,
     * so larger values slow down long writes in proportion to their packet count.
     */
    public static int sendDelay = 50;

    /**
     * Read timeouts are clamped into the range from MIN_TIMEOUT to MAX_TIMEOUT milliseconds before
     * any waiting starts.
     */
    public static final int MIN_TIMEOUT = 200;
    public static final int MAX_TIMEOUT = 50000;

    /**
     * Builds the helpers first and then sets btSupport from whether the system returns an adapter.
     * A device without Bluetooth still gets an instance, and most methods then return false or
     * null.
     */
    JXBleAPI(Context context) {
        ble_connection = new BLE_Connection();
        mReader = new BleDataCache();
        mUnlockType = 0;
        mScanWatchdog = new LeScanWatchdog();
        this.context = context.getApplicationContext();
        btAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (btAdapter == null)
            btSupport = false;
        else
            btSupport = true;
        setConnectState(STATE_NONE);
    }

    /**
     * volatile makes the double-checked locking in getDefault publish a fully constructed instance
     * to other threads.
     */
    volatile private static JXBleAPI mDefault = null;

    /**
     * Only the context of the first call is used; later calls return the same instance and ignore
     * their argument.
     */
    public static JXBleAPI getDefault(Context context) {
        if (mDefault == null) {
            synchronized (JXBleAPI.class) {
                if (mDefault == null)
                    mDefault = new JXBleAPI(context);
            }
        }
        return mDefault;
    }

    /**
     *
     * @param value greater than or equal to 0
     */
    public static boolean setSendDelay(int value) {
        // Negative values are rejected and leave the old delay in place; 0 is accepted and removes
        // the pauses.
        if (value >= 0) {
            sendDelay = value;
            return true;
        }
        return false;
    }

    /**
     * 设置mtu
     *
     * @param size the range of size should be 23-517
     */
    public static boolean setMTU(int size) {
        // Accepts any value from 0 to 517 inclusive. The new value is requested only at the next
        // service discovery, so it does not change a link that is already set up.
        if (size < 0 || size > 517) {
            JXLog.e(TAG, "mtu should be in range of 23-517");
            return false;
        }
        preferMtu = size;
        return true;
    }

    /**
     * 获取当前Mtu
     */
    public static int getMtu() {
        // Adds back the 3 bytes that onMtuChanged subtracts. With the default payload of 20 this
        // reports 23, and after a granted MTU of 185 it reports 185.
        return maxPacketSize + 3;
    }

    public boolean isBTSupport() {
        return btSupport;
    }

    /**
     * From API level 31 on, reading the adapter address needs BLUETOOTH_CONNECT. Without that
     * permission, or without an adapter, the method returns null.
     */
    public String getAddress() {
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            JXLog.e(TAG, "Need android.permission.BLUETOOTH_CONNECT permission ");
            return null;
        }
        if (btAdapter != null) {
            return btAdapter.getAddress();
        }
        return null;
    }

    public String getName() {
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            JXLog.e(TAG, "Need android.permission.BLUETOOTH_CONNECT permission ");
            return null;
        }
        if (btAdapter != null) {
            return btAdapter.getName();
        }
        return null;
    }

    /**
     * Passes the adapter's own state through, or reports STATE_OFF when the device has no adapter.
     */
    public int getBTState() {
        if (btAdapter != null) {
            return btAdapter.getState();
        } else {
            return STATE_OFF;
        }
    }

    public boolean isBTEnabled() {
        if (btAdapter != null) {
            return btAdapter.isEnabled();
        }
        return false;
    }

    private void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public int getConnectState() {
        return connectState;
    }

    /**
     * Returns true only when it asked a disabled adapter to turn on, and enable() only starts that
     * switch. An adapter that is already on, a missing adapter or an exception all give false.
     */
    public boolean openBluetooth() {
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            JXLog.e(TAG, "Need android.permission.BLUETOOTH_CONNECT permission ");
            return false;
        }
        try {
            if (btAdapter == null) {
                return false;
            } else if (!btAdapter.isEnabled()) {
                btAdapter.enable();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "open bluetooth exception: " + e.getMessage());
        }
        return false;
    }

    /**
     * Returns true when the adapter was already off or missing, as well as after asking it to turn
     * off; only a missing permission or an exception gives false.
     */
    public boolean closeBluetooth()
    {
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            JXLog.e(TAG, "Need android.permission.BLUETOOTH_CONNECT permission ");
            return false;
        }
        try {
            if (btAdapter != null && btAdapter.isEnabled()) {
                btAdapter.disable();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "close bluetooth exception: " + e.getMessage());
        }
        return false;
    }

    /**
     * Accepts durations from 1 to 300 seconds and opens the system's discoverable prompt.
     * FLAG_ACTIVITY_NEW_TASK is needed because the stored context is the application context and
     * not an Activity.
     */
    public boolean setDiscoverable(int time) {
        if (time > 0 && time <= 300) {
            if (btAdapter != null) {
                Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, time);
                discoverableIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(discoverableIntent);
                return true;
            }
            return false;
        } else {
            JXLog.e(TAG, "setDiscoverable error time:" + time);
            return false;
        }

    }

    public boolean startLeScan(UUID[] uuids, LeScanCallback callback) {
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            JXLog.e(TAG, "Need android.permission.BLUETOOTH_SCAN permission ");
            return false;
        }
        if (btAdapter != null && btAdapter.getState() == BluetoothAdapter.STATE_ON) {
            // Stops any earlier scan first, which also clears userScanCallback and disarms the
            // watchdog, then pauses 20 ms before the new scan starts.
            stopLeScan();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Has to be set after stopLeScan, because stopLeScan clears it. The adapter is always
            // handed mScanCallback, never the caller's callback itself.
            userScanCallback = callback;
            // Arms a stop 10 seconds from now; startLeScan on the watchdog cancels any earlier
            // timer first.
            mScanWatchdog.startLeScan();
            btAdapter.startLeScan(uuids, mScanCallback);
            return true;
        }
        return false;
    }

    /**
     * Same sequence as the filtered variant above, but scans for every device instead of only
     * those advertising the given UUIDs.
     */
    public boolean startLeScan(LeScanCallback callback) {
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            JXLog.e(TAG, "Need android.permission.BLUETOOTH_SCAN permission ");
            return false;
        }
        if (btAdapter != null && btAdapter.getState() == BluetoothAdapter.STATE_ON) {
            stopLeScan();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            userScanCallback = callback;
            mScanWatchdog.startLeScan();
            btAdapter.startLeScan(mScanCallback);
            return true;
        }
        return false;
    }

    /**
     * Clears userScanCallback before stopping, so results that arrive late are dropped by
     * mScanCallback instead of reaching the old caller.
     */
    public void stopLeScan() {
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            JXLog.e(TAG, "Need android.permission.BLUETOOTH_SCAN permission ");
            return;
        }
        userScanCallback = null;
        btAdapter.stopLeScan(mScanCallback);
        mScanWatchdog.stopLeScan();
    }

    /**
     * The only callback ever registered with the adapter, so stopLeScan can stop any scan by
     * passing this same object while the callback the caller supplied is swapped in and out.
     */
    private LeScanCallback mScanCallback = new LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            if (userScanCallback != null) {
                userScanCallback.onLeScan(device, rssi, scanRecord);
            }
        }
    };

    public BluetoothDevice getRemoteDevice(String mac) {
        return btAdapter.getRemoteDevice(mac);
    }

    /**
     * Public entry point, which allows one reconnect attempt after a bad-connection status.
     */
    public boolean openConnection(String mac) {
        return openConnection(mac, false);
    }

    /**
     * onlyOnce is true only when called from reopenConnection. A second bad-connection status then
     * returns false instead of starting another reconnect, which bounds the recursion to one
     * retry.
     */
    private boolean openConnection(String mac, boolean onlyOnce) {
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            JXLog.e(TAG, "Need android.permission.BLUETOOTH_CONNECT permission ");
            return false;
        }
        if (btAdapter == null) {
            return false;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            JXLog.e(TAG, "bad mac address");
            return false;
        }
        btDevice = btAdapter.getRemoteDevice(mac);
        try {
            // If a connection already exists, the same address returns at once, and a different
            // address first closes the old link and waits 50 ms.
            if (isConnected()) {
                if (mac.equals(mConnectedAddress)) {
                    JXLog.d(TAG, "already connected");
                    return true;
                } else {
                    //not same device
                    closeConnection();
                    Thread.sleep(50);
                }
            }
            // While a connect to the same address is still pending, the method waits up to 20
            // seconds, checking every 10 ms, instead of starting a second connectGatt. A pending
            // connect to another address is closed first.
            if (isConnecting()) {
                if (mac.equals(mConnectedAddress)) {
                    JXLog.d(TAG, "connecting just wait");
                    long t = SystemClock.elapsedRealtime();
                    while (!isConnected()) {
                        if (SystemClock.elapsedRealtime() - t > 20000) {
                            JXLog.f(TAG, "connecting timeout");
                            return false;
                        }
                        Thread.sleep(10);
                    }
                    JXLog.d(TAG, "old connecting to connected");
                    return true;
                } else {
                    closeConnection();
                    Thread.sleep(50);
                }
            }
            try {
                // Looks up the four-argument connectGatt that takes a transport, so the link is
                // opened over LE. If the lookup or the call throws, the error is only printed,
                // mGatt is not set, and the polling below runs until its timeout.
                Method connect = BluetoothDevice.class.getMethod("connectGatt", Context.class,
                        boolean.class, BluetoothGattCallback.class, int.class);

                if (connect != null) {
                    try {
                        mGatt = (BluetoothGatt) connect.invoke(btDevice, context, false, mCallback, 2);// 2 = TRANSPORT_LE
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            // The address and the CONNECTING state are recorded before polling starts. mCallback
            // moves the state to CONNECTED only after onMtuChanged finishes setup, or to
            // BAD_CONNECT or NONE when the link drops.
            mConnectedAddress = mac;
            setConnectState(STATE_CONNECTING);
            long t = SystemClock.elapsedRealtime();
            // Polls every 20 ms. A bad-connection state either fails or reconnects once, depending
            // on onlyOnce. After 10 seconds without success the link is closed and false is
            // returned.
            while (!isConnected()) {
                if (this.isBadConnect()) {
                    if (onlyOnce) {
                        JXLog.d(TAG, "bad connection, connect failed");
                        return false;
                    }
                    JXLog.d(TAG, "bad connection, try to reopenConnection");
                    // The reconnect passes onlyOnce as true, so at most one extra attempt follows
                    // a bad-connection status.
                    return reopenConnection(10000);
                }
                if (SystemClock.elapsedRealtime() - t > 10000) {
                    JXLog.f(TAG, "check connect timeout, connect failed");
                    closeConnection();
                    return false;
                }
                Thread.sleep(20);
            }
            // Waits 100 ms after setup before the unlock step. An unlock failure closes the new
            // link, so the caller gets false with no connection left open.
            Thread.sleep(100);
            JXLog.d(TAG, "new connection is created");
            if (!UnlockCmd.unlockIfNecessary(this, mUnlockType)) {
                closeConnection();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "openConnection exception " + e.getMessage());
            return false;
        }
    }

    private boolean isConnecting() {
        return connectState == STATE_CONNECTING;
    }

    @Override
    public void setUnlockType(int type) {
        mUnlockType = type;
    }

    @Override
    public boolean isConnected() {
        return connectState == STATE_CONNECTED;
    }

    private boolean isBadConnect() {
        return connectState == STATE_BAD_CONNECT;
    }

    /**
     * Calls the gatt's refresh method through reflection and returns its result. It returns false
     * for a null gatt or when the lookup or call throws.
     */
    private boolean clearCache(BluetoothGatt gatt) {
        if (gatt != null) {
            try {
                Method refreshMethod = gatt.getClass().getMethod("refresh");
                if (refreshMethod != null) {
                    return (Boolean) refreshMethod.invoke(gatt);
                }else {
                    JXLog.d(TAG,"clear gatt cache");
                }
            } catch (Exception e) {
                e.printStackTrace();
                JXLog.e(TAG, "An exception occurred while refreshing device");
            }
        }
        return false;
    }


    /**
     * Always clears mGatt, even when the permission check inside fails. In that case the gatt
     * itself stays open and the state is unchanged.
     */
    @Override
    public boolean closeConnection() {
        boolean result = closeConnection(mGatt);
        mGatt = null;
        return result;
    }

    /**
     * How far the close goes depends on connectState. A connected link is disconnected and closed.
     * A pending or bad connect gets a one-second pause and is then disconnected and closed. Any
     * other state only closes the gatt. After the permission check it always sets STATE_NONE and
     * returns true, even when the calls throw.
     */
    private boolean closeConnection(BluetoothGatt gatt) {
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            JXLog.e(TAG, "Need android.permission.BLUETOOTH_CONNECT permission ");
            return false;
        }
        try {
            if (gatt == null) {
                JXLog.d(TAG, "close and Gatt is null ");
            } else if (isConnected()) {
                gatt.disconnect();
                gatt.close();
            } else if (isConnecting() || isBadConnect()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (gatt != null) {
                    gatt.disconnect();
                    gatt.close();
                }
            } else {
                gatt.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "exception when closeConnection ,exception=" + e.getMessage());
        }
        setConnectState(STATE_NONE);
        return true;
    }

    @Override
    public boolean reopenConnection(int timeout) {
        closeConnection();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return openConnection(mConnectedAddress, true);
    }

    /**
     * Runs on the Bluetooth callback thread and drives setup from link up through discovery and
     * MTU exchange to notification setup, changing connectState along the way.
     */
    private BluetoothGattCallback mCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                JXLog.e(TAG, "Need android.permission.BLUETOOTH_CONNECT permission ");
                return;
            }
            JXLog.d(TAG, "onConnectionStateChange status = " + status + "_newState = " + newState);
            // Link up is only the first step: the state stays STATE_CONNECTING until onMtuChanged
            // finishes setup. Connection events for any gatt other than mGatt only close that
            // gatt.
            if (mGatt != null && mGatt.equals(gatt) && newState == BluetoothProfile.STATE_CONNECTED) {// 连接成功
                // Waits 200 ms and starts service discovery. The result arrives in
                // onServicesDiscovered, and the return skips the closeConnection at the end of the
                // method.
                setConnectState(STATE_CONNECTING);
                JXLog.d(TAG, "connect to GATT service.");
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                gatt.discoverServices();
                return;
            } else if (mGatt != null && mGatt.equals(gatt) && newState == BluetoothProfile.STATE_DISCONNECTED) {// 连接中断
                // A disconnect with the bad-connection status makes openConnection reconnect once.
                // Any other status sets STATE_NONE, which openConnection does not test for, so it
                // keeps polling until its 10-second timeout.
                if (status == STATE_BAD_CONNECT) {
                    setConnectState(STATE_BAD_CONNECT);
                } else {
                    setConnectState(STATE_NONE);
                }
                JXLog.d(TAG, "disconnect to GATT service.");
                return;
            } else if (newState == BluetoothProfile.STATE_CONNECTED || newState == BluetoothProfile.STATE_DISCONNECTED) {// 异常关闭
                JXLog.d(TAG, "close last gatt not closed");
                gatt.close();
                return;
            } else {
                // Any other newState, such as connecting or disconnecting, clears that gatt's
                // cache and then falls through to close it, which also resets connectState to
                // STATE_NONE.
                JXLog.e(TAG, "force stop when otherState = " + newState);
                clearCache(gatt);//为了清除gatt缓存
            }
            // the other status or states which
            // not handled
            closeConnection(gatt);// 连接失败
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                JXLog.e(TAG, "Need android.permission.BLUETOOTH_CONNECT permission ");
                return;
            }
            JXLog.d(TAG, "onServicesDiscovered status = " + status);
            // Requests preferMtu only for the current gatt after a successful discovery. If
            // discovery fails or the request cannot be sent, onMtuChanged is never reached, the
            // state stays CONNECTING, and openConnection gives up after its 10-second timeout.
            if (mGatt != null && mGatt.equals(gatt) && status == BluetoothGatt.GATT_SUCCESS) {
                if (!gatt.requestMtu(preferMtu)) {
                    JXLog.e(TAG, "request mtu failed, current mtu = " + maxPacketSize);
                }
            } else {
                JXLog.e(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            JXLog.d(TAG, "onMtuChanged, mtu = " + mtu + " ,status= " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The packet size is the smaller of the granted and the preferred MTU, minus 3.
                // With preferMtu 185, a granted 247 gives 182 and a granted 100 gives 97.
                if (mtu > preferMtu) {
                    maxPacketSize = preferMtu - 3;
                } else {
                    maxPacketSize = mtu - 3;
                }
                JXLog.d(TAG, "set mtu success, maxPackageSize = " + maxPacketSize);
            } else {
                JXLog.e(TAG, "set mtu failed , status = " + status + " mtu = " + mtu);
                // On a failed MTU exchange the payload falls back to 20 bytes, the size that fits
                // the minimum MTU of 23. Setup then continues as after a successful exchange.
                maxPacketSize = 20;
            }
            // Clears the previous choice and searches the UUID table. Only when a pair is found
            // and notifications start does the state become CONNECTED, which releases
            // openConnection's polling loop; otherwise the link is closed.
            ble_connection.reset();
            if (ble_connection.findServices(gatt)) {
                if (ble_connection.startNotify()) {
                    setConnectState(STATE_CONNECTED);
                    return;
                }
            }
            closeConnection();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Ignores write reports once mGatt has been cleared by closeConnection; otherwise the
            // written value is only logged.
            if (mGatt == null) {
                return;
            }
            JXLog.d_bytes(TAG, "onCharacteristicWrite___status= " + status, characteristic.getValue());
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Each notification value is appended to mReader. If the cache has no room left, write
            // returns -1 and the whole chunk is dropped after a log line.
            byte[] data = characteristic.getValue();
            mReader.write(data, 0, data.length);
            JXLog.d_bytes(TAG, "notifyChanged", characteristic.getValue());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only logs. The bytes the read methods return come from notifications, not from this
            // read result.
            super.onCharacteristicRead(gatt, characteristic, status);
            JXLog.d_bytes(TAG, "onCharacteristicRead", characteristic.getValue());
        }
    };

    /**
     * Holds the service and the write and notify characteristics chosen for the current gatt;
     * onMtuChanged fills them and the read and write paths use them.
     */
    private class BLE_Connection {
        /**
         * Descriptor that startNotify writes with ENABLE_NOTIFICATION_VALUE on the chosen notify
         * characteristic.
         */
        private final String DEFAULT_CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID = "00002902-0000-1000-8000-00805f9b34fb";
        private final String ISSC_GATT_SERVICE_UUID = "49535343-FE7D-4AE5-8FA9-9FAFD205E455";
        private final String ISSC_GATT_WRITE_CHARC_UUID = "49535343-8841-43F4-A8D4-ECBE34729BB3";
        private final String ISSC_GATT_NOTIFY_CHARC_UUID = "49535343-1E4D-4BD9-BA61-23C647249616";

        private final String DEFAULT_GATT_SERVICE_UUID = "49535343-FE7D-4AE5-8FA9-9FAFD205E455";
        private final String DEFAULT_GATT_WRITE_CHARC_UUID = "49535343-8841-43F4-A8D4-ECBE34729BB3";
        private final String DEFAULT_GATT_NOTIFY_CHARC_UUID = "49535343-1E4D-4BD9-BA61-23C647249616";
        private final String IVT_GATT_SERVICE_UUID = "0000ff00-0000-1000-8000-00805f9b34fb";
        private final String IVT_GATT_WRITE_CHARC_UUID = "0000ff02-0000-1000-8000-00805f9b34fb";
        private final String IVT_GATT_NOTIFY_CHARC_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
        private final String IVT_I81_WIFI_SERVICE_UUID = "0000ff20-0000-1000-8000-00805f9b34fb";
        private final String IVT_I81_WIFI_WRITE_CHARC_UUID = "0000ff22-0000-1000-8000-00805f9b34fb";
        private final String IVT_I81_WIFI_NOTIFY_CHARC_UUID = "0000ff21-0000-1000-8000-00805f9b34fb";
        private final String E1_GATT_SERVICE_UUID = "000018f0-0000-1000-8000-00805f9b34fb";
        private final String E1_GATT_WRITE_CHARC_UUID = "00002af1-0000-1000-8000-00805f9b34fb";
        private final String E1_GATT_NOTIFY_CHARC_UUID = "00002af0-0000-1000-8000-00805f9b34fb";
        private final String E2_GATT_SERVICE_UUID = "0000ffb0-0000-1000-8000-00805f9b34fb";
        private final String E2_GATT_WRITE_CHARC_UUID = "0000ffb1-0000-1000-8000-00805f9b34fb";
        private final String E2_GATT_NOTIFY_CHARC_UUID = "0000ffb2-0000-1000-8000-00805f9b34fb";

        /**
         * These stay null until findServices succeeds. writeBuffer and readBuffer check the write
         * and notify characteristics for null before use.
         */
        public BluetoothGattService bleService;
        public BluetoothGattCharacteristic notifyCharacteristic;
        public BluetoothGattCharacteristic writeCharacteristic;
        /**
         * Search order for findServices: the first entry whose service and both characteristics
         * exist on the device is used. Each DeviceUUID takes its notify id before its write id.
         */
        public final List<DeviceUUID> DEVICE_UUID_LIST = Arrays.asList(
                new DeviceUUID(DEFAULT_GATT_SERVICE_UUID, DEFAULT_GATT_NOTIFY_CHARC_UUID, DEFAULT_GATT_WRITE_CHARC_UUID, DEFAULT_CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID),
                new DeviceUUID(IVT_GATT_SERVICE_UUID, IVT_GATT_NOTIFY_CHARC_UUID, IVT_GATT_WRITE_CHARC_UUID, DEFAULT_CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID),
                new DeviceUUID(ISSC_GATT_SERVICE_UUID, ISSC_GATT_NOTIFY_CHARC_UUID, ISSC_GATT_WRITE_CHARC_UUID, DEFAULT_CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID),
                new DeviceUUID(IVT_I81_WIFI_SERVICE_UUID, IVT_I81_WIFI_NOTIFY_CHARC_UUID, IVT_I81_WIFI_WRITE_CHARC_UUID, DEFAULT_CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID),
                new DeviceUUID(E1_GATT_SERVICE_UUID, E1_GATT_NOTIFY_CHARC_UUID, E1_GATT_WRITE_CHARC_UUID, DEFAULT_CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID),
                new DeviceUUID(E2_GATT_SERVICE_UUID, E2_GATT_NOTIFY_CHARC_UUID, E2_GATT_WRITE_CHARC_UUID, DEFAULT_CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID)
        );

        /**
         * Holds one candidate set of UUID strings. The constructor order is service, notify,
         * write, descriptor, which differs from the order in which findCharacteristic reads them.
         */
        private class DeviceUUID {
            public String serviceId;
            public String notifyId;
            public String writeId;
            public String descriptor;

            public DeviceUUID(String serviceId, String notifyId, String writeId, String descriptor) {
                this.serviceId = serviceId;
                this.notifyId = notifyId;
                this.writeId = writeId;
                this.descriptor = descriptor;
            }
        }

        public BLE_Connection() {
        }

        /**
         * Called before each search so that a choice from an earlier link cannot carry over when
         * no entry matches.
         */
        public void reset() {
            bleService = null;
            notifyCharacteristic = null;
            writeCharacteristic = null;
        }

        /**
         * Needs both characteristics. It turns on local notification delivery and then writes the
         * descriptor so the peripheral starts sending. It still returns true when the descriptor
         * is missing, and the result of the descriptor write is not checked.
         */
        public boolean startNotify() {
            if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                JXLog.e(TAG, "Need android.permission.BLUETOOTH_CONNECT permission ");
                return false;
            }
            if (writeCharacteristic == null || notifyCharacteristic == null) {
                return false;
            }
            // Writes without response return without waiting for an acknowledgement from the
            // peripheral, which is what lets writeBuffer send packets back to back with only
            // sendDelay between them.
            writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            // Enable notification
            if (!mGatt.setCharacteristicNotification(notifyCharacteristic, true)) {
                JXLog.e(TAG, "setNotify failed");
                return false;
            }

            // setCharacteristicNotification only affects delivery on this side, so the peripheral
            // must also be told through this descriptor before it sends notifications.
            BluetoothGattDescriptor descriptor = ble_connection.notifyCharacteristic.getDescriptor(UUID.fromString(DEFAULT_CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID));
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                mGatt.writeDescriptor(descriptor);
                JXLog.i(TAG, "setDescriptor:" + DEFAULT_CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID);
            }
            return true;
        }

        public boolean findServices(BluetoothGatt gatt) {
            for (DeviceUUID uuid : DEVICE_UUID_LIST) {
                // A service that exists but lacks either characteristic does not stop the search;
                // the loop moves on to the next entry.
                BluetoothGattService bleService = gatt.getService(UUID.fromString(uuid.serviceId));
                if (bleService != null && findCharacteristic(bleService, uuid)) {
                    return true;
                }
            }
            // When no entry matched, bleService is still null after the earlier reset, so reset
            // clears all three fields again and false is returned.
            if (this.bleService == null) {
                reset();
                JXLog.e(TAG, "no available characteristic, close connection");
            }
            return false;
        }

        private boolean findCharacteristic(BluetoothGattService bleService, DeviceUUID uuid) {
            // An entry matches only if both characteristics are found in the same service, and
            // only then are all three fields set together.
            BluetoothGattCharacteristic writeCharac = bleService.getCharacteristic(UUID.fromString(uuid.writeId));
            BluetoothGattCharacteristic notifyCharac = bleService.getCharacteristic(UUID.fromString(uuid.notifyId));
            if (writeCharac != null && notifyCharac != null) {
                JXLog.d(TAG, "found characteristics write=" + uuid.writeId + "\n notify=" + uuid.notifyId);
                this.bleService = bleService;
                writeCharacteristic = writeCharac;
                notifyCharacteristic = notifyCharac;
                return true;
            }
            return false;
        }

    }

    @Override
    public boolean flushReadBuffer() {
        // Resets both cache indexes, which discards any unread bytes and frees the whole 4096-byte
        // capacity again.
        mReader.flush();
        return true;
    }

    @Override
    public boolean writeBuffer(byte[] buffer, int offset, int length) {
        // Refuses to write unless setup has reached STATE_CONNECTED and a write characteristic was
        // chosen.
        if (!isConnected() || ble_connection.writeCharacteristic == null) {
            JXLog.e(TAG, "disconnected");
            return false;
        }
        try {
            Thread.sleep(sendDelay);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        JXLog.d_bytes(TAG, "writeBuffer", buffer);
        byte[] data;
        // A copy is made only when a slice of the buffer is requested; a full buffer is sent as it
        // is.
        if (offset != 0 || length != buffer.length) {
            data = new byte[length];
            System.arraycopy(buffer, offset, data, 0, length);
        } else {
            data = buffer;
        }
        int len = data.length;
        int index = 0;
        // Example with maxPacketSize 20 and 50 bytes: two full packets of 20 bytes, each followed
        // by sendDelay, then a final packet of 10 bytes, for 3 packets in total. Any packet that
        // fails all retries ends the write with false, and the packets already sent are not
        // undone.
        if (len > maxPacketSize) {
            // One array is reused for every full packet, and the value is set again on each pass.
            byte temp[] = new byte[maxPacketSize];
            int curIndex = 0;
            int packetIndex = 0;
            while (len >= maxPacketSize) {
                System.arraycopy(data, curIndex, temp, 0, maxPacketSize);
                if (!writeBytesWithRetry(ble_connection, temp)) {
                    JXLog.f(TAG, "write packet failed current packet index=" + packetIndex);
                    return false;
                }
                curIndex += maxPacketSize;
                len -= maxPacketSize;
                packetIndex++;
                try {
                    Thread.sleep(sendDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A remainder shorter than maxPacketSize goes out in a freshly sized array, so the
            // last packet carries no padding.
            if (len > 0) {
                temp = new byte[len];
                System.arraycopy(data, curIndex, temp, 0, len);
                if (!writeBytesWithRetry(ble_connection, temp)) {
                    JXLog.f(TAG, "write packet failed current packet index=" + packetIndex);
                    return false;
                }
                packetIndex++;
            }
            JXLog.d(TAG, "write finished total packets = " + packetIndex);
            return true;
        } else {
            // Data no longer than one packet is sent in a single write, and the log reports one
            // packet.
            index = 0;
            if (!writeBytesWithRetry(ble_connection, data)) {
                JXLog.f(TAG, "write packet failed current packet index=" + index++);
                return false;
            }
            JXLog.d(TAG, "write finished total packets = " + (index + 1));
            return true;
        }
    }

    /**
     * Tries the write up to 3 times. After the first failure it sleeps 500 ms and after the second
     * 1000 ms, and after the third failure it returns false without sleeping. A null mGatt fails
     * at once.
     */
    private boolean writeBytesWithRetry(BLE_Connection ble_connection, byte[] data) {
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            JXLog.e(TAG, "Need android.permission.BLUETOOTH_CONNECT permission ");
            return false;
        }
        int maxCount = 3;
        int writeCount = 0;
        int sleep = 0;
        if (mGatt == null) {
            return false;

        }
        // writeCount is incremented in the test, so inside the body it is 1, 2 and 3 on the three
        // passes, which gives the 500 ms and 1000 ms waits.
        while ((writeCount++) < maxCount) {
            ble_connection.writeCharacteristic.setValue(data);
            if (mGatt.writeCharacteristic(ble_connection.writeCharacteristic)) {
                return true;
            } else {
                if (writeCount < maxCount) {
                    sleep = writeCount * 500;
                    try {
                        Thread.sleep(sleep);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (writeCount > 1) {
                        JXLog.d(TAG, "write packet Bytes retry " + (writeCount - 1) + " 次");
                    }
                }
            }
        }
        return false;
    }

    /**
     * 读取指定长度的数据
     * @param buffer
     * @param index  大于等于0时，按固定长度读取；小于0时，按位取反后为长度字段的位置
     * @param length index大于等于0时，为需要读取的长度
     * @param timeout
     */
    @Override
    public boolean readBuffer(byte[] buffer, int index, int length, int timeout) {
        if (Build.VERSION.SDK_INT >= 31 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            JXLog.e(TAG, "Need android.permission.BLUETOOTH_CONNECT permission ");
            return false;
        }
        if (!isConnected() || ble_connection.notifyCharacteristic == null) {
            JXLog.e(TAG, "disconnected");
            return false;
        }
        // Clamps the timeout, so 0 becomes 200 ms and 60000 becomes 50000 ms. The timeout counts
        // from the last time data arrived, not from the start of the call.
        if (timeout < MIN_TIMEOUT) {
            timeout = MIN_TIMEOUT;
        }
        if (timeout > MAX_TIMEOUT) {
            timeout = MAX_TIMEOUT;
        }
        // Asks the device for a characteristic read, but onCharacteristicRead only logs it; the
        // bytes read below come from notifications buffered in mReader.
        mGatt.readCharacteristic(ble_connection.notifyCharacteristic);
        // A non-negative index means a fixed length. A negative index carries the position of a
        // one-byte length field as its bitwise complement, so -5 means position 4.
        if (index >= 0) {
            return readFixLengthBytes(buffer, index, length, timeout);
        } else {
            return readVariableLengthBytes(buffer,~index,timeout);
        }
    }

    /**
     * Copies bytes from the start of buffer until length bytes have been stored. The index
     * argument is not used. Any exception closes the link and returns false.
     */
    private boolean readFixLengthBytes(byte[] buffer, int index, int length, int timeout){
        try {
            // Reset whenever a pass consumes bytes, so a slow but steady stream can take longer
            // than the timeout in total.
            long t = SystemClock.elapsedRealtime();
            int needLen = length;
            // bytes are stored from the start of the buffer
            int pos = 0;
            while (true) {
                int available = mReader.available();
                if (available > 0) {
                    int read = 0;
                    int b;
                    // One pass copies at most the number of bytes that were available when it
                    // began, and stops early once length bytes are stored. Bytes beyond length
                    // stay in the cache for the next read.
                    while (-1 != (b = mReader.read())) {
                        buffer[pos++] = (byte) b;
                        read++;
                        // Copying stops once length bytes are stored, so buffer must hold
                        // at least that many.
                        if (pos >= length) {
                            JXLog.d("readFixLengthBytes","index = "+pos+"_length = "+length+" break this read while");
                            break;
                        }
                        if (read >= available) {
                            JXLog.d("readFixLengthBytes","available = "+available+"_read = "+read+" break this read while");
                            break;
                        }
                    }
                    needLen -= read;
                    t = SystemClock.elapsedRealtime();
                }

                // Checked after every pass, so a pass that stores the last needed bytes returns
                // true at once without another 20 ms wait.
                if (needLen <= 0) {
                    JXLog.d_bytes("readFixLengthBytes", "read", buffer);
                    return true;
                }
                if (SystemClock.elapsedRealtime() - t > timeout) {
                    JXLog.e(TAG, "readFixLengthBytes timeout");
                    JXLog.d_bytes("readFixLengthBytes", "read", buffer);
                    return false;
                }
                Thread.sleep(20);
            }

        } catch (Exception e) {
            JXLog.e(TAG, "read exception " + e.getMessage());
            closeConnection();
            return false;
        }
    }

    /**
     * 读取不定长度的数据
     * @param buffer
     * @param i_size 长度字段的位置
     * @param timeout
     */
    private boolean readVariableLengthBytes(byte[] buffer, int i_size, int timeout){
        try {
            long t = SystemClock.elapsedRealtime();
            // needLen starts at i_size plus 1 so that it reaches 0 exactly when the length byte
            // has been stored, and is then replaced by that byte's value.
            int needLen = i_size+1;//在需要读取的数据长度中，加1字节的长度字段，长度字段不是真实的数据长度；
            int index = 0;
            while (true) {
                int available = mReader.available();
                if (available > 0) {
                    int b;
                    while (-1 != (b = mReader.read())) {
                        // Fails rather than writing past the end of the caller's buffer, and
                        // leaves any unread bytes in the cache.
                        if (index >= buffer.length) {
                            JXLog.e(TAG, "readVariableLengthBytes buffer too small, size = " + buffer.length);
                            return false;
                        }
                        buffer[index] = (byte) b;
                        needLen--;
                        if(index == i_size){//获取长度字段
                            // The length byte is signed, so values from 0x80 upward become
                            // negative and are rejected. The upper check ensures the announced
                            // bytes fit after the length byte: with a 6-byte buffer and i_size 2,
                            // the length can be at most 3.
                            needLen = buffer[index];
                            if (needLen < 0 || needLen >= buffer.length - index) {
                                JXLog.e(TAG, "readVariableLengthBytes bad length field = " + needLen);
                                return false;
                            }
                        }
                        if(needLen == 0){
                            JXLog.d_bytes("readVariableLengthBytes", "read", buffer);
                            return true;
                        }
                        index++;
                    }
                    // Reset only after a pass that consumed data, so the timeout measures the
                    // silence since the last byte received.
                    t = SystemClock.elapsedRealtime();
                }
                if (SystemClock.elapsedRealtime() - t > timeout) {
                    JXLog.e(TAG, "readVariableLengthBytes timeout");
                    JXLog.d_bytes("readVariableLengthBytes", "read", buffer);
                    return false;
                }
                Thread.sleep(20);
            }

        } catch (Exception e) {
            JXLog.e(TAG, "read exception " + e.getMessage());
            closeConnection();
            return false;
        }
    }

    @Override
    public boolean readBuffer(byte[] buffer1, byte[] buffer2, long[] t, int timeout) {
        if (!isConnected() || ble_connection.notifyCharacteristic == null) {
            JXLog.e(TAG, "disconnected");
            return false;
        }
        if (timeout < MIN_TIMEOUT) {
            timeout = MIN_TIMEOUT;
        }
        if (timeout > MAX_TIMEOUT) {
            timeout = MAX_TIMEOUT;
        }
        long t0 = SystemClock.elapsedRealtime();
        for (int i = 0; ; ) {
            try {
                if (i == 0) {
                    if (mReader.available() >= buffer1.length) {
                        // The stamps use wall-clock time for the caller, while the timeout check
                        // uses elapsedRealtime, which does not jump when the clock is changed.
                        t[0] = System.currentTimeMillis();
                        mReader.read(buffer1, 0, buffer1.length);
                        JXLog.d_bytes(TAG, "read buffer1 ", buffer1);
                        i = 1;
                    }
                } else if (mReader.available() >= buffer2.length) {
                    t[1] = System.currentTimeMillis();
                    mReader.read(buffer2, 0, buffer2.length);
                    JXLog.d_bytes(TAG, "read buffer2 ", buffer2);
                    return true;
                }

                if (SystemClock.elapsedRealtime() - t0 > timeout) {
                    JXLog.e(TAG, "readBuffer timeout " + timeout);
                    return false;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                e.printStackTrace();
                JXLog.e(TAG, "readBuffer exception " + e.getMessage());
            }
        }
    }

    @Override
    public boolean isUnlock() {
        // Runs the unlock step with the fixed type 2 rather than mUnlockType, and closes the link
        // when it fails.
        if (!UnlockCmd.unlockIfNecessary(this, 2)) {
            closeConnection();
            return false;
        }
        return true;
    }

    // buffers the data received from characteristic notifications
    class BleDataCache {
        /**
         * Fixed-size linear buffer: ret is where the next write goes and pos is where the next
         * read starts. Neither wraps, and consumed space comes back only through flush, so at most
         * 4096 bytes can arrive between two flushes.
         */
        public static final int MAX_BUFFER_SIZE = 4096; // 4K buffer
        private static final String TAG = "BlBuffer";

        /**
         * Also serves as the lock object for write, read and flush.
         */
        public byte[] mBuffer = new byte[MAX_BUFFER_SIZE];
        /**
         * Both indexes are volatile so that available can read them without taking the lock.
         */
        volatile private int ret = 0;
        volatile private int pos = 0;

        public BleDataCache() {

        }

        /* write buffer */
        int write(byte[] buffer, int offset, int length) {
            synchronized (mBuffer) {
                // All or nothing: with ret at 4090, a 10-byte chunk is refused with -1 and nothing
                // is stored.
                if (ret + length > MAX_BUFFER_SIZE) {
                    JXLog.e(TAG, "the sum of ret and length can't larger than "
                            + MAX_BUFFER_SIZE / 2);
                    return -1;
                }
                System.arraycopy(buffer, offset, mBuffer, ret, length);
                ret += length;
                return length;
            }
        }

        /* read buffer to uBuffer */
        int read(byte[] buffer, int offset, int length) {
            // Also all or nothing: asking for more than is available returns -1 and consumes
            // nothing. The check runs before the lock is taken.
            if (this.available() < length) {
                JXLog.e(TAG, "read length must smaller than length can read");
                return -1;
            }
            synchronized (mBuffer) {
                System.arraycopy(mBuffer, pos, buffer, offset, length);
                pos += length;
                return length;
            }
        }

        int read() {
            synchronized (mBuffer) {
                // Returns -1 when nothing is left. Otherwise the byte is masked to 0 to 255, so a
                // stored 0xFF is not mistaken for the end.
                if (pos >= ret) {
                    return -1;
                }
                return mBuffer[pos++] & 0xFF;
            }
        }

        /* get the readable legnth */
        public int available() {
            // Number of bytes written but not yet read, computed without the lock.
            return ret - pos;
        }

        /**
         * clear the data of the buffer
         */
        void flush() {
            // Resets both indexes under the lock, so a write or read running at the same moment
            // sees either the old or the new state, never half of each.
            synchronized (mBuffer) {
                this.ret = 0;
                this.pos = 0;
            }
        }
    }


    /**
     * Stops a scan ten seconds after it starts. Every start cancels the pending timer first, so
     * only the most recent scan's timer can fire.
     */
    private class LeScanWatchdog {
        private static final int SCAN_PERIOD = 10000;        // Stops scanning after 10 seconds.
        private Handler mHandler;

        LeScanWatchdog() {
            // Bound to the main looper, so the timer works no matter which thread starts the scan,
            // and the stop always runs on the main thread.
            mHandler = new Handler(Looper.getMainLooper());
        }

        public void startLeScan() {
            stopLeScan();
            JXLog.d(TAG, "LeScanWatchdog wang wang");
            mHandler.postDelayed(mRunnable, SCAN_PERIOD);
        }

        public void stopLeScan() {
            JXLog.d(TAG, "LeScanWatchdog exit");
            mHandler.removeCallbacks(mRunnable);
        }

        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                JXLog.d(TAG, "LeScanWatchdog leScan timeout 10s, force stop");
                // Stops only if the scan is still running, which is the case while
                // userScanCallback is set; stopLeScan has already cleared it for scans stopped by
                // hand.
                if (userScanCallback != null) {
                    JXBleAPI.this.stopLeScan();
                }
            }
        };
    }
}
