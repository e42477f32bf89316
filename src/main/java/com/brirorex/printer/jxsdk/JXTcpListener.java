package com.brirorex.printer.jxsdk;

public interface JXTcpListener {
    /**
     * 收到设备信息
     *
     * @param ip         设备ip
     * @param macAddress macAddress
     * @param deviceName 设备名称
     * @param remainder  剩余次数
     */
    void onReceive(String ip, String port, String macAddress, String deviceName, int remainder);

    /***
     * 通知新广播接收结束
     */
    void onScanEnd();

    /**
     * Receives the whole raw reply text, not split into fields.
     */
    void onAllReceive(String str);
}
