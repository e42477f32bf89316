/*
 * Decodes printer status flags from the second-to-last byte of a reply and supplies the fixed
 * three-byte command 0x10 0x04 0x05.
 */
package com.brirorex.printer.model;

public class JXPrinterStatus implements JXParser {

    public boolean isReady;
    public boolean isOverHeat;
    public boolean isNoPaper;
    public boolean isCoverOpened;
    public boolean isPrinting;
    public boolean isBatteryLow;
    public boolean isUnknownError;

    @Override
    public boolean parse(byte[] bytes) {
        if (bytes == null || bytes.length <= 1) {
            return false;
        }
        // Uses the second-to-last byte whatever the reply length, so a two-byte reply reads byte
        // 0.
        byte status = bytes[bytes.length-2];
        isNoPaper = (status & 0x01) != 0;
        isOverHeat = (status & 0x02) != 0;
        isBatteryLow = (status & 0x04) != 0;
        isPrinting = (status & 0x08) != 0;
        isCoverOpened = (status & 0x10) != 0;
        // Ready only when the whole byte is zero, so bits 0x20 to 0x80 clear isReady without
        // setting any flag; 0x09 means no paper and printing.
        isReady = (status == 0x00);
        return true;
    }

    @Override
    public byte[] createCommand() {
        // Returns a new array on each call, so callers may change it.
        return new byte[]{0x10,0x04,0x05};
    }

    @Override
    public String toString() {
        return String.format("就绪=%b,正在打印=%b,开盖=%b,缺纸=%b,过热=%b,电量低=%b,未知异常=%b",
                isReady,
                isPrinting,
                isCoverOpened,
                isNoPaper,
                isOverHeat,
                isBatteryLow,
                isUnknownError);
    }
}
