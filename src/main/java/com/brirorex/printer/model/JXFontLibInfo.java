/*
 * Decodes a font library record from a printer reply: bytes 3 to 6 hold the index, name length, id
 * and character height as unsigned values, and the name follows from byte 7 as GBK text.
 */
package com.brirorex.printer.model;

import com.brirorex.printer.jxsdk.JXLog;

import java.util.Arrays;

public class JXFontLibInfo implements JXParser{

    public int libIndex;
    public String libName;
    public int libId;
    public int charHeight;

    @Override
    public boolean parse(byte[] data) {
        if(data == null || data.length < 7){
            JXLog.e("JXFontLibInfo","bad param");
            return false;
        }
        try {
            libIndex = byte2Int(data[3]);
            int libNameLength = byte2Int(data[4]);
            libId = byte2Int(data[5]);
            charHeight = byte2Int(data[6]);
            // Copies from index 7 up to, but not including, libNameLength + 5; an end below 7
            // throws, which the catch turns into false, and an end past the data pads with zero
            // bytes.
            byte[] libNameData = Arrays.copyOfRange(data,7,libNameLength + 5);
            libName = new String(libNameData,"GBK");
        } catch (Exception e) {
            JXLog.e("JXFontLibInfo","parse exception " + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "字库名称："+libName + "字库index："+ libIndex + ",字库id:" + libId + ",字符高度：" + charHeight;
    }
}
