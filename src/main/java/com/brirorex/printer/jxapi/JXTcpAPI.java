/*
 * Connects to a printer over TCP and finds printers on the local Wi-Fi network through one shared
 * instance obtained from getDefault. Discovery works in one of two ways: it broadcasts a UDP query
 * from Local_Port to Print_Port and parses semicolon-separated replies on a receiver thread, or it
 * submits one JXPingIP task per host of the local subnet to a thread pool. Both report through the
 * JXTcpListener set by setOnScanListener. openConnection probes the peer before marking it
 * connected, and the read and write methods return false unless isConnected reports true; errors
 * in writeBuffer and the readBuffer methods close everything through closeConnection.
 */
package com.brirorex.printer.jxapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.brirorex.printer.jxsdk.JXLog;
import com.brirorex.printer.jxsdk.JXTcpListener;
import com.brirorex.printer.model.JXPingIP;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JXTcpAPI implements JXInterfaceAPI {
    private static final String TAG = JXTcpAPI.class.getSimpleName();
    /**
     * Created lazily by getDefault; volatile so the double-checked lock there hands other threads
     * a fully built object.
     */
    private volatile static JXTcpAPI mDefault;
    /**
     * Target of the last openConnection call, reused by reopenConnection; 0 and empty until the
     * first call.
     */
    private int port = 0;
    private String ip = "";
    private Context context;

    /**
     * The socket and its two streams are set by openConnection and cleared together by
     * closeConnection; is and os stay null unless the liveness probe passes.
     */
    private Socket ipSocket;
    private InputStream is = null;
    private OutputStream os = null;

    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;

    private JXTcpListener listener;
    /**
     * UDP port the broadcast query is sent to.
     */
    public final static int Print_Port = 7200;
    /**
     * Local UDP port bound by the scan socket; isNotOccupied checks that it can be bound.
     */
    public final static int Local_Port = 7300;
    private DatagramSocket udpSocket;
    /**
     * Flag shared by the discovery threads: startScan() and responseUdp set it, cancelDiscovery
     * clears it, and the ping loop stops submitting addresses once it reads false.
     */
    private Boolean starScan = false;
    private ThreadPoolExecutor threadPool;
    /**
     * Cached result of the last liveness probe; isConnected returns this rather than checking the
     * socket again.
     */
    private Boolean socketConnected = false;

    /**
     * Bounds applied to caller timeouts in openConnection and readBuffer; e.g. 100 becomes 200 and
     * 60000 becomes 50000.
     */
    public final static int MAX_TIMEOUT = 50000;
    public final static int MIN_TIMEOUT = 200;

    /**
     * Package-private, so outside callers go through getDefault; the context supplies both system
     * services, which later methods fetch again if these fields are null.
     */
    JXTcpAPI(Context context) {
        this.context = context;
        //获取连接管理器对象
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Zero core threads, no upper bound and a SynchronousQueue: each ping task runs on an idle
        // pooled thread or a new one, never waits in a queue, and idle threads end after 60
        // seconds.
        threadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }

    /**
     * Only the context from the first call is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static JXTcpAPI getDefault(Context context) {
        if (mDefault == null) {
            synchronized (JXTcpAPI.class) {
                if (mDefault == null) {
                    mDefault = new JXTcpAPI(context);
                }
            }
        }
        return mDefault;
    }

    /**
     * Reports whether the Wi-Fi network is connected, not whether a printer socket is open.
     */
    public boolean isWifiConnected() {
        boolean isWifiConnect = false;

        if (connectivityManager == null)
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取NetworkInfo对象
        NetworkInfo networkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        isWifiConnect = networkInfo.isConnected();

        return isWifiConnect;
    }

    /**
     * Returns false while a scan socket exists; otherwise it briefly binds Local_Port and releases
     * it to check the port is free, and a SocketException on binding also yields false.
     */
    public boolean isNotOccupied() {
        if (udpSocket != null) {
            JXLog.d(TAG, "isOccupied   udpSocket is not null");
            return false;
        }

        try {
            udpSocket = new DatagramSocket(Local_Port);
            // Closing and clearing at once leaves the port free and the field null, so
            // startScan(int) can bind the same port.
            udpSocket.close();
            udpSocket = null;
            return true;
        } catch (SocketException e) {
            e.printStackTrace();
            JXLog.e(TAG, "isOccupied  Exception" + e.getMessage());
            return false;
        }
    }

    public void setOnScanListener(JXTcpListener listener) {
        this.listener = listener;
    }

    /**
     * Needs a listener and a free Local_Port, else returns false at once. The scan runs on a new
     * thread, so true only means it started: with sendBroadcast true a UDP broadcast runs for 10
     * seconds, otherwise the subnet is probed host by host.
     */
    public Boolean startDiscovery(final Boolean sendBroadcast) {
        if (listener == null || !isNotOccupied()) {
            JXLog.d(TAG, "startDiscovery   JXTcpListener is null");
            return false;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (sendBroadcast){
                    startScan(10 * 1000);
                }else{
                    startScan();
                }
            }
        }).start();

        return true;
    }

    /**
     * Clears the flag that stops the ping loop and drops the listener, so callbacks guarded by a
     * null check stop firing; the result is always true.
     */
    public boolean cancelDiscovery() {
        starScan = false;
        listener = null;
        return !starScan;
    }

    /**
     * Returns true only when the TCP connect succeeds and the one-byte probe in ipSocketConnected
     * does not see the peer close.
     */
    public boolean openConnection(String ip, int port, int timeoutMs) {
        if (timeoutMs < MIN_TIMEOUT)
            timeoutMs = MIN_TIMEOUT;
        if (timeoutMs > MAX_TIMEOUT)
            timeoutMs = MAX_TIMEOUT;

        try {
            JXLog.d(TAG, "openConnection   ip = " + ip + "  port = " + port);

            // The previous socket is closed before being replaced, and ip and port are stored
            // before connecting, so reopenConnection retries this target even if this connect
            // fails.
            if (ipSocket != null) {
                ipSocket.close();
            }
            this.ip = ip;
            this.port = port;

            ipSocket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(ip, port);
            ipSocket.connect(socketAddress, timeoutMs);
            // Requests 20*1024*4 = 81920 bytes; the system may grant a different size, which the
            // next line logs.
            ipSocket.setSendBufferSize(20 * 1024 * 4);
            JXLog.e(TAG, "openConnection  size =  " + ipSocket.getSendBufferSize());

            // The probe sets a 300 ms read timeout, so the 5-second timeout below has to be
            // applied after it to govern later reads.
            if (ipSocketConnected()) {
                // 设置超时时间
                ipSocket.setSoTimeout(5 * 1000);
                // 设置不延时发送
                ipSocket.setTcpNoDelay(true);
                is = ipSocket.getInputStream();
                os = ipSocket.getOutputStream();
                JXLog.d(TAG, "openConnection ipSocketConnected()= true");
                return true;
            } else {
                // closeConnection also resets socketConnected and nulls the fields, so isConnected
                // then returns false.
                closeConnection();
                return false;
            }

        } catch (IOException e) {
            e.printStackTrace();
            JXLog.e(TAG, "openConnection exception: " + e.getMessage());
            closeConnection();
            return false;
        }
    }

    /**
     * Binds the scan socket, starts the reply receiver, then sends the query once a second until
     * totalScanTime milliseconds have passed since entry; e.g. 10000 gives about ten sends.
     * Closing the socket at the end makes the receiver's blocked receive throw, which ends that
     * thread.
     */
    private void startScan(int totalScanTime) {
        long startTime = SystemClock.elapsedRealtime();
        try {
            // A leftover socket would keep Local_Port bound and make the new bind fail.
            if (udpSocket != null) {
                udpSocket.close();
                udpSocket = null;
            }
            udpSocket = new DatagramSocket(Local_Port);
            // The receiver has to start after the socket exists, because responseUdp returns
            // without doing anything while udpSocket is null.
            responseUdp();

            // The query is this fixed field list encoded in GBK; responseUdp reads replies as the
            // same five fields in the same order.
            String str = "mfg;model;cmd;ip;port;";
            byte[] bytes = str.getBytes("GBK");
            JXLog.d_bytes(TAG, "startScan  send cmd", bytes);
            DatagramPacket datagramPacket = new DatagramPacket(bytes, 0, bytes.length);

            datagramPacket.setPort(Print_Port);
            datagramPacket.setAddress(InetAddress.getByName("255.255.255.255"));

            // Elapsed time comes from the monotonic clock, so wall-clock changes do not shorten or
            // stretch the scan.
            while (SystemClock.elapsedRealtime() - startTime < totalScanTime) {
                udpSocket.send(datagramPacket);
                Thread.sleep(1000);
            }
            udpSocket.close();
            udpSocket = null;
            if (listener != null)
                listener.onScanEnd();
        } catch (IOException | InterruptedException e) {
            // On failure the socket is still released and onScanEnd still reported, so a set
            // listener hears the end on both paths of this method.
            if (udpSocket != null) {
                udpSocket.close();
                udpSocket = null;
            }
            if (listener != null)
                listener.onScanEnd();
            JXLog.e(TAG, "startScan  Exception" + e.getMessage());
        }

    }

    /**
     * If a ping scan is still flagged as running, this clears the flag and waits 500 ms so that
     * loop can read false and stop before the flag is set again.
     */
    private void startScan() {
        if (starScan) {
            starScan = false;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        starScan = true;
        final String dev_ip = getLocalIPAddress();
        final String prefix = dev_ip.substring(0, dev_ip.lastIndexOf(".") + 1);
        JXLog.d(TAG, "startScan  dev ip  = " + dev_ip);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Skips .0, .1 and .255; the 10 ms sleep between submissions spreads the 253
                    // tasks over about 2.5 seconds.
                    for (int i = 2; i < 255 && starScan; i++) {
                        String ip = prefix + String.valueOf(i);
                        JXPingIP jxPingIP = new JXPingIP(ip, listener);
                        threadPool.execute(jxPingIP);
                        Thread.sleep(10);
                    }

                    Thread.sleep(100);
                    // onScanEnd is reported 100 ms after the last task is submitted, whether or
                    // not the ping tasks have finished.
                    if (listener != null)
                        listener.onScanEnd();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * WifiInfo gives the address as an int, which intIP2StringIP turns into dotted form.
     */
    private String getLocalIPAddress() {
        if (wifiManager == null)
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        int ipAddress = info.getIpAddress();
        String cur_ip = intIP2StringIP(ipAddress);
        return cur_ip;
    }

    /**
     * The first octet sits in the low byte; e.g. 0x0101A8C0 gives 192 (0xC0), 168 (0xA8), 1 and 1,
     * i.e. 192.168.1.1. Zero, meaning no address, gives an empty string.
     */
    private String intIP2StringIP(int ip) {
        if (ip == 0)
            return "";
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    /**
     * Starts a thread that blocks on the scan socket and passes each well-formed reply to the
     * listener until receive throws, which happens once the socket is closed.
     */
    private void responseUdp() {

        if (udpSocket == null)
            return;

        starScan = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // One 1024-byte buffer is reused for every datagram; getLength gives the size
                    // of the current reply.
                    byte data[] = new byte[1024];
                    DatagramPacket datagramPacket = new DatagramPacket(data, data.length);

                    String mfg, model, cmd, ip;
                    int port;
                    String value;
                    while (true) {
                        udpSocket.receive(datagramPacket);
                        int length = datagramPacket.getLength();
                        value = new String(data, 0, length);
                        value = value.substring(0, value.lastIndexOf(";") + 1);
                        String[] values = value.split(";");
                        if (values.length < 5)
                            continue;
                        mfg = values[0];
                        model = values[1];
                        cmd = values[2].toUpperCase();
                        ip = values[3];
                        // A reply whose port is not a number is skipped.
                        try {
                            port = Integer.parseInt(values[4]);
                        } catch (NumberFormatException e) {
                            continue;
                        }

                        if (listener != null) {
                            listener.onReceive(mfg, model, cmd, ip, port);
                        }
                    }
                } catch (IOException e) {
                    // A non-null socket means the error came while the socket was still in use, so
                    // it is closed here; a null one means startScan already closed and cleared it,
                    // and onScanEnd is called here as well.
                    if (udpSocket != null) {
                        udpSocket.close();
                        udpSocket = null;
                        JXLog.e(TAG, "startScan  responseUdp" + e.getMessage());
                    } else {
                        if (listener != null)
                            listener.onScanEnd();
                    }
                    // Clearing the shared flag here also stops a ping loop that reads it.
                    starScan = false;
                }
            }
        }).start();

    }

    /**
     * Returns the cached probe result; a connection the peer drops later is only reflected once
     * some operation calls closeConnection.
     */
    @Override
    public boolean isConnected() {
        if (ipSocket == null)
            return false;
        return socketConnected;
    }

    /**
     * Waits up to 300 ms for one byte. A timeout means the peer is open and silent, so the flag
     * stays true; -1 means the peer closed, and any other I/O error also closes the connection and
     * clears the flag. A byte that does arrive is consumed here and not seen by later reads.
     */
    private boolean ipSocketConnected(){
        socketConnected = true;
        if (ipSocket != null){

            try{
                ipSocket.setSoTimeout(300);
                byte[] bytes = new byte[1];
                int value = ipSocket.getInputStream().read(bytes);
                JXLog.e(TAG, "ipSocketConnected  value = " + value);
                if (value == -1){
                    JXLog.d(TAG, "ipSocketConnected  连接失败");
                    closeConnection();
                }
            }catch(SocketTimeoutException e){
                JXLog.d(TAG, "ipSocketConnected  连接成功" + e.getMessage());
            }catch (IOException e){
                e.printStackTrace();
                closeConnection();
                JXLog.e(TAG, "ipSocketConnected  连接失败 Exception" + e.getMessage());
            }

        }else {
            socketConnected = false;
        }

        return socketConnected;
    }

    /**
     * Closes output, input and socket in that order, logging and ignoring each failure so the rest
     * still close; it always clears socketConnected and returns true.
     */
    @Override
    public boolean closeConnection() {
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                JXLog.d(TAG, "closeConnection  ioException = " + e.getMessage());
            }
            os = null;
        }

        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                JXLog.d(TAG, "closeConnection  ioException = " + e.getMessage());
            }
            is = null;
        }

        if (ipSocket != null) {
            try {
                ipSocket.close();
            } catch (IOException e) {
                JXLog.d(TAG, "closeConnection  ioException = " + e.getMessage());
            }
            ipSocket = null;
        }
        socketConnected = false;
        JXLog.d(TAG, "closeConnection  ");
        return true;
    }

    /**
     * Reconnects to the ip and port saved by the last openConnection after a 300 ms pause; an
     * interrupted pause is logged and the reconnect still runs.
     */
    @Override
    public boolean reopenConnection(int timeoutMs) {
        closeConnection();
        JXLog.e(TAG, "reopenConnection");
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
            JXLog.e(TAG, "reopenConnection exception: " + e.getMessage());
        }
        return openConnection(ip, port, timeoutMs);
    }

    /**
     * Discards bytes already waiting in the input stream; returns false when not connected.
     */
    @Override
    public boolean flushReadBuffer() {
        final int MAX_TEMP_SIZE = 64;
        int temp_length = 0;
        byte[] temp_buffer = new byte[MAX_TEMP_SIZE];
        if (!isConnected()) {
            return false;
        }
        if (is == null) {
            JXLog.e(TAG, " is is null when flushReadBuffer");
            return false;
        }
        // Drains in chunks of at most 64 bytes until available() reports 0; an I/O error is logged
        // and false is returned.
        while (true) {
            try {
                temp_length = is.available();
                if (temp_length == 0) {
                    break;
                } else if (temp_length > 0) {
                    // Each pass reads at most 64 bytes; e.g. 150 waiting bytes take passes of 64,
                    // 64 and 22, with 10 ms between them.
                    temp_length = temp_length > MAX_TEMP_SIZE ? MAX_TEMP_SIZE : temp_length;
                    is.read(temp_buffer, 0, temp_length);
                    JXLog.d_bytes(TAG, "flush Reader ", temp_buffer);
                }
            } catch (IOException e) {
                e.printStackTrace();
                JXLog.e(TAG, "io exception when flushReadBuffer");
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Public writes pass last_try false, so a failed write closes the connection and returns false
     * without reconnecting.
     */
    @Override
    public boolean writeBuffer(byte[] buffer, int offset, int size) {
        JXLog.d_bytes(TAG, "write buffer", buffer);
        return writeBuffer(buffer, offset, size, false);
    }

    /**
     * With last_try true a failed write closes, waits 200 ms, reopens with a 10-second timeout and
     * retries with last_try false, so at most one reconnect is made.
     */
    private boolean writeBuffer(byte[] buffer, int offset, int size, boolean last_try) {
        if (!isConnected()) {
            JXLog.e(TAG, "disconnected");
            return false;
        }
        if (ipSocket == null) {
            JXLog.e(TAG, "socket is null");
            return false;
        }

        if (os == null) {
            JXLog.e(TAG, "osSocket is null");
            return false;
        }

        JXLog.d_bytes(TAG, "writeBuffer", buffer);
        try {
            os.write(buffer, offset, size);
            os.flush();
            Thread.sleep(1);
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "writeBuffer exception: " + e.getMessage());
            if (!last_try) {
                closeConnection();
                return false;
            }

            // reconnect once and retry the write
            closeConnection();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            boolean result = reopenConnection(10000);
            if (result) {
                return writeBuffer(buffer, offset, size, false);
            } else {
                closeConnection();
                return false;
            }
        }
        return true;
    }

    /**
     * Clamps the timeout like openConnection, then chooses a fixed-length read for an offset of 0
     * or more, or a length-prefixed read otherwise; e.g. offset -3 gives ~(-3) = 2, so the length
     * byte is at index 2.
     */
    @Override
    public boolean readBuffer(byte[] buffer1, int offset, int length, int timeout) {
        if (!isConnected()) {
            return false;
        }
        if (ipSocket == null) {
            JXLog.e(TAG, "ipSocket is null");
            return false;
        }
        if (is == null) {
            JXLog.e(TAG, "is is null");
            return false;
        }
        if (timeout < MIN_TIMEOUT)
            timeout = MIN_TIMEOUT;
        if (timeout > MAX_TIMEOUT)
            timeout = MAX_TIMEOUT;

        // a negative offset encodes the position of the length byte as ~offset
        if (offset >= 0) {
            return readFixLengthBytes(buffer1, offset, length, timeout);
        } else {
            return readVariableLengthBytes(buffer1, ~offset, timeout);
        }
    }

    /**
     * Stores bytes from index 0 of buffer and succeeds once length bytes have arrived in total.
     * Each pass reads at most the bytes available at its start and resets the timer, so timeout
     * limits the gap between arrivals, not the whole read; e.g. length 10 arriving as 4 then 6
     * bytes leaves 6 and then 0 to read, and returns true.
     */
    private boolean readFixLengthBytes(byte[] buffer, int start, int length, int timeout) {
        try {
            int index = 0;
            int available, read_length;
            long startTime = SystemClock.elapsedRealtime();
            int temp_length = length;
            while (true) {
                if ((available = is.available()) > 0) {
                    read_length = 0;
                    int temp_byte;
                    while ((temp_byte = is.read()) != -1) {
                        // A reply longer than buffer closes the connection rather than writing
                        // past the array.
                        if (index >= buffer.length) {
                            JXLog.e(TAG, "readFixLengthBytes buffer too small, length = " + buffer.length);
                            closeConnection();
                            return false;
                        }
                        buffer[index++] = (byte) temp_byte;
                        read_length += 1;
                        if (index >= (length + start)) {
                            JXLog.d("readFixLengthBytes", "index = " + index + "_length = " + length + " break this read while");
                            break;
                        }
                        if (read_length >= available) {
                            JXLog.d("readFixLengthBytes", "available = " + available + "_read = " + read_length + " break this read while");
                            break;
                        }
                    }

                    temp_length -= read_length;
                    startTime = SystemClock.elapsedRealtime();
                }
                if (temp_length <= 0) {
                    JXLog.d_bytes("readFixLengthBytes", "read", buffer);
                    return true;
                }
                if (SystemClock.elapsedRealtime() - startTime > timeout) {
                    JXLog.e(TAG, "readFixLengthBytes timeout");
                    JXLog.d_bytes("readFixLengthBytes", "read timeout", buffer);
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
     * Reads start+1 header bytes, takes the byte at index start as the count of bytes that follow,
     * and returns true after reading them; e.g. start 2 with a length byte of 4 reads 2+1+4 = 7
     * bytes into indexes 0 to 6. As in the fixed read, the timer restarts whenever data arrives.
     */
    private boolean readVariableLengthBytes(byte[] buffer, int start, int timeout) {
        try {
            int temp_byte;
            int index = 0;
            // Starting at start+1 keeps the counter above zero before the length byte: with start
            // 2 it goes 2, then 1, and is replaced at index 2; a length byte of 0 returns right
            // there.
            int read_length = start + 1;
            long startTime = SystemClock.elapsedRealtime();
            while (true) {
                if (is.available() > 0) {
                    while ((temp_byte = is.read()) != -1) {
                        if (index >= buffer.length) {
                            JXLog.e(TAG, "readVariableLengthBytes buffer too small, length = " + buffer.length);
                            closeConnection();
                            return false;
                        }
                        buffer[index] = (byte) temp_byte;
                        read_length -= 1;
                        // the byte at position start holds the number of bytes still to come
                        if (index == start) {
                            read_length = buffer[index] & 0xFF;
                        }

                        if (read_length == 0) {
                            JXLog.d_bytes("readVariableLengthBytes", "read", buffer);
                            return true;
                        }
                        index += 1;
                    }
                    startTime = SystemClock.elapsedRealtime();
                }

                if (SystemClock.elapsedRealtime() - startTime > timeout) {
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


    /**
     * Fills nbuf and then vbuf from one stream, stopping after nbuf.length + vbuf.length bytes,
     * and stamps arrival times into t; e.g. with 2 and 3 bytes, index 1 sets t[0], index 2
     * switches to vbuf, and index 4 sets t[1] before filling vbuf[2]. Unlike the other reads, the
     * timeout counts from the start of the call and is capped at 20000 ms.
     */
    @Override
    public boolean readBuffer(byte[] nbuf, byte[] vbuf, long[] t, int timeout) {
        JXLog.d_bytes(TAG, "read buffer1", nbuf);
        JXLog.d_bytes(TAG, "read buffer2", vbuf);
        if (!isConnected()) {
            return false;
        }
        if (ipSocket == null) {
            JXLog.e(TAG, "btSocket is null");
            return false;
        }
        if (is == null) {
            JXLog.e(TAG, "is is null");
            return false;
        }
        if (timeout < MIN_TIMEOUT)
            timeout = MIN_TIMEOUT;
        try {
            if (timeout > 20000)
                timeout = 20000;

            int index = 0;
            int temp_byte;
            long startTime = SystemClock.elapsedRealtime();
            int buffer_length = nbuf.length + vbuf.length;
            boolean read_nbuf = true;
            while (true) {
                if (is.available() > 0) {
                    // The index test comes first, so once both arrays are full no further byte is
                    // read and extra data stays in the stream.
                    while (index < buffer_length && (temp_byte = is.read()) != -1) {
                        if (index == 0) read_nbuf = true;
                        else if (index == nbuf.length - 1) t[0] = SystemClock.elapsedRealtime();
                        else if (index == nbuf.length) read_nbuf = false;
                        else if (index == buffer_length - 1) t[1] = SystemClock.elapsedRealtime();
                        if (read_nbuf) {
                            nbuf[index] = (byte) temp_byte;
                        } else {
                            vbuf[index - nbuf.length] = (byte) temp_byte;
                        }
                        index += 1;
                    }
                }

                if (index == buffer_length) {
                    break;
                }

                if (SystemClock.elapsedRealtime() - startTime > timeout) {
                    JXLog.e(TAG, "read timeout and read index is " + index);
                    return false;
                }

                Thread.sleep(20);
            }
        } catch (Exception e) {
            JXLog.e(TAG, "read exception " + e.getMessage());
            closeConnection();
            return false;
        }
        return true;
    }

    /**
     * The unlock step is delegated to UnlockCmd with this connection and the value 2; if it
     * reports failure the connection is closed and false returned.
     */
    @Override
    public boolean isUnlock() {
        if (!UnlockCmd.unlockIfNecessary(this, 2)) {
            closeConnection();
            return false;
        }
        return true;
    }

    /**
     * Accepts the unlock type but ignores it; isUnlock always passes 2.
     */
    @Override
    public void setUnlockType(int unlockType) {

    }
}
