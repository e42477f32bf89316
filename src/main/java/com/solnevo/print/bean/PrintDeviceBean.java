package com.solnevo.print.bean;

import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;

import com.solnevo.sdk.Bean.DeviceDetailsBean;
import com.solnevo.sdk.Bean.PrinterState;

/**
 * 打印机设备：连接方式、机型、名称/地址、蓝牙或USB设备、设备详情与状态
 */
public class PrintDeviceBean {
    private int connectType;
    private int deviceType;
    private String deviceName;
    private String deviceTypeName;
    private String deviceImage;
    private String deviceAddress;
    private BluetoothDevice bluetoothDevice;
    private UsbDevice usbDevice;
    private DeviceDetailsBean deviceDetails;
    private PrinterState printerState;
    private int settings;
    private int isPaired;

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getDeviceImage() {
        return deviceImage;
    }

    public void setDeviceImage(String deviceImage) {
        this.deviceImage = deviceImage;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public void setUsbDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    public DeviceDetailsBean getDeviceDetails() {
        return deviceDetails;
    }

    public void setDeviceDetails(DeviceDetailsBean deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public PrinterState getPrinterState() {
        return printerState;
    }

    public void setPrinterState(PrinterState printerState) {
        this.printerState = printerState;
    }

    public int getSettings() {
        return settings;
    }

    public void setSettings(int settings) {
        this.settings = settings;
    }

    public int getIsPaired() {
        return isPaired;
    }

    public void setIsPaired(int isPaired) {
        this.isPaired = isPaired;
    }
}
