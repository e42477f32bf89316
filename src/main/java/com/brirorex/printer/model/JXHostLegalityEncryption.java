/*
 * Builds a host verification command from a value SDKUtil.checkPrinter derives at construction
 * from a constant and the elapsed-time clock, then checks the printer's reply against that same
 * value.
 */
package com.brirorex.printer.model;

import android.os.SystemClock;

import com.brirorex.printer.jxsdk.JXLog;
import com.brirorex.printer.utils.SDKUtil;

/**
 * 主机验证加密指令
 */
public class JXHostLegalityEncryption implements JXParser {

    /**
     * Computed once per instance, so the command and the reply check share one array; the reply
     * must be parsed by the instance that built the command.
     */
    private byte[] bytes = SDKUtil.checkPrinter(0x01FF01L,SystemClock.elapsedRealtime());
    private byte[] cmd;

    public JXHostLegalityEncryption(){
        JXLog.d_bytes("JXHostLegalityEncryption","checkPrinter",bytes);
        cmd = new byte[5];
        cmd[0] = 0x10;
        cmd[1] = (byte)0x0A;
        cmd[2] = bytes[0];
        cmd[3] = bytes[1];
        cmd[4] = 0x00;
    }

    @Override
    public byte[] createCommand() {
        return cmd;
    }

    @Override
    public boolean parse(byte[] data) {
        if(data == null || data.length != 10){
            JXLog.e("JXHostLegalityEncryption","bad param");
            return false;
        }
        // Only positions 2 through 9 are compared with the same positions of the checkPrinter
        // array; the first two reply bytes are ignored.
        for(int i = 2; i < 10; i++){
            if(data[i] != bytes[i]){
                return false;
            }
        }
        return true;
    }

}
