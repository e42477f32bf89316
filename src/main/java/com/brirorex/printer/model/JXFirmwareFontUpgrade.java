/*
 * Builds and parses the byte packets of the firmware and font upgrade exchange, all prefixed 0x10
 * 0x08 and followed by a sub-command byte. The sub-commands are 0x00 for mode check, 0x01 or 0x02
 * for firmware or font size check, 0x03 or 0x04 for upload and 0x10 for restart. Each parser
 * accepts only a 4-byte reply. Most also require byte 2 to echo the sub-command, and all of them
 * treat a 0 in byte 3 as success. The class holds no state, so calls can be made in any order from
 * any caller.
 */
package com.brirorex.printer.model;

import com.brirorex.printer.jxsdk.JXLog;
import com.brirorex.printer.utils.SDKUtil;

/**
 * 固件与升级指令集合
 */
public class JXFirmwareFontUpgrade {
    /**
     * Result codes returned by parseUpgradeFileSizeCheckCMD, with SUCCESS as 0.
     */
    public static int ERROR_UPGRADE_MODE = 1;
    public static int ERROR_FILE_ZERO_SIZE = 2;
    public static int ERROR_FILE_OVER_SIZE = 3;
    public static int ERROR_NOT_DEFINED = 4;
    public static int SUCCESS = 0;


    /**
     * 升级模式检查
     */
    public static byte[] createUpgradeModeCheckCMD() {
        // Seven bytes: the header, the sub-command 0x00, a zero 16-bit length and 0xFF 0xFF in the
        // CRC position.
        byte[] cmdModeCheckNotUse = {0x10, 0x08, 0x00, 0x00, 0x00, (byte) 0xff, (byte) 0xff};
        return cmdModeCheckNotUse;
    }


    public static boolean parseUpgradeModeCheck(byte[] rsp) {
        JXLog.d_bytes("JXFirmwareFontUpgrade", "parseUpgradeModeCheck", rsp);
        // Only the exact reply 10 08 00 00 is accepted.
        if (rsp == null || rsp.length != 4) {
            return false;
        }

        if (rsp[0] != 0x10
                || rsp[1] != 0x08
                || rsp[2] != 0x00
                || rsp[3] != 0x00) {
            return false;
        }
        return true;
    }


    /**
     * 创建升级文件大小检查指令
     *
     * @param fileSize 文件大小
     * @param isFont   是否为字库文件
     */
    public static byte[] createUpgradeFileSizeCheckCMD(int fileSize, boolean isFont) {

        byte[] buffInput = new byte[4];

        // The file size is stored little-endian, and the CRC is computed over these 4 bytes.
        buffInput[0] = (byte) (fileSize & 0xFF);

        buffInput[1] = (byte) ((fileSize >> 8) & 0xFF);

        buffInput[2] = (byte) ((fileSize >> 16) & 0xFF);

        buffInput[3] = (byte) ((fileSize >> 24) & 0xFF);

        int crc = SDKUtil.crc(buffInput);
        byte cmdType;
        if (isFont) {
            cmdType = 0x02;
        } else {
            cmdType = 0x01;
        }

        // Eleven bytes: 10 08, the type, length 04 00, the 4 size bytes, then the CRC low and high
        // bytes.
        return new byte[]{0x10, 0x08, cmdType, 0x04, 0x00,
                buffInput[0], buffInput[1], buffInput[2], buffInput[3],
                (byte) (crc & 0xFF),
                (byte) (crc >> 8 & 0xFF)};
    }

    /**
     * 解析升级固件文件大小检查
     *
     * @param rsp
     * @param isFont
     * @return
     */
    public static int parseUpgradeFileSizeCheckCMD(byte[] rsp, boolean isFont) {
        JXLog.d_bytes("JXFirmwareFontUpgrade", "parseUpgradeFileSizeCheckCMD font=" + isFont, rsp);
        // A reply that is not 4 bytes long, or whose byte 2 is not the expected 0x02 (font) or
        // 0x01 (firmware), gives ERROR_NOT_DEFINED.
        if (rsp == null
                || rsp.length != 4
                || (isFont ? rsp[2] != 0x02 : rsp[2] != 0x01)) {
            return ERROR_NOT_DEFINED;
        }

        if (rsp[3] == 0x00) {
            return SUCCESS;
        } else if (rsp[3] == -0x03) {//0xFD
            return ERROR_FILE_ZERO_SIZE;
        } else if (rsp[3] == -0x04) {//0xFC
            return ERROR_FILE_OVER_SIZE;
        } else {
            JXLog.e("JXFirmwareFontUpgrade", "parseUpgradeFileSizeCheckCMD not defined response " + rsp[3]);
            return ERROR_NOT_DEFINED;
        }
    }


    /**
     * 创建升级文件上传指令
     *
     * @param fileData
     * @param isFont
     * @return
     */
    public static byte[] createUpgradeFileUploadCMD(byte[] fileData, boolean isFont) {

        // Layout: 5 header bytes, the chunk, a 2-byte CRC and a trailing 0, which is 8 bytes more
        // than the chunk. The length field is 16 bits, so a chunk must not exceed 65535 bytes.
        byte[] buff = new byte[8 + fileData.length];
        buff[0] = 0x10;

        buff[1] = 0x08;

        byte cmdType;
        if (isFont) {
            cmdType = 0x04;
        } else {
            cmdType = 0x03;
        }
        buff[2] = cmdType;
        buff[3] = (byte) (fileData.length & 0xFF);
        buff[4] = (byte) ((fileData.length >> 8) & 0xFF);

        int crc = SDKUtil.crc(fileData);

        buff[5 + fileData.length] = (byte) (crc & 0xFF);

        buff[5 + fileData.length + 1] = (byte) (crc >> 8 & 0xFF);
        buff[5 + fileData.length + 2] = 0x00;
        System.arraycopy(fileData, 0, buff, 5, fileData.length);
        return buff;
    }


    /**
     * 解析升级文件上传指令
     *
     * @param rsp
     * @param isfont
     * @return
     */
    public static boolean parseUpgradeFileUpload(byte[] rsp, boolean isfont) {
        JXLog.d_bytes("JXFirmwareFontUpgrade", "parseUpgradeFileUpload font=" + isfont, rsp);
        // Byte 2 must be 0x03 for firmware or 0x04 for font, and byte 3 must be 0.
        return rsp != null && (rsp.length == 4
                && rsp[2] == (!isfont ? 0x03 : 0x04)
                && rsp[3] == 0x00);
    }

    /**
     * 解析升级重启打印机指令
     *
     * @param rsp
     * @return
     */
    public static boolean parseUpgradeRestartCheck(byte[] rsp) {
        JXLog.d_bytes("JXFirmwareFontUpgrade", "parseUpgradeRestartCheck ", rsp);
        // Only the length, sub-command byte 0x10 and zero status are checked. The first two bytes
        // are not examined.
        return (rsp != null && rsp.length == 4
                && rsp[2] == 0x10
                && rsp[3] == 0x00);
    }

    /**
     * 创建升级重启打印机指令
     *
     * @return
     */
    public static byte[] createUpgradeRestartCMD() {
        // Same shape as the mode-check command, with sub-command 0x10 and 0xFF 0xFF in the CRC
        // position.
        byte[] cmdUpdateReboot = {0x10, 0x08, 0x10, 0x00, 0x00, (byte) 0xff, (byte) 0xff};
        return cmdUpdateReboot;
    }


}
