/*
 * Reads and writes printer settings addressed by the ID_ constants. createCommand builds a write
 * request for one id and parse decodes a reply into the string field value. Both consult
 * isIntReturnID to choose between a little-endian integer and GBK text, so an id's presence in
 * INT_VALUE_RETURN_IDS fixes its wire format in both directions.
 */
package com.brirorex.printer.model;

import com.brirorex.printer.jxsdk.JXLog;

import java.util.Arrays;

public class JXPrinterConfigInfo implements JXParser {

    public static final int ID_SERIAL_CODE = 1; //厂商序列号
    public static final int ID_PRODUCE_DATE = 2;
    public static final int ID_WEBSITE = 3; //官网网址
    public static final int ID_BRAND = 4; //厂商品牌
    public static final int ID_MODEL = 5; //打印机型号
    public static final int ID_LANGUAGE = 6; //当前打印机使用语言
    public static final int ID_BLUETOOTH_NAME = 11; //蓝牙名称
    public static final int ID_BLUETOOTH_PAIR_PWD = 12; //蓝牙配对密码
    public static final int ID_BLUETOOTH_PAIR_PWD_ENABLED = 13; //蓝牙配对密码开关
    public static final int ID_BLUETOOTH_SUFFIX_ENABLED = 16; //wifi和蓝牙后缀开关
    public static final int ID_ONE_TO_MANY_ENABLED = 17; //1拖n打印开关
    public static final int ID_ONE_TO_WX_ENABLED = 18; //1对接微信开关
    public static final int ID_PRINT_BLACKNESS = 21; //打印浓度
    public static final int ID_PRINT_QUALITY = 22;
    public static final int ID_WIFI_NAME = 31; //Wifi名称
    public static final int ID_WIF_PWD = 32; //Wifi密码
    public static final int ID_WIFI_IP = 33; //Wifi ip
    public static final int ID_WIFI_SUBNET_MASK = 34; //Wifi子网掩码
    public static final int ID_WIFI_GATEWAY = 35; //Wifi 网关
    public static final int ID_WIFI_DNS = 36; //Wifi dns
    public static final int ID_WIFI_ENCRYPTION_TYPE = 37; //Wifi加密类型
    public static final int ID_WIFI_IP_TYPE = 38; //Wifi ip类型
    public static final int ID_WIFI_SUBNET_MASK_ENABLED = 39; //Wifi 子网掩码开关
    public static final int ID_WIFI_GATEWAY_ENABLED = 40; //Wifi 网关开关
    public static final int ID_WIFI_DNS_ENABLED = 41; //Wifi DNS开关
    public static final int ID_PORT_NUMBER = 42; //端口号

    /**
     * Ids whose values travel as integers; every other id is sent and decoded as GBK text.
     */
    static final int[] INT_VALUE_RETURN_IDS = new int[]{
            ID_LANGUAGE,
            ID_BLUETOOTH_PAIR_PWD_ENABLED,
            ID_BLUETOOTH_SUFFIX_ENABLED,
            ID_ONE_TO_MANY_ENABLED,
            ID_ONE_TO_WX_ENABLED,
            ID_PRINT_BLACKNESS,
            ID_PRINT_QUALITY,
            ID_WIFI_ENCRYPTION_TYPE,
            ID_WIFI_IP_TYPE,
            ID_WIFI_SUBNET_MASK_ENABLED,
            ID_WIFI_GATEWAY_ENABLED,
            ID_WIFI_DNS_ENABLED,
            ID_PORT_NUMBER
    };

    /**
     * Holds the last decoded value as text, integers included; a failed parse leaves the previous
     * value in place.
     */
    public String value;
    @Override
    public boolean parse(byte[] bytes) {
        if(bytes == null|| bytes.length == 0){
            JXLog.e("JXPrinterConfigInfo","bad param");
            return false;
        }
        try {
            // Reply layout: byte 2 is the id, byte 4 the value length, and the value starts at
            // byte 5; a reply too short for these reads throws and returns false.
            int dataLength = byte2Int(bytes[4]);
            int tagId = byte2Int(bytes[2]);
            if(isIntReturnID(tagId)){
                if(dataLength == 1){
                    value = String.valueOf(byte2Int(bytes[5]));
                }else if(dataLength == 2 || dataLength == 4){
                    // Two-byte values read as 16-bit and four-byte ones as 32-bit, both
                    // little-endian: length 2 with bytes 0x90, 0x1F gives 8080.
                    boolean reverse = dataLength == 2;
                    value = String.valueOf(bytes2Int(bytes,5,reverse));
                }else{
                    JXLog.e("JXPrinterConfigInfo","id = " + tagId
                            + " but response data length is not supported with length " + dataLength);
                    return false;
                }
            }else{
                // Copies dataLength bytes from index 5; if the length reaches past the reply,
                // Arrays.copyOfRange pads with zero bytes instead of failing.
                byte[] valueBytes = Arrays.copyOfRange(bytes,5,dataLength + 5);
                value = new String(valueBytes,"GBK");
            }
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e("JXPrinterConfigInfo", "parse data exception " + e.getMessage());
            return false;
        }
        return true;
    }

    public byte[] createCommand(int id,String sendValue){
        try {
            byte[] bytes;
            if(isIntReturnID(id)){
                // A non-numeric sendValue throws NumberFormatException, caught below so the method
                // returns null.
                int value = Integer.parseInt(sendValue);
                bytes = new byte[9];
                bytes[0] = 0x10;
                bytes[1] = 0x2;
                bytes[2] = (byte)id;
                bytes[3] = 0x57;
                // Integer writes always declare four bytes and send the value low byte first, e.g.
                // 9100 becomes 0x8C, 0x23, 0x00, 0x00.
                bytes[4] = 0x4;
                bytes[5] = (byte)(value & 0xff);
                bytes[6] = (byte)(value >> 8  & 0xff);
                bytes[7] = (byte)(value >> 16 & 0xff);
                bytes[8] = (byte)(value >> 24 & 0xff);
            }else{
                byte[] valueBytes = sendValue.getBytes("GBK");
                // The seven-byte header is grown by the text length, so text lands at index 5 and
                // two zero bytes end the command: "abc" yields ten bytes.
                bytes = new byte[7];
                bytes[0] = 0x10;
                bytes[1] = 0x2;
                bytes[2] = (byte)id;
                bytes[3] = 0x57;
                bytes[4] = (byte)valueBytes.length;
                bytes = Arrays.copyOf(bytes,bytes.length + valueBytes.length);
                System.arraycopy(valueBytes,0,bytes,5,valueBytes.length);
            }
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e("JXPrinterConfigInfo","createCommand  exception " + e.getMessage());
            return null;
        }
    }

    /**
     * Linear scan of the thirteen entries in INT_VALUE_RETURN_IDS.
     */
    boolean isIntReturnID(int tagId){
        for(int id : INT_VALUE_RETURN_IDS){
            if(id == tagId){
                return true;
            }
        }
        return false;
    }

}
