/*
 * Shared contract for printer reply decoders, with helpers that read unsigned little-endian
 * integers and a default command builder that returns null.
 */
package com.brirorex.printer.model;

interface JXParser {

    /**
     * 解析数据
     * @param data
     * 参数
     * @return
     * 是否成功
     */
    boolean parse(byte[] data);

    default int bytes2Int(byte[] bytes,int startIndex,boolean reverse){
        int value;
        // reverse selects width, not byte order: true reads two bytes, false four, both
        // least-significant first, so 0x34, 0x12 gives 4660.
        if(reverse){
            value =  byte2Int(bytes[startIndex])
                    | byte2Int(bytes[startIndex + 1]) << 8;
        }else {
            value = byte2Int(bytes[startIndex])
                    | byte2Int(bytes[startIndex + 1]) << 8
                    | byte2Int(bytes[startIndex + 2]) << 16
                    | byte2Int(bytes[startIndex + 3]) << 24;
        }
        return value;
    }

    default int byte2Int(byte num){
        // Masking keeps the value unsigned: byte 0xF0 yields 240 rather than -16.
        return (num & 0xff);
    }

    /**
     * 创造测试命令
     * @return
     * 测试命令
     */
    default byte[] createCommand(){
        return null;
    }

}
