/*
 * Drives a label printer through TSPL text commands. Each command string goes through
 * tspl_writeCmd, which adds an optional CRLF, encodes the text as GBK and writes it after flushing
 * pending input. Page sizes are clamped to maxWidthInMM and maxHeightInMM, and
 * tspl_expandMaxPrintSize can only raise those limits. tspl_drawGraphic sends a bitmap as BITMAP
 * commands in bands of at most 2048 bytes of raw data each. tspl_status uses a binary ESC ! ?
 * query and decodes the single status byte it gets back.
 */
package com.brirorex.printer.jxsdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brirorex.printer.jxapi.JXInterfaceAPI;
import com.brirorex.printer.model.JXPrinterStatus;

public class TSPL_CMD extends JXCommand {

    /**
     * Default clamp limits used by tspl_pageSetup until tspl_expandMaxPrintSize raises them.
     */
    private static final int MAX_PRINT_WIDTH_MM = 108; //标签最大宽度，单位：mm
    private static final int MAX_PRINT_HEIGHT_MM = 180;  //标签最大高度，单位：mm
    private int maxWidthInMM = MAX_PRINT_WIDTH_MM;
    private int maxHeightInMM = MAX_PRINT_HEIGHT_MM;
    private PrinterDPI printerDPI = PrinterDPI.DPI200;


    public TSPL_CMD(JXInterfaceAPI api) {
        super(api);
    }


    /**
     * 设置打印机打印DPI，默认DPI为200
     *
     * @param dpi
     */
    public void tspl_setDPI(PrinterDPI dpi) {
        printerDPI = dpi;
    }


    /**
     * 设置页面最大打印范围，适当扩大可以打印一些标签边缘区域【默认宽度/高度是108mm*180mm】
     * 使用前先检查打印机参数数据，避免过度设置！
     *
     * @param widthInMM  标签宽度(单位：毫米)
     * @param heightInMM 标签高度(单位：毫米)
     */
    public void tspl_expandMaxPrintSize(int widthInMM, int heightInMM) {
        // Limits only grow. Values that are non-positive or not larger than the current limit are
        // ignored. For example, calling (100, 200) from the defaults keeps the width at 108 and
        // raises the height to 200.
        if (widthInMM > 0) {
            if (widthInMM > maxWidthInMM) {
                maxWidthInMM = widthInMM;
            }
        }
        if (heightInMM > 0) {
            if (heightInMM > maxHeightInMM) {
                this.maxHeightInMM = heightInMM;
            }
        }
    }

    /**
     * TSPL 设置标签打印参数(设置打印纸张宽度，设置打印标签间隔)
     *
     * @param widthInMM 标签宽度(单位：毫米)
     * @param gap       标签间隔(单位：毫米）
     * @return
     */
    public boolean tspl_pageSetup(int widthInMM, int heightInMM, int gap) {
        // If either dimension is non-positive, nothing is sent and the method returns false.
        // Otherwise oversize values are clamped, so 120×50 becomes "SIZE 108 mm, 50 mm". The
        // method returns true whatever the writes return.
        if (widthInMM > 0 && heightInMM > 0) {
            if (widthInMM > maxWidthInMM) {
                widthInMM = maxWidthInMM;
            }
            if (heightInMM > maxHeightInMM) {
                heightInMM = maxHeightInMM;
            }
            String widthCmd = String.format("SIZE %d mm, %d mm", widthInMM, heightInMM);
            tspl_writeCmd(widthCmd, true);
            String gapCmd = String.format("GAP %d mm,0", gap);
            tspl_writeCmd(gapCmd, true);
            return true;
        }
        return false;
    }

