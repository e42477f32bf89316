/*
 * Runs one system ping to the given address and, when ping exits with status 0, reports the
 * address to the listener on the main thread. A failed or interrupted ping only prints a stack
 * trace and sends nothing, so callers get no callback then. run blocks until ping ends, so it
 * belongs on a worker thread.
 */
package com.brirorex.printer.model;

import android.os.Handler;
import android.os.Looper;

import com.brirorex.printer.jxsdk.JXLog;
import com.brirorex.printer.jxsdk.JXTcpListener;

import java.io.IOException;

public class JXPingIP implements Runnable {

    private static final String TAG = "JXPingIP";
    private String ip;
    private JXTcpListener listener;
    /**
     * Bound to the main looper so onAllReceive runs on the UI thread whichever thread calls run.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public JXPingIP(String url, JXTcpListener listener) {
        this.ip = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        Process process = null;
        try {
            // 地址作为单独参数传入，避免被解析为额外选项
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", String.valueOf(ip)});
            //返回0表示成功
            int exitValue;
            // Blocks until the ping process ends; an interrupt lands in the catch below with no
            // callback.
            exitValue = process.waitFor();
            if(exitValue == 0){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener != null){
                            listener.onAllReceive(ip);
                            JXLog.d(TAG," get ip = " + ip);
                        }
                    }
                });
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
