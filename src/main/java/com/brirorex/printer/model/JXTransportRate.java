/*
 * Runs communication tests with the printer: createCommand builds a packet around a fresh payload
 * for protocol id 0, 1 or 2 and keeps that payload, and parse checks the reply against it. Id 0
 * expects the payload echoed, id 2 expects its CRC, and id 1 rejects a reply starting 0x10 with a
 * nonzero byte 4. createCommand must run before parse on the same instance, otherwise ids 0 and 2
 * fail on the missing payload and return false.
 */
package com.brirorex.printer.model;

import com.brirorex.printer.jxapi.JXInterfaceAPI;
import com.brirorex.printer.jxsdk.JXLog;
import com.brirorex.printer.utils.SDKUtil;

import java.util.Random;

public class JXTransportRate implements JXParser {

    /**
     * Chooses between a random payload and the counting pattern 0, 1, 2 and so on; defaults to
     * random.
     */
    private boolean isRandom = true;
    public static final int ERROR_NONE = 0;
    public static final int ERROR_WRITE_TIMEOUT = 1; //写数据超时
    public static final int ERROR_READ_TIMEOUT = 2;//读数据超时
    public static final int ERROR_PARSE_FAIL = 3;//校验数据失败
    public static final int ERROR_EXCEPTION = 4;//解析数据异常

    /**
     * Payload of the most recent createCommand call, kept for parse to compare; null until then.
     */
    private byte[] randomNum;

    @Override
    public boolean parse(byte[] bytes) {
        if(bytes == null || bytes.length < 4){
            JXLog.e("JXCommunicationStability","bad param");
            return false;
        }
        try {
            // Byte 2 carries the protocol id; ids other than 0, 1 and 2 are accepted without
            // checks.
            byte id = bytes[2];
            if(id == 0x00){
                //解析通讯稳定性指令数据
                for(int i = 0; i < randomNum.length; i++){
                    if(randomNum[i] != bytes[i + 4]){
                        JXLog.d_bytes("JXCommunicationStability","index=" + i
                                        + ",expect " + (randomNum[i] & 0xff) + ""
                                        + ",but get " + (bytes[i+4] & 0xff) ,bytes);
                        return false;
                    }
                }
            }else if(id == 0x01){
                //解析通讯传输速度指令数据
                if(bytes[0] == 0x10 && bytes[4] != 0) {
                    JXLog.d_bytes("JXCommunicationStability", "expect 1005010100,but get data", bytes);
                    return false;
                }
            }else if(id == 0x02){
                // The reply holds a 16-bit little-endian CRC at bytes 4 and 5, compared with
                // SDKUtil.crc over the stored payload.
                int reuslt = bytes2Int(bytes,4,true);
                int resultExpect = SDKUtil.crc(randomNum);
                if(reuslt !=  resultExpect){
                    JXLog.d_bytes("JXCommunicationStability","expect crc =" + resultExpect + ",but get crc=" + reuslt,bytes);
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e("JXCommunicationStability","parse exception" + e.getMessage());
            return false;
        }
        return true;
    }

    public void setDataSourceType(boolean isRandom){
        this.isRandom = isRandom;
    }

    /**
     * 创建协议指令数据
     * @param protocolId 协议ID
     * @param dataLength 数据长度
     * @param interfaceAPI 接口
     * @return 命令包
     */
    public byte[] createCommand(int protocolId, int dataLength,JXInterfaceAPI interfaceAPI) {
        randomNum = new byte[dataLength];
        if(!isRandom){
            for(int i = 0; i < randomNum.length; i++){
                // The counting pattern wraps every 256 bytes, since the cast keeps only the low 8
                // bits.
                randomNum[i] = (byte)i;
            }
        }else{
            Random random = new Random();
            int num;
            for(int i = 0; i < randomNum.length; i++){
                // nextInt(0xff) yields 0 to 254, so byte value 255 never appears in a random
                // payload.
                num = random.nextInt(0xff);
                randomNum[i] = (byte)num;
            }
        }
        byte[] commandData;
        if(protocolId == 1){
            //添加校验码
            commandData = new byte[randomNum.length + 5 + 2];
            int crc = SDKUtil.crc(randomNum);
            commandData[commandData.length - 3] = (byte)(crc & 0xff);
            commandData[commandData.length - 2] = (byte)(crc >> 8 & 0xff );
            commandData[commandData.length - 1] = 0x00;
        }else if(protocolId == 2 || protocolId == 0){
            commandData = new byte[randomNum.length + 5];
        }else {
            JXLog.e("JXCommunicationStability","id = " + protocolId + " is not support");
            return null;
        }

        System.arraycopy(randomNum,0,commandData,4,randomNum.length);
        commandData[0] = 0x10;
        commandData[1] = 0x05;
        commandData[2] = (byte) protocolId;
        // Length byte counts payload plus CRC: dataLength 3 with id 1 gives 10 05 01 05 p0 p1 p2
        // crcLo crcHi 00.
        commandData[3] = (byte)(randomNum.length + (protocolId == 1 ? 0x02 : 0x0));
        commandData[commandData.length - 1] = 0x00;

        return commandData;
    }


}
