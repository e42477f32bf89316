/*
 * Converts a bitmap into 1-bit raster bands and streams each band to the printer behind a 9-byte
 * binary header, with optional RLE compression. checkMaxPrintWidth must run before print_graphic,
 * because print_graphic throws while maxPrintWidth is still 0. print_graphic crops the image to
 * the maximum width and thresholds one band of rows at a time, with each band's packed data capped
 * near 2304 bytes. It hands every band to writeGraphicData, which writes the header and then the
 * data. In reply mode, writeGraphicData also waits for a one-byte acknowledgement.
 */
package com.brirorex.printer.jxsdk;

import android.graphics.Bitmap;

import com.brirorex.printer.jxapi.JXInterfaceAPI;
import com.brirorex.printer.model.JXSupportInfo;
import com.brirorex.printer.utils.BitmapTools;

public class LowMemory_CMD extends JXCommand {
    /**
     * Printable width in dots. A value of 0 means it has not been fetched yet. Once set, it is
     * never queried again.
     */
    private int maxPrintWidth = 0;

    public LowMemory_CMD(JXInterfaceAPI api) {
        super(api);
    }

    /**
     * The printer is queried only on the first call. If the support info is null or reports a
     * non-positive width, 576 is used instead. The method always returns true.
     */
    public boolean checkMaxPrintWidth(GuoJiang_CMD gjPrinter) {
        if (maxPrintWidth == 0) {
            JXSupportInfo supInfo = gjPrinter.gj_info_support();
            if (supInfo != null) {
                maxPrintWidth = supInfo.maxWidth;
            }
            if (maxPrintWidth <= 0) {
                maxPrintWidth = 576;
            }
        }
        return true;
    }


    /**
     * doubleWidth is passed to writeGraphicData as its waitReply flag, so it selects the
     * reply-waiting command modes.
     */
    public boolean print_graphic(Bitmap bitmapOriginal, boolean compress, boolean doubleWidth, String compModel) {
        Bitmap bitmap = bitmapOriginal;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (maxPrintWidth == 0) {
            throw new IllegalAccessError("maxPrintWidth must initialized");
        }
        if (width > maxPrintWidth) {
            // Keeps only the leftmost columns. For example, an 800-dot image with a 576 limit
            // keeps columns 0–575 at full height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, maxPrintWidth, height);
            width = maxPrintWidth;
        }
        // Bytes per row, rounded up. For example, a width of 577 gives 73 and a width of 576 gives
        // 72.
        int xWidth = (width - 1) / 8 + 1;
        if (xWidth <= 0) return false;
        if (height <= 0) return false;
        // Rows per band, chosen so one band holds at most 2304 bytes. With xWidth 72 this gives 32
        // rows, and a 100-row image yields num=3, so the bands are 0–31, 32–63, 64–95 and 96–99.
        int offset = 2304 / xWidth;
        int num = (height - 1) / offset;
        for (int i = 0; i <= num; i++) {
            int start = i * offset;
            int end = start + offset;
            if (end > height) end = height;
            int datasize = (end - start) * xWidth;
            byte data[] = new byte[datasize];
            for (int h = start; h < end; h++) {
                for (int w = 0; w < width; w++) {
                    int color = bitmap.getPixel(w, h);
                    int al = color >> 24 & 0xFF;
                    // Fully transparent pixels leave their bit at 0, so they print as blank.
                    if (al > 0) {
                        int r = color >> 16 & 0xFF;
                        int g = color >> 8 & 0xFF;
                        int b = color & 0xFF;
                        double gray = 0.3 * r + 0.59 * g + 0.11 * b;//计算灰度
                        // The most significant bit of each byte is the leftmost pixel of its group
                        // of 8.
                        if (gray < 180) {//灰度值小于180为黑色
                            data[(h - start) * xWidth + w / 8] |= 128 >> (w % 8);
                        }
                    }
                }
            }

            int ph = i == num ? height - start : offset;
            boolean memoryCompress = compress;
            if (compress) {
                byte[] compressData = BitmapTools.rleCompress(data);
                JXLog.d(TAG, "will compress");
                // Compressed data is used only when it is at most 95% of the raw size. For
                // example, a 2304-byte band is sent compressed only if the RLE output is 2188
                // bytes or fewer.
                if (datasize * 0.95 < compressData.length) {
                    JXLog.d(TAG, "compression ratio > 95%,no compress");
                    memoryCompress = false;
                } else {
                    data = compressData;
                }
            }
            // The first failed band aborts the loop. Bands already written stay sent.
            if (!writeGraphicData(memoryCompress, xWidth, ph, doubleWidth, data)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Header layout is 16, 0x22, mode, then little-endian 16-bit width in bytes, rows and data
     * length. Mode 0 or 1 sends without waiting and mode 2 or 3 waits for a reply. The odd modes
     * mark compressed data.
     */
    private boolean writeGraphicData(boolean compressed, int xWidth, int yCount, boolean waitReply, byte[] data) {
        byte[] cmd = new byte[]{16, 0x22, 0x00,
                (byte) (xWidth & 0xFF), // 2 bytes bitmap x width
                (byte) (xWidth >> 8 & 0xFF),
                (byte) (yCount & 0xFF), // 2 bytes bitmap y height
                (byte) (yCount >> 8 & 0xFF),
                (byte) (data.length & 0xFF), // 2 bytes data length
                (byte) (data.length >> 8 & 0xFF),
                // data input after
        };

        if (waitReply) {
            byte[] replyBuf = new byte[1];
            if (compressed) {
                cmd[2] = 0x03;
            } else {
                cmd[2] = 0x02;
            }
            // Pending input is flushed first so the single reply byte read afterwards belongs to
            // this band. The printer must answer 34 (0x22) within 30000 ms.
            return mAPI.flushReadBuffer() && mAPI.writeBuffer(cmd, 0, cmd.length)
                    && mAPI.writeBuffer(data, 0, data.length)
                    && mAPI.readBuffer(replyBuf, 0, 1, 30000)
                    && (replyBuf[0] == 34);
        } else {
            if (compressed) {
                cmd[2] = 0x01;
            } else {
                cmd[2] = 0x00;
            }
            return mAPI.flushReadBuffer() && mAPI.writeBuffer(cmd, 0, cmd.length)
                    && mAPI.writeBuffer(data, 0, data.length);
        }
    }

}
