/*
 * Decodes an eight-byte printer capability reply into width, page height, a command-set bit mask
 * and print resolution, and expands the mask into the JX_ flags it contains.
 */
package com.brirorex.printer.model;

import com.brirorex.printer.jxsdk.JXLog;

import java.util.ArrayList;
import java.util.List;

public class JXSupportInfo implements JXParser{

    public static final int JX_MOBILE_ESC_CMD = 1;  //单片机实现的指令
    public static final int JX_DESKTOP_ESC_CMD = 2; //PC端实现的指令
    public static final int JX_CPCL_CMD = 4;        //cpcl指令
    public static final int JX_GJ_CMD = 8;          //固件升级指令
    public static final int JX_TSPL_IMAGE_CMD = 16;//TSPL指令，图片流打印
    public static final int JX_TSPL_CMD = 32;       //TSPL指令，指令打印

    public int maxWidth;
    public int maxPageHeight;
    /**
     * Bit mask of the JX_ constants; each is a distinct power of two, so several can be set at
     * once.
     */
    public int commandType;
    public int printDpi;

    @Override
    public boolean parse(byte[] bytes) {
        if(bytes == null || bytes.length != 8){
            JXLog.e(getClass().getSimpleName(),"bad param");
            return false;
        }
        // Four consecutive 16-bit little-endian fields at offsets 0, 2, 4 and 6, each ranging 0 to
        // 65535.
        maxWidth = bytes2Int(bytes,0,true);
        maxPageHeight = bytes2Int(bytes,2,true);
        commandType = bytes2Int(bytes,4,true);
        printDpi = bytes2Int(bytes,6,true);

        return true;
    }

    /**
     * Tests each bit in ascending order into a new list: commandType 37 (32 + 4 + 1) gives [1, 4,
     * 32], and 0 gives an empty list.
     */
    public List<Integer> getSupportCommandTypes(){
        List<Integer> list = new ArrayList<>();
        if((commandType & JX_MOBILE_ESC_CMD) == JX_MOBILE_ESC_CMD){
            list.add(JX_MOBILE_ESC_CMD);
        }
        if((commandType & JX_DESKTOP_ESC_CMD) == JX_DESKTOP_ESC_CMD){
            list.add(JX_DESKTOP_ESC_CMD);
        }
        if((commandType & JX_CPCL_CMD) == JX_CPCL_CMD){
            list.add(JX_CPCL_CMD);
        }
        if((commandType & JX_GJ_CMD) == JX_GJ_CMD){
            list.add(JX_GJ_CMD);
        }
        if((commandType & JX_TSPL_IMAGE_CMD) == JX_TSPL_IMAGE_CMD){
            list.add(JX_TSPL_IMAGE_CMD);
        }
        if((commandType & JX_TSPL_CMD) == JX_TSPL_CMD){
            list.add(JX_TSPL_CMD);
        }
        return list;
    }

    @Override
    public String toString() {
        return "打印宽度 "+maxWidth+ " 点," +
                "页面高度 "+maxPageHeight+ " 点, " +
                "支持指令 " + commandType;
    }
}