    /**
     * TSPL 写入TSPL指令
     *
     * @param cmd       TSPL指令
     * @param isEndLine 是否插入\r\n换行
     * @return
     */
    public boolean tspl_writeCmd(String cmd, boolean isEndLine) {
        // A null or empty command returns false without touching the connection.
        if (TextUtils.isEmpty(cmd)) {
            return false;
        }
        if (isEndLine) {
            // Set isEndLine to false when raw bytes must follow on the same line, as the BITMAP
            // header in tspl_drawGraphic does.
            cmd += "\r\n";
        }
        JXLog.d(TAG, "tspl_writeCmd: " + cmd);
        byte[] bytes;
        try {
            // Encodes with GBK, as the log message names.
            bytes = cmd.getBytes("GBK");
        } catch (Exception e) {
            JXLog.e(TAG, "String getBytes('GBK') failed");
            return false;
        }
        // Short-circuit order matters here. If the connection is down, nothing is flushed or
        // written, and a failed flush also skips the write.
        return mAPI.isConnected() && mAPI.flushReadBuffer() && mAPI.writeBuffer(bytes, 0, bytes.length);
    }

    /**
     * TSPL 打印机状态查询
     *
     * @return
     */
    public JXPrinterStatus tspl_status() {
        // Waits up to 5000 ms for one status byte. The method returns null if the flush, the write
        // or the read fails.
        byte[] cmd = {(byte) 0x1B, (byte) '!', (byte) '?'};
        byte[] statusBuffer = new byte[1];
        boolean ret = mAPI.flushReadBuffer()
                && mAPI.writeBuffer(cmd, 0, cmd.length)
                && mAPI.readBuffer(statusBuffer, 0, statusBuffer.length, 5000);
        if (ret) {
            JXPrinterStatus printerStatus = new JXPrinterStatus();
            if (statusBuffer[0] == 0) {
                printerStatus.isReady = true;
            } else if (((statusBuffer[0] ^ 0x111111) == 1118481)) {
                printerStatus.isUnknownError = true;
            } else {
                // Bits are decoded independently, so several flags can be set at once. Bit 0 means
                // cover open, bits 1 and 3 mean unknown error, bit 2 means no paper, bit 4 means
                // ready and bit 5 means printing. Bit 7 clears ready and sets error, and bit 6 is
                // ignored. For example, 0x05 gives cover open plus no paper.
                if ((statusBuffer[0] & 1) == 1) {
                    printerStatus.isCoverOpened = true;//Bit0：Cover opened（盖子打开状态）
                }
                if ((statusBuffer[0] >> 1 & 1) == 1) {
                    printerStatus.isUnknownError = true;
                }
                if ((statusBuffer[0] >> 2 & 1) == 1) {
                    printerStatus.isNoPaper = true;
                }
                if ((statusBuffer[0] >> 3 & 1) == 1) {
                    printerStatus.isUnknownError = true;
                }
                if ((statusBuffer[0] >> 4 & 1) == 1) {
                    printerStatus.isReady = true;//Bit4：Standby(handshake) (打印机就绪)
                }
                if ((statusBuffer[0] >> 5 & 1) == 1) {
                    printerStatus.isPrinting = true;//Bit5：Printing （打印状态）
                }
                if ((statusBuffer[0] >> 7 & 1) == 1) {
                    printerStatus.isReady = false;//Bit7：Abnormal (打印机异常)
                    printerStatus.isUnknownError = true;
                }


            }
            return printerStatus;
        }
        return null;
    }


