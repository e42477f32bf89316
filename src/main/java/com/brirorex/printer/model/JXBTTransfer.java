/*
 * Builds a transfer-test packet and verifies the printer's CRC reply for it. The packet is 16, 6,
 * cmdID, a 4-byte little-endian payload length, the payload and a trailing 0. parse accepts only a
 * 5-byte reply whose CRC matches the CRC of data. createCommand must run before parse; until then
 * data is all zeros.
 */
package com.brirorex.printer.model;

import com.brirorex.printer.jxsdk.JXLog;
import com.brirorex.printer.utils.SDKUtil;

import java.util.Random;

/**
 * 蓝牙数据传输测试，验证发送数据字节长度，验证数据crc值是否一致
 */
public class JXBTTransfer implements JXParser {
    private final static String TAG = "JXBTTransfer";

    private int cmdID = 0; //指令ID
    private int dataLength;  //需要传输数据总长度
    private byte[] cmd;  //待传输数据包
    private byte[] data;
    private boolean isRandom;

    /**
     *
     * @param cmdID 发送指令Id
     * @param dataLength 待传输数据总长度
     * @param isRandom 实现随机数机制，用于测试
     */
    public JXBTTransfer(int cmdID, int dataLength, boolean isRandom) {
        // The constructor argument is the whole packet size, so 8 bytes (7 header and 1 trailer)
        // are subtracted. For example, 1024 gives a 1016-byte payload. Any size below 8 gives an
        // empty payload in an 8-byte packet.
        this.dataLength = dataLength - 8;
        if (this.dataLength < 0)
            this.dataLength = 0;
        this.isRandom = isRandom;
        this.cmdID = cmdID;
        cmd = new byte[this.dataLength + 8];
        data = new byte[this.dataLength];
    }

    @Override
    public boolean parse(byte[] respData) {
        // The reply must be exactly 16, 6, cmdID, then the CRC low and high bytes.
        if (respData.length != 5
                || respData[0] != 16
                || respData[1] != 0x06
                || respData[2] != cmdID) {
            JXLog.e(TAG, "parse data不符合指令规则");
            return false;
        } else {
            // The CRC in the reply is little-endian. respData[3] is masked so a negative byte
            // does not sign-extend into the high byte.
            int paramDataLen = ((respData[3] & 0xFF) | (((int) respData[4]) << 8)) & 0xFFFF;
            int currCRC = SDKUtil.crc(data) & 0xFFFF;
            if (paramDataLen == currCRC) {
                return true;
            } else {
                JXLog.e(TAG, "crc = " + paramDataLen + " 和预期crc = " + currCRC + "不相符");
                return false;
            }
        }
    }

    @Override
    public byte[] createCommand() {
        //指令头、指令ID与4字节数据长度
        cmd[0] = 16;
        cmd[1] = 0x06;
        cmd[2] = (byte) (cmdID & 0xFF);
        cmd[3] = (byte) (dataLength & 0xFF);
        cmd[4] = (byte) ((dataLength >> 8) & 0xFF);
        cmd[5] = (byte) ((dataLength >> 16) & 0xFF);
        cmd[6] = (byte) ((dataLength >> 24) & 0xFF);
        cmd[cmd.length - 1] = 0x00;

        if (isRandom) {
            // The generator is seeded with the current time. nextInt(255) yields 0–254, so the
            // byte value 0xFF never appears in random payloads.
            Random tmpRandom = new Random(System.currentTimeMillis());
            for (int i = 0; i < dataLength; i++) {
                int tempRandom = tmpRandom.nextInt(255);
                data[i] = (byte) tempRandom;
            }
        } else {
            for (int i = 0; i < dataLength; i++) {
                // Counting pattern that wraps every 256 bytes: 0, 1, … 255, 0, 1, …
                data[i] = (byte) ((i) & 0xFF);

            }
        }
        // The payload starts right after the 7-byte header, leaving the last byte as the 0
        // trailer.
        System.arraycopy(data, 0, cmd, 7, dataLength);
        return cmd;

    }

}
