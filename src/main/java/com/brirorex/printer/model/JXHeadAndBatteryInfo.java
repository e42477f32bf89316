/*
 * Decodes a fixed six-byte print head and battery report into public fields; parse rejects any
 * other length.
 */
package com.brirorex.printer.model;

import com.brirorex.printer.jxsdk.JXLog;

public class JXHeadAndBatteryInfo implements JXParser {

    public static final int STATE_UNCHARGED = 0;
    public static final int STATE_CHARGING = 1;
    public static final int STATE_CHARGED = 2;

    public int headTemperature;
    public int batteryVoltage;
    public int chargingState;
    public int batteryPercent;

    @Override
    public boolean parse(byte[] data) {
        if(data == null || data.length != 6){
            JXLog.e("JXHeadAndBatteryInfo","bad param !");
            return false;
        }
        // Temperature and voltage are two-byte little-endian unsigned values, so bytes 0x10, 0x0E
        // give 0x0E10 = 3600.
        headTemperature = bytes2Int(data,0,true);
        batteryVoltage = bytes2Int(data,2,true);
        // Byte 4 holds the charging state to compare with the STATE_ constants; other values pass
        // through unchecked.
        chargingState = byte2Int(data[4]);
        batteryPercent = byte2Int(data[5]);
        return true;
    }

    @Override
    public String toString() {
        return "打印头温度 " + headTemperature + "°C, "
                + "电池电压 " + batteryVoltage + " mv,"
                + "打印机状态 " + chargingState + ", "
                + "电池电量百分比 " + batteryPercent + "%";
    }
}