    /**
     * TSPL 位图打印
     *
     * @param x      绘制的起始坐标x(row)
     * @param y      绘制的起始坐标y(col)
     * @param bitmap 待打印位图
     * @return
     */
    public boolean tspl_drawGraphic(int x, int y, Bitmap bitmap) { // 一维数组表示图片，对于二维数组横向按字节计

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Bytes per row, rounded up. Columns past the bitmap width up to xWidth*8 are padding.
        int xWidth = (width - 1) / 8 + 1;
        if (xWidth <= 0) return false;
        if (height <= 0) return false;

        // Rows per band, keeping each band's data at or under 2048 bytes. For example, a 384-dot
        // width gives xWidth 48 and 42 rows per band, which is 2016 bytes.
        int offset = 2048 / xWidth;

        int num = (height - 1) / offset;

        for (int i = 0; i <= num; i++) {

            int start = i * offset;

            int end = start + offset;

            if (end > height) end = height;

            int datasize = (end - start) * xWidth;
            byte data[] = new byte[datasize];

            for (int h = start; h < end; h++) {

                // Padding columns and transparent pixels keep gray 255. This polarity is the
                // reverse of LowMemory_CMD: here light pixels set bits and dark pixels stay 0.
                for (int w = 0; w < xWidth * 8; w++) {
                    double gray = 255;
                    if (w < width) {
                        int color = bitmap.getPixel(w, h);
                        int al = color >> 24 & 0xFF;
                        if (al > 0) {
                            int r = color >> 16 & 0xFF;
                            int g = color >> 8 & 0xFF;
                            int b = color & 0xFF;
                            gray = 0.3 * r + 0.59 * g + 0.11 * b;//计算灰度
                        }
                    }

                    if (gray > 127) {//灰度值大于127(含透明和越界部分)的点置1
                        data[(h - start) * xWidth + w / 8] |= 128 >> (w % 8);
                    }
                }
            }

            // Each band is placed at y plus its first row. The last band's height is the remaining
            // rows, and the trailing 0 selects the BITMAP mode.
            String cmd = "BITMAP " + x + "," + (y + start) + "," + xWidth + "," + (i == num ? height - start : offset) + ",0,";
            if (!tspl_writeCmd(cmd, false) || !mAPI.writeBuffer(data, 0, data.length)) {
                return false;
            }

            // A CRLF closes each BITMAP line after its raw data. The result of this write is not
            // checked.
            byte[] endCmd = new byte[]{0x0D, 0x0A};
            mAPI.writeBuffer(endCmd, 0, endCmd.length);
        }

        return true;
    }


    /**
     * 打印
     *
     * @param amount          份数
     * @param isStartPosition 打印方向，见tspl_direction
     * @return
     */
    public boolean tspl_print(int amount, boolean isStartPosition) {
        // Negative counts become 1 and counts above 65535 become 65535. A count of 0 is passed
        // through as "PRINT 0,1".
        if (amount < 0) {
            amount = 1;
        } else if (amount > 65535) {
            amount = 65535;
        }
        String cmd = String.format("PRINT %d,1", amount);
        // DIRECTION is sent before PRINT. If the DIRECTION write fails, PRINT is not sent.
        return tspl_direction(isStartPosition) && tspl_writeCmd(cmd, true);
    }

    /**
     * 送纸
     *
     * @param distance 送纸距离
     * @return
     */
    public boolean tspl_feed(int distance) {
        // A distance of zero or less sends nothing and returns false.
        if (distance > 0) {
            String feedCmd = "FEED " + distance;
            return tspl_writeCmd(feedCmd, true);
        }
        return false;
    }


    public boolean tspl_formFeed() {
        return tspl_writeCmd("FORMFEED", true);
    }

    /**
     * 设置打印速度
     *
     * @param level 1:1.5IPS  2:2IPS  3:3IPS  4:4IPS
     * @return
     */
    public boolean tspl_speed(int level) {
        String speed;
        // Levels of 1 or below, including 0 and negative values, map to 1.5. Levels of 4 or above
        // map to 4.0.
        if (level <= 1) {
            speed = "1.5";
        } else if (level == 2) {
            speed = "2.0";
        } else if (level == 3) {
            speed = "3.0";
        } else {
            speed = "4.0";
        }
        return tspl_writeCmd("SPEED " + speed, true);
    }


    public boolean tspl_home() {
        return tspl_writeCmd("HOME", true);
    }

    /**
     * 设置打印浓度
     *
     * @param density 浓度等级(0-15)
     * @return
     */
    public boolean tspl_density(int density) {
        // Clamps the density into the range 0–15, so -3 is sent as 0 and 20 as 15.
        if (density < 0) {
            density = 0;
        } else {
            if (density > 15) {
                density = 15;
            }
        }
        return tspl_writeCmd("DENSITY " + density, true);
    }

    /**
     * 设置正方向/反方向打印
     *
     * @param isDirection true:  FORWARD direction(正方向打印)
     *                    false: BACKWARD direction(反方向打印)
     * @return
     */
    private boolean tspl_direction(boolean isDirection) {
        // true sends "DIRECTION 1" and false sends "DIRECTION 0".
        return tspl_writeCmd("DIRECTION " + (isDirection ? "1" : "0"), true);
    }

    /**
     * 清空图络区指令（清除打印缓冲区）
     *
     * @return
     */
    public boolean tspl_clear() {
        return tspl_writeCmd("CLS", true);
    }
}
