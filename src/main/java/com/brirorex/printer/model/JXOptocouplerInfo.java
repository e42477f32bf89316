/*
 * Decodes optocoupler voltage readings from a printer reply, where byte 3 gives how many one-byte
 * readings follow from byte 4. The count picks one of three layouts, each grouping readings as no
 * paper, paper, then black mark.
 */
package com.brirorex.printer.model;

import com.brirorex.printer.jxsdk.JXLog;

public class JXOptocouplerInfo implements JXParser {

    //单isGap
    public int volume_NP_Ref1;//无纸标签 发射端电压值
    public int volume_P_Ref1;//有纸标签 发射端电压值
    public int volume_BLACK_Ref1;//黑标签 发射端电压值
    //多isGap
    public int volume_NP_Ref2;//无纸标签 发射端电压值
    public int volume_P_Ref2;//有纸标签 发射端电压值
    public int volume_BLACK_Ref2;//黑标签 发射端电压值
    //混合多isGap
    public int volume_NP_Op1;//无纸 接收端电压值
    public int volume_P_Op1;//有纸 接收端电压值
    public int volume_BLACK_Op1;//黑标 接收端电压值
    // 连续纸
    public int opositeVolume1;//接收电压值
    public int reflectedVolume1;//发射电压值
    public int reflectedVolume2;//发射电压值

    @Override
    public boolean parse(byte[] data) {
        if(data == null){
            JXLog.e("Optocoupler","bad param");
            return false;
        }
        // 返回的电压值个数
        int labelType = byte2Int(data[3]);

        if(labelType == 3){
            volume_NP_Ref1 = byte2Int(data[4]);
            volume_P_Ref1 = byte2Int(data[5]);
            volume_BLACK_Ref1 = byte2Int(data[6]);
        }else if(labelType == 6){
            volume_NP_Ref1 = byte2Int(data[4]);
            volume_NP_Ref2 = byte2Int(data[5]);
            volume_P_Ref1 = byte2Int(data[6]);
            volume_P_Ref2 = byte2Int(data[7]);
            volume_BLACK_Ref1 = byte2Int(data[8]);
            volume_BLACK_Ref2 = byte2Int(data[9]);
        }else if(labelType == 9){
            volume_NP_Ref1 = byte2Int(data[4]);
            volume_NP_Ref2 = byte2Int(data[5]);
            volume_NP_Op1 = byte2Int(data[6]);
            volume_P_Ref1 = byte2Int(data[7]);
            volume_P_Ref2 = byte2Int(data[8]);
            volume_P_Op1 = byte2Int(data[9]);
            volume_BLACK_Ref1 = byte2Int(data[10]);
            volume_BLACK_Ref2 = byte2Int(data[11]);
            volume_BLACK_Op1 = byte2Int(data[12]);
        }
        return true;
    }

}
