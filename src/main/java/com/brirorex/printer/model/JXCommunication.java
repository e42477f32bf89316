/*
 * Runs a communication stability test with four command types. createCommand fills randomNum with
 * the payload and builds a packet of type 0 (data echo), 1 (CRC-protected data), 2 (CRC request)
 * or 3 (serial-numbered data). parse checks the reply against that payload according to the
 * reply's byte 2, and stores a description of any mismatch in errorMessage. Types 0 and 2 read
 * randomNum, so createCommand must precede parse; otherwise the resulting exception is caught and
 * parse returns false. setSerialNum supplies the number that type 3 embeds and that parse expects
 * back.
 */
package com.brirorex.printer.model;

import com.brirorex.printer.jxapi.JXInterfaceAPI;
import com.brirorex.printer.jxapi.JXUsbAPI;
import com.brirorex.printer.jxsdk.JXLog;
import com.brirorex.printer.utils.SDKUtil;

import java.util.Random;

public class JXCommunication implements JXParser {


    /**
     * Written into type 3 packets and compared with the number the printer returns.
     */
    private long serialNum = 0;
    private boolean isRandom = true;
    /**
     * Payload of the most recently built command. parse compares replies against it.
     */
    private byte[] randomNum;
    private String errorMessage;

    @Override
    public boolean parse(byte[] respData) {
        // Cleared on every call, so after a successful parse getErrorMessage returns null.
        errorMessage = null;
        // A null reply or one shorter than 4 bytes fails without inspecting its type.
        if (respData != null && respData.length >= 4) {
            try {
                byte state = 0;
                boolean ret = true;
                switch (respData[2]) {
                    case 0x00:// 数据 random data
                        // The reply must echo the payload starting at index 4. The first mismatch
                        // records its index and stops. A reply too short for the payload throws
                        // and is caught below, which returns false.
                        for (int i = 0; i < randomNum.length; i++) {
                            if (randomNum[i] != respData[i + 4]) {
                                ret = false;
                                errorMessage = "index=" + i + ",expect " + (randomNum[i] & 0XFF) + ",but get " + (respData[i + 4] & 0XFF) + "\ndata=" + JXLog.byteArrayToHexStr(respData);
                                JXLog.e("JXCommunicationStability", errorMessage);
                                break;
                            }
                        }
                        break;

                    case 0x01:// well respData
                        // This check fails only when byte 0 is 0x10 and status byte 4 is non-zero.
                        // Every other reply passes.
                        if (respData[0] == 0x10 && respData[4] != 0X00) {
                            ret = false;
                            errorMessage = "expect 1005010100,but get data=" + JXLog.byteArrayToHexStr(respData);
                            JXLog.e("JXCommunicationStability", errorMessage);
                        } else
                            ret = true;
                        break;
                    case 0x02:// CRC
                        // The printer's CRC taken from byte 4 must equal the CRC computed locally
                        // over the stored payload.
                        int prtCrc = bytes2Int(respData, 4, true);
                        int myCrc = SDKUtil.crc(randomNum);
                        ret = prtCrc == myCrc;
                        if (!ret) {
                            errorMessage = "expect crc =" + myCrc + ",but get crc=" + prtCrc + "\ndata=" + JXLog.byteArrayToHexStr(respData);
                            JXLog.e("JXCommunicationStability", errorMessage);
                        }
                        break;
                    case 0x03:// number
                        // Status byte 4 must be 0. The serial number then comes from bytes 5–8 in
                        // little-endian order.
                        if (respData[0] == 0x10 && respData[4] != 0X00) {
                            ret = false;
                            errorMessage = "serialNum=" + serialNum + ", expect 1005030500,but get " + JXLog.byteArrayToHexStr(respData);
                            JXLog.e("JXCommunicationStability", errorMessage);
                        } else {
                            // This local variable shadows the field, which is why the comparison
                            // below uses this.serialNum.
                            long serialNum = bytes2Long(respData, 5);
                            JXLog.d("JXCommunicationStability", "parse: SN=" + this.serialNum + ",receivedSN=" + serialNum);
                            ret = this.serialNum == serialNum;//比较发送序号
                            if (!ret) {
                                errorMessage = "serialNum=" + this.serialNum + ",but get " + serialNum + ",data=" + JXLog.byteArrayToHexStr(respData);
                                JXLog.e("JXCommunicationStability", errorMessage);
                            }
                        }
                        break;
                    case 0x04:// self-defined data
                        //自定义数据指令不做校验
                        break;

                    default:
                        break;
                }
                // Type 4 and any unrecognised type leave ret true, so they pass.
                state = (byte) (ret ? 0x00 : -1);
                return (state == 0);
            } catch (Exception ex) {
                ex.printStackTrace();
                errorMessage = "parse exception" + ex.getMessage();
                JXLog.e("JXCommunicationStability", errorMessage);
                return false;
            }
        } else {
            errorMessage = "data length to parse is too short";
            JXLog.e("JXCommunicationStability", "bad param");
            return false;
        }
    }

