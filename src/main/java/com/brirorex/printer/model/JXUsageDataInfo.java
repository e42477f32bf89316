/*
 * Decodes a sixteen-byte usage counter reply into power and cover counts and printed dots, with a
 * length derived from the dots.
 */
package com.brirorex.printer.model;

public class JXUsageDataInfo implements JXParser {

    public int totalPowerOffCount;
    public int totalCoverOpenCount;
    public int totalPowerOnCount;
    public int totalPrintPoints;
    public float totalPrintLength;


    @Override
    public boolean parse(byte[] bytes) {
        if(bytes == null || bytes.length != 16){
            return false;
        }
        // Three 32-bit little-endian counters at offsets 4, 8 and 12; bytes 0 to 3 are ignored.
        totalPowerOffCount = bytes2Int(bytes,4,false);
        // Power-on count is not read from the reply but taken as one more than power-off.
        totalPowerOnCount = totalPowerOffCount + 1;
        totalCoverOpenCount = bytes2Int(bytes,8,false);
        totalPrintPoints = bytes2Int(bytes,12,false);
        // Float division by 8000: 16000 dots gives 2.0, which toString prints as metres.
        totalPrintLength = totalPrintPoints / 8000F;

        return true;
    }

    @Override
    public String toString() {
        return "关机次数："+totalPowerOffCount+"，开机次数："+totalPowerOnCount+"，" +
                "开盖次数："+totalCoverOpenCount+", 打印长度："+totalPrintPoints+"点，" +
                "打印长度："+totalPrintLength+"米";
    }
}
