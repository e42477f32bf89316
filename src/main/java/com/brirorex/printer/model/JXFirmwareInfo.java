/*
 * Parses a firmware version reply in which byte 3 holds the text length and the text starting at
 * byte 4 is decoded as GBK into version.
 */
package com.brirorex.printer.model;

import com.brirorex.printer.jxsdk.JXLog;

import java.util.Arrays;

public class JXFirmwareInfo implements JXParser {

    public String version;

    @Override
    public boolean parse(byte[] rsp) {
        if (rsp == null || rsp.length == 0) {
            JXLog.e("JXFirmwareInfo", "bad param");
            return false;
        }
        try {
            // A reply shorter than 4 bytes throws and is caught, which returns false. A length
            // byte that runs past the end gives a copy padded with zero bytes.
            byte[] data = Arrays.copyOfRange(rsp, 4, byte2Int(rsp[3]) + 4);
            version = new String(data, "GBK");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e("JXFirmwareInfo", "parse data exception " + e.getMessage());
            return false;
        }
    }

}