    /**
     * Combines four bytes in little-endian order, with data[index] as the lowest byte.
     */
    private long bytes2Long(byte[] data, int index) {
        return (byte2Int(data[index])
                | (byte2Int(data[index + 1]) << 8)
                | (byte2Int(data[index + 2]) << 16)
                | (byte2Int(data[index + 3]) << 24));
    }

    public String getErrorMessage() {
        return errorMessage;
    }


    public void setSerialNum(long serialNum) {
        this.serialNum = serialNum;
    }

    public long getSerialNum() {
        return serialNum;
    }


    public void setDataSourceType(boolean random) {
        this.isRandom = random;
    }

    /**
     * 创建协议指令
     *
     * @param commandType      指令类型(0-3)
     * @param dataLength       数据长度
     * @param mobileInterfaces 通讯接口
     * @return
     */
    public byte[] createCommand(int commandType, int dataLength, JXInterfaceAPI mobileInterfaces) {
        // Over USB, a type 0 command always carries 60 bytes, whatever length was requested.
        if (commandType == 0x00
                && mobileInterfaces != null
                && mobileInterfaces instanceof JXUsbAPI)
            dataLength = 60;
        this.randomNum = new byte[dataLength];
        int serialNumLen = 0;
        // Type 3 puts the serial number in the first 4 payload bytes in little-endian order.
        // dataLength must be at least 4 here or the writes overflow the array.
        if (commandType == 0x03) {//数字指令，前面加4字节序号
            randomNum[0] = (byte) (serialNum & 0XFF);
            randomNum[1] = (byte) ((serialNum >> 8) & 0XFF);
            randomNum[2] = (byte) ((serialNum >> 16) & 0XFF);
            randomNum[3] = (byte) ((serialNum >> 24) & 0XFF);
            serialNumLen = 4;
        }
        if (!isRandom) {
            // The fill uses the index itself, so after a type 3 serial number the pattern starts
            // at 4.
            for (int i = serialNumLen; i < randomNum.length; i++) {
                randomNum[i] = (byte) ((i) & 0xff);
            }
        } else {

            Random random = new Random();
            for (int i = serialNumLen; i < randomNum.length; i++) {
                // nextInt(255) yields 0–254, so 0xFF is never generated.
                int tempRandom = random.nextInt(255);
                randomNum[i] = (byte) tempRandom;
            }
        }
        byte[] data;
        byte[] commBuf;
        // Types 1 and 3 give 7+n bytes: 16, 5, type, length, payload, CRC low, CRC high, 0. Types
        // 0 and 2 give 5+n bytes with no CRC. Any other type returns null after randomNum has
        // already been replaced.
        boolean needCRC = commandType == 0x01 || commandType == 0x03;
        if (needCRC) {
            int length = randomNum.length;
            commBuf = new byte[7 + length];
            int calcCrc = SDKUtil.crc(this.randomNum) & 0xFFFF;
            commBuf[4 + length] = (byte) (calcCrc & 0XFF);
            commBuf[4 + length + 1] = (byte) ((calcCrc >> 8) & 0XFF);
            commBuf[4 + length + 2] = 0;

        } else if (commandType != 0x02 && commandType != 0x00)//不是crc 也不是 数据指令
        {
            JXLog.e("JXCommunicationStability", "id = " + commandType + " is not support");
            return null;
        } else {//数据或crc指令
            commBuf = new byte[5 + randomNum.length];

        }
        System.arraycopy(randomNum, 0, commBuf, 4, randomNum.length);
        commBuf[0] = 16;
        commBuf[0 + 1] = 5;
        commBuf[0 + 2] = (byte) commandType;
        // Single length byte that counts the CRC for types 1 and 3. For example, 60 payload bytes
        // with a CRC give 62. Only the low 8 bits are kept.
        commBuf[0 + 3] = (byte) (randomNum.length + (needCRC ? 2 : 0));
        commBuf[commBuf.length - 1] = 0;
        data = commBuf;
        return data;
    }

}
