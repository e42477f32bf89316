/*
 * Renders page-mode content (text, lines, boxes, 1D and 2D barcodes, QR codes) into Android
 * bitmaps and streams each one to the printer as 1-bit graphic blocks through drawGraphic. Page
 * setup, page print and feed are delegated to a GuoJiang_CMD built on the same connection API.
 * Every draw method builds an ARGB bitmap, optionally rotates it, then hands it to drawGraphic
 * with its top-left position. The x35_ methods instead send short fixed command frames directly,
 * flushing the read buffer first. Two pieces of state carry across calls: the white-background
 * flag, which changes the graphic command byte, and the one-shot barcode caption settings.
 */
package com.brirorex.printer.jxsdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.text.TextUtils;

import com.brirorex.printer.jxapi.JXInterfaceAPI;
import com.brirorex.printer.utils.GlobalUtil;

/**
 * 页模式基类<br>
 * 部分命令在x35和和过江类打印机之间不通用，所以这里部分独立出来了
 */
class Global_Page_CMD extends JXCommand {
    /**
     * Renders text for the seven-argument drawText, using the paints, reverse, underline and
     * line-spacing settings held by its GlobalTextWriter base.
     */
    private PageTextWriter mWriter;
    /**
     * Caption settings for the next drawBarcode1D only; that call sets this back to null after
     * use, so it must be set again before each barcode that needs text.
     */
    private GlobalUtil.Barcode1DTextWriter mBarcode1DWriter;
    private GuoJiang_CMD gj_cmd;
    //是否是白底
    private boolean isWhiteBG=false;

    public Global_Page_CMD(JXInterfaceAPI api) {
        super(api);
        // The delegated command object and this class's own frames go out through the same api, so
        // their commands share one connection.
        gj_cmd = new GuoJiang_CMD(api);
        mWriter = new PageTextWriter();
    }

    /**
     * 打印机初始化设置定位
     * 设定页宽,页高, 页方向
     *
     * @param pageWidth   页宽, 单位点, 必须大于0
     * @param pageHeight  页高, 单位点
     * @param orientation 只能为0、1或2
     */
    public boolean pageSetup(int pageWidth, int pageHeight, byte orientation) {
        if(pageWidth<=0){
            JXLog.e(TAG,"ignore invalid printWidth "+pageWidth);
            return false;
        }
        if(orientation!=0&&orientation!=1&&orientation!=2){
            JXLog.e(TAG,"paperType must be 0 or 1 or 2");
            return false;
        }
        // pageHeight is passed through unchecked; only width and orientation are validated before
        // delegating.
        return gj_cmd.gj_page_setup(pageWidth, pageHeight, orientation);
    }

    /**
     * 页打印指令
     * 包括将页存图形或打印文本送去打印
     */
    public boolean pagePrint() {
        // Same as pagePrint(false, 1): no cut and one copy.
        return gj_cmd.gj_page_print(false, 1);
    }

    /**
     * 页打印指令
     * 包括将页存图形或打印文本送去打印
     *
     * @param cutFlags  是否切纸<br>
     *                  false:走纸到切纸位置，不切纸<br>
     *                  true:走纸到切纸位置，并切纸<br>
     * @param pageCount 每页打印份数
     */
    public boolean pagePrint(boolean cutFlags, int pageCount) {
        return gj_cmd.gj_page_print(cutFlags, pageCount);
    }

    /**
     * 打印页缓冲区命令
     *
     * @param is_buffer_clear 0x01: 打印数据, 打印完成后页缓冲区不清除, 0x02: 打印数据, 打印完成后页缓冲区清除
     */
    public boolean x35_pagePrint(boolean is_buffer_clear) {
        //打印页缓冲区命令
        byte[] send = new byte[]{0x10, 0x21, 0x01, 0x01, 0X00, 0X01};
        // Byte 5 stays 0x01 (keep the buffer) unless clearing is requested, matching the two
        // values listed above.
        if (is_buffer_clear) {
            send[5] = 0x02;
        }
        // && skips the write when flushReadBuffer reports failure, and the frame length is fixed
        // at six bytes.
        return mAPI.flushReadBuffer() && mAPI.writeBuffer(send, 0, send.length);
    }

    /**
     * Sends the distance as a 16-bit value, low byte first, in bytes 5 and 6; for example 300
     * becomes 0x2C, 0x01. Values above 65535 lose their high bits, and negative distances are
     * rejected before anything is sent.
     */
    public boolean x35_unwind_before_print(int distance) {
        if (distance < 0) {
            return false;
        }
        //距离低字节在前
        byte[] send = new byte[]{0x10, 0x21, 0x05, 0x02, 0X00, (byte) (distance & 0xff), (byte) ((distance >> 8) & 0xff)};
        return mAPI.flushReadBuffer() && mAPI.writeBuffer(send, 0, send.length);
    }

    /**
     * Sends a fixed frame whose last byte is 0x00; x35_feed_after_print() sends the same frame
     * with 0x01 instead.
     */
    public boolean x35_unwind_before_print() {
        byte[] send = new byte[]{0x10, 0x21, 0x08, 0x01, 0X00, (byte) (0x00)};
        return mAPI.flushReadBuffer() && mAPI.writeBuffer(send, 0, send.length);
    }

    /**
     * Uses the same distance encoding as x35_unwind_before_print(int) with a different command
     * byte, so 1000 goes out as 0xE8, 0x03.
     */
    public boolean x35_feed_after_print(int distance) {
        if (distance < 0) {
            return false;
        }
        //距离低字节在前
        byte[] send = new byte[]{0x10, 0x21, 0x06, 0x02, 0X00, (byte) (distance & 0xff), (byte) ((distance >> 8) & 0xff)};
        return mAPI.flushReadBuffer() && mAPI.writeBuffer(send, 0, send.length);
    }

    public boolean x35_feed_after_print() {
        byte[] send = new byte[]{0x10, 0x21, 0x08, 0x01, 0X00, (byte) (0x01)};
        return mAPI.flushReadBuffer() && mAPI.writeBuffer(send, 0, send.length);
    }

    /**
     * 设置打印后的定位类型
     */
    public boolean x35_set_position_type_after_print(int positionType) {
        // Only the low eight bits of positionType are sent, so 256 goes out as 0.
        byte[] send = new byte[]{0x10, 0x21, 0x07, 0x01, 0X00, (byte) (positionType & 0xff)};
        return mAPI.flushReadBuffer() && mAPI.writeBuffer(send, 0, send.length);
    }

    //设置白底模式
    public void setWhiteBGMode(boolean isWhiteBG){
        // drawGraphic reads this on every call, so it applies to all graphics sent after it is set
        // until it is changed again.
        this.isWhiteBG=isWhiteBG;
    }

    /**
     * 绘制文本
     *
     * @param start_x      起始x
     * @param start_y      起始y
     * @param end_x        结束x
     * @param end_y        结束y
     * @param content      文本内容
     * @param fontSize     字体大小
     * @param fontRotation 字体旋转角度, 支持0,90,180,270四个角度
     * @param isBold       是否粗体
     * @param isReverse    是否反显(白底或黑底)
     * @param isUnderline  是否下划线
     * @param isSingleLine 是否单行
     */
    public boolean drawText(int start_x, int start_y, int end_x, int end_y, String content, int fontSize,
                            int fontRotation, boolean isBold, boolean isReverse,
                            boolean isUnderline, boolean isSingleLine) {
        if (TextUtils.isEmpty(content)) {
            JXLog.e(TAG, "content is empty");
            return false;
        }
        // The rectangle includes both ends, so start_x 0 and end_x 99 give a width of 100 dots.
        int w = end_x - start_x + 1;
        int h = end_y - start_y + 1;
        // Both sides must be at least fontSize, so a 24-point font needs a box of at least 24 by
        // 24.
        if (w < fontSize || h < fontSize) {
            JXLog.e(TAG, "param error, text rectSize must be positive");
            return false;
        }
        //抗锯齿
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(fontSize);
        textPaint.setFakeBoldText(isBold);
        textPaint.setStrokeWidth(1.0F);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        Paint reverseBgPaint = null;
        // Reverse mode paints white text over black bars. White pixels have gray 255, above the
        // 180 threshold in drawGraphic, so they print as blank gaps inside the black area.
        if (isReverse) {
            textPaint.setColor(Color.WHITE);
            reverseBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            reverseBgPaint.setStyle(Paint.Style.FILL);
            reverseBgPaint.setColor(Color.BLACK);
        } else {
            textPaint.setColor(Color.BLACK);
        }
        // The canvas is cleared to transparent, and drawGraphic skips pixels with alpha 0, so only
        // glyphs, underlines and reverse bars produce dots.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //透明背景
        canvas.drawColor(Color.TRANSPARENT);
        float fontRealHeight = fm.descent - fm.ascent;
        float space_y = 0;// 额外行间距
        // The text is rewrapped by GlobalUtil.autoSplitText against width w and then split on
        // newlines; every resulting line starts at x = 0.
        content = GlobalUtil.autoSplitText(textPaint, content, w);
        String[] lines = content.split("\n"); // 根据换行符拆分
        // fm.top is negative, so the first baseline sits at -top and the tallest glyphs reach y =
        // 0.
        int y = (int) -fm.top;
        if (lines != null && lines.length > 0) {
            for (int i = 0; i < lines.length; i++) {

                // Every line except the last gets a bar spanning the full width w; the last bar
                // stops at that line's measured text width.
                if(isReverse){
                    //根据文本长度计算背景长度
                    float w2 = i== lines.length-1 ? textPaint.measureText(lines[i]) : w;
                    //用黑色底色渲染背景区域
                    canvas.drawRect(0, y + fm.top, w2, y + fm.bottom, reverseBgPaint);
                }

                canvas.drawText(lines[i], 0, y + space_y, textPaint);
                // The underline is drawn 3 dots below the baseline with the text paint and is as
                // long as the line's measured width.
                if (isUnderline) {
                    int lineWidth = (int) textPaint.measureText(lines[i]);
                    canvas.drawLine(0, y + space_y + 3, lineWidth, y + space_y + 3, textPaint);
                }
                // In single-line mode only the first wrapped line is drawn. Otherwise the baseline
                // advances by descent minus ascent plus leading, because space_y is 0. Lines that
                // fall below h are clipped by the canvas.
                if (!isSingleLine) {
                    y = (int) (y + space_y + fontRealHeight + fm.leading + space_y);
                } else {
                    break;
                }
            }
        }

        // Rotation happens after rendering, so the text is wrapped against the unrotated width w.
        if (fontRotation != 0) {
            bitmap = GlobalUtil.rotateBitmap(bitmap, fontRotation);
        }
        return drawGraphic(start_x, start_y, bitmap);
    }

    /**
     * 绘制文本
     *
     * @param start_x      起始x
     * @param start_y      起始y
     * @param end_x        结束x
     * @param end_y        结束y
     * @param content      文本内容
     * @param fontRotation 字体旋转角度, 支持0,90,180,270四个角度
     * @param isSingleLine 是否单行
     */
    public boolean drawText(int start_x, int start_y, int end_x, int end_y, String content, int fontRotation, boolean isSingleLine) {
        if (TextUtils.isEmpty(content)) {
            JXLog.e(TAG, "content is empty");
            return false;
        }
        int w = end_x - start_x + 1;
        int h = end_y - start_y + 1;
        // Unlike the other overload, only a positive size is required here; font size, bold,
        // reverse and underline come from mWriter's settings.
        if (w <= 0 || h <= 0) {
            JXLog.e(TAG, "param error, text rectSize must be positive");
            return false;
        }
        Bitmap bitmap = mWriter.createTextBitmap(w, h, content, fontRotation, isSingleLine);
        return drawGraphic(start_x, start_y, bitmap);
    }

    /**
     * 绘制方框
     * 绘制方框注意:此方框相当于4 条线组成，且有重叠部分
     *
     * @param start_x   水平起点位置, 图的左上角点
     * @param start_y   垂直起点位置
     * @param boxWidth  水平方向宽度
     * @param boxHeight 垂直方向宽度
     * @param thick     线宽
     * @param isSolid   是否是实线, false为虚线
     */
    public boolean drawBox(int start_x, int start_y, int boxWidth, int boxHeight, int thick, boolean isSolid) {
        if (boxWidth < 0 || boxHeight < 0 || thick < 0) {
            JXLog.e(TAG, "param error");
            return false;
        }
        // Each side is drawn as its own line. The right and bottom lines start thick dots inside
        // end_x and end_y, so their thickness ends at the box edge, and the corners overlap.
        int end_x = start_x + boxWidth;
        int end_y = start_y + boxHeight;
        boolean flag;
        // &= evaluates every call, so all four sides are attempted, and the result is true only if
        // each one succeeds.
        flag = drawLine(start_x, start_y, start_x, end_y, thick, isSolid);//左
        flag &= drawLine(start_x, start_y, end_x, start_y, thick, isSolid);//上
        flag &= drawLine(end_x - thick, start_y, end_x - thick, end_y, thick, isSolid);//右
        flag &= drawLine(start_x, end_y - thick, end_x, end_y - thick, thick, isSolid);//下
        return flag;
    }

    /**
     * 绘制线条
     *
     * @param start_x 起始x
     * @param start_y 起始y
     * @param end_x   终点x
     * @param end_y   终点y
     * @param thick   粗细
     * @param isSolid 实线
     */
    public boolean drawLine(int start_x, int start_y, int end_x, int end_y, int thick, boolean isSolid) {
        if (thick < 0) {
            JXLog.e(TAG, "line length and width must be greater than 0");
            return false;
        }
        // Only horizontal or vertical lines are drawn, and the longer of w and h picks the axis.
        // For example, (10,5) to (50,8) gives w 40 and h 3, so it becomes a 40-dot horizontal line
        // placed at x 10, y 5.
        int w = Math.abs(end_x - start_x);
        int h = Math.abs(end_y - start_y);
        float halfW = (float) thick / 2;
        // thick is added to both sides of the bitmap so the stroke, centred halfW from the edge,
        // fits without clipping.
        Bitmap bitmap = Bitmap.createBitmap(w + thick, h + thick, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //透明背景
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        if (isSolid) {
            paint.setPathEffect(null);
        } else {
            // Dashes alternate 5 dots on and 5 off, with phase 1.
            PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
            paint.setPathEffect(effects);
        }
        paint.setStrokeWidth(thick);
        // Only the coordinate along the line is normalised to the smaller end; the other
        // coordinate is taken from the start point.
        if (w >= h) {
            canvas.drawLine(0, halfW, w, halfW, paint);
            start_x = Math.min(start_x, end_x);
        } else {
            canvas.drawLine(halfW, 0, halfW, h, paint);
            start_y = Math.min(start_y, end_y);
        }
        return drawGraphic(start_x, start_y, bitmap);
    }

    /**
     * 设置1d条形码文字
     *
     * @param showText 是否显示文字
     * @param pt       文字大小
     * @param isBold   是否粗体
     * @param gap      文字与条形码的距离, 单位像素
     * @param position 文字的位置, true:上, false:下
     */
    public void setBarcode1DText(boolean showText, int pt, boolean isBold, int gap, boolean position) {
        // A fresh writer is created on each call, and drawBarcode1D consumes and clears it.
        mBarcode1DWriter = new GlobalUtil.Barcode1DTextWriter(showText, pt, isBold, gap, position);
    }

    /**
     * 绘制一维条形码库
     *
     * @param start_x  起始x
     * @param start_y  起始y
     * @param width    宽度
     * @param height   高度
     * @param content  内容
     * @param rotate   旋转角度, 0,90,180,270
     * @param encoding 条形码规则, code_128, upc-a, ean13, code_39, code_93, itf, codabar
     */
    public boolean drawBarcode1D(int start_x, int start_y, int width, int height, String content,
                                 int rotate, BarcodeFormat encoding) {
        if (TextUtils.isEmpty(content)) {
            JXLog.e(TAG, "content can't be null or empty");
            return false;
        }
        // Rotation is handled inside GlobalUtil.barcode1D here, while the 2D paths rotate the
        // finished bitmap afterwards.
        Bitmap bitmap = GlobalUtil.barcode1D(width, height, content, rotate, encoding, mBarcode1DWriter);
        mBarcode1DWriter = null;
        return drawGraphic(start_x, start_y, bitmap);
    }

    /**
     * 绘制二维条码
     *
     * @param start_x      起始x
     * @param start_y      起始y
     * @param width        宽度
     * @param height       高度
     * @param content      内容
     * @param rotate       旋转角度, 0,90,180,270
     * @param encodeFormat 二维码规则
     */
    public boolean drawBarcode2D(int start_x, int start_y, int width, int height, String content,
                                 int rotate, BarcodeFormat encodeFormat) {
        // No empty-content check is made here, unlike drawBarcode1D.
        Bitmap bitmap = GlobalUtil.barcode2D(width, height, content, encodeFormat);
        if (rotate != 0) {
            bitmap = GlobalUtil.rotateBitmap(bitmap, rotate);
        }
        return drawGraphic(start_x, start_y, bitmap);
    }

    /**
     * 绘制二维条码
     *
     * @param start_x 起始x
     * @param start_y 起始y
     * @param size    宽度和高度
     * @param content 内容
     * @param rotate  旋转角度, 0,90,180,270
     */
    public boolean drawQrCode(int start_x, int start_y, int size, String content, int rotate) {
        // Behaves like drawBarcode2D with QR_CODE and a square of side size.
        Bitmap bitmap = GlobalUtil.barcode2D(size, size, content, BarcodeFormat.QR_CODE);
        if (rotate != 0) {
            bitmap = GlobalUtil.rotateBitmap(bitmap, rotate);
        }
        return drawGraphic(start_x, start_y, bitmap);
    }

    /**
     * 绘制图片
     *
     * @param x     图片起点x坐标
     * @param y     图片起点y坐标
     * @param bitmap 图片数据
     * @return 是否成功
     */
    public boolean drawGraphic(int x, int y, Bitmap bitmap) {
        // 打印页图形块命令
        byte[] send = new byte[]{0x10, 0x21, 0x03, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // A zero-sized bitmap sends nothing and returns false.
        if (width == 0 || height == 0) {
            JXLog.d("PageBlock,0:", width + "," + height);
            return false;
        }
        // White-background mode changes command byte 2 from 0x03 to 0x04; the rest of the frame is
        // identical.
        if(isWhiteBG){
            send[2]=0x04;
        }
        // 每行字节数
        final int bytes = (width - 1) / 8 + 1;

        // Rows are packed 8 dots per byte, rounded up, so width 100 gives bytes = 99 / 8 + 1 = 13.
        final int size = width * height;
        // Each block carries at most 1024 image bytes, so nWiryOfBlock = 1024 / 13 = 78 rows, and
        // height 200 gives nBlockCount = 199 / 78 + 1 = 3. nWiryOfBlock stays at least 1 only
        // while bytes is at most 1024, which means a width of up to 8192 dots.
        final int MAX_WIRY = 1024;
        // 每个块需要的行数，必须>=1
        final int nWiryOfBlock = MAX_WIRY / bytes;
        // 块的个数
        final int nBlockCount = (height - 1) / nWiryOfBlock + 1;
        // 数据块大小。前8个字节是控制数据
        int nBlockSize = 0;
        // Header bytes 5-6 hold the bytes per row, low byte first. The x position goes into bytes
        // 9-10 the same way and stays fixed for every block.
        int width_l = bytes % 256;
        int width_h = bytes / 256;

        send[5] = (byte) width_l;
        send[6] = (byte) width_h;
        //x坐标
        int x_l = x % 256;
        int x_h = x / 256;
        send[9] = (byte) x_l;
        send[10] = (byte) x_h;

        final int[] bufIntArray = new int[size];
        bitmap.getPixels(bufIntArray, 0, width, 0, 0, width, height);

        byte[] tmp = new byte[bytes * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int color = bufIntArray[row * width + col];
                int alpha = (color >> 24) & 0xff;
                // Fully transparent pixels leave their bit at 0, so no dot is printed. Other
                // pixels are weighted 0.3, 0.59 and 0.11 and print as a dot when the result is
                // below 180.
                if (alpha > 0) {
                    int red = (color >> 16) & 0xff;
                    int green = (color >> 8) & 0xff;
                    int blue = (color & 0xff);
                    double gray = red * 0.3 + green * 0.59 + blue * 0.11;
                    // 灰度小于阈值的点打印为黑点
                    if (gray < 180) {
                        // Bits are packed most significant first, so column 10 lands in byte 1 of
                        // its row with mask 0x80 >> 2 = 0x20.
                        tmp[row * bytes + col / 8] |= (byte) (0x80 >> (col % 8));
                    }
                }
            }
        }
        int nOffsetSrc = 0;
        for (int i = 0; i < nBlockCount; i++) {
            // 最后一个块可能会少于最大值，需要调整大小
            int nLocalBlockCount;
            // With the example above, blocks 0 and 1 carry 78 rows each (size 8 + 78 * 13 = 1022),
            // and the last block carries 200 - 2 * 78 = 44 rows (size 8 + 44 * 13 = 580). The 8
            // counts header bytes 5 to 12.
            if (i == nBlockCount - 1) {
                nLocalBlockCount = height - (nBlockCount - 1) * nWiryOfBlock;
                nBlockSize = 8 + nLocalBlockCount * bytes;
            } else {
                nLocalBlockCount = nWiryOfBlock;
                nBlockSize = 8 + nWiryOfBlock * bytes;
            }

            //y偏移量——当前块高度/已使用高 (已使用过的高度)
            int yOffset = i * nWiryOfBlock;
            //高度增加y坐标偏移量
            int oldY = yOffset + y;

            //块大小命令
            int block_l = nBlockSize % 256;
            int block_h = nBlockSize / 256;
            // Bytes 3-4 carry the block size, 7-8 the block's row count and 11-12 its y, all low
            // byte first. The same send array is overwritten for each block.
            send[3] = (byte) block_l;
            send[4] = (byte) block_h;

            //图片高度命令
            int height_l = nLocalBlockCount % 256;
            int height_h = nLocalBlockCount / 256;
            send[7] = (byte) height_l;
            send[8] = (byte) height_h;

            //y坐标命令
            int y_l = oldY % 256;
            int y_h = oldY / 256;
            send[11] = (byte) y_l;
            send[12] = (byte) y_h;

            //写入块命令头 (13字节)
            if (!mAPI.writeBuffer(send, 0, 13)) {
                // Returning here leaves the earlier blocks already sent, and no later block is
                // written.
                JXLog.d("PageBlock,2:", tmp.toString());
                return false;
            }

            //已经使用的图片内容矩阵长度
            nOffsetSrc = yOffset * bytes;
            //写入图像数据
            if (!mAPI.writeBuffer(tmp, nOffsetSrc, nLocalBlockCount * bytes)) {
                // A block's image data starts at yOffset * bytes in tmp, for example 78 * 13 =
                // 1014 for the second block.
                JXLog.d("PageBlock,1:", tmp.toString());
                return false;
            }
        }
        return true;
    }

    public boolean feed() {
        // Feeding goes through the GuoJiang command set rather than an x35 frame.
        return gj_cmd.gj_set_motor_control(1, 800, 0);
    }

    /**
     * Inner class that draws with getTextPaint, getBgPaint, isReverse, isUnderline and lineSpace,
     * all inherited from GlobalUtil.GlobalTextWriter.
     */
    private class PageTextWriter extends GlobalUtil.GlobalTextWriter{

        public Bitmap createTextBitmap(int w, int h, String content, int fontRotation, boolean isSingleLine) {
            Paint textPaint = getTextPaint();
            Paint reverseBgPaint =getBgPaint();
           Paint.FontMetrics fm = textPaint.getFontMetrics();
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Unlike the first drawText, the background here is opaque white. White stays above
            // the gray threshold, so it still prints no dots.
            canvas.drawColor(Color.WHITE);
            float fontRealHeight = fm.descent - fm.ascent;
            content = GlobalUtil.autoSplitText(textPaint, content, w);
            String[] lines = content.split("\n"); // 根据换行符拆分
            float space_y = 0;//比如行间距
            //字会从顶部开始
            float lineY = -fm.top;
            if (lines != null && lines.length > 0) {
                for (int i = 0; i < lines.length; i++) {
                    String lineStr=lines[i];
                    if(isReverse){
                        //根据文本长度计算背景长度
                        float w2 = i== lines.length-1 ? textPaint.measureText(lineStr) : w;
                        //用黑色底色渲染背景区域
                        canvas.drawRect(0, lineY + fm.top, w2, lineY + fm.bottom, reverseBgPaint);
                    }
                   float x=0;
                    canvas.drawText(lineStr, x, lineY + space_y, textPaint);
                    if (isUnderline) {
                        int lineWidth = (int) textPaint.measureText(lineStr);
                        canvas.drawLine(x, lineY + space_y + 3, lineWidth, lineY + space_y + 3, textPaint);
                    }
                    if (!isSingleLine) {
                        // The advance adds the writer's lineSpace to descent minus ascent plus
                        // leading, and positions are kept as float.
                        lineY = (lineY + space_y + fontRealHeight + fm.leading + lineSpace);
                    } else {
                        break;
                    }
                }
            }

            if (fontRotation != 0) {
                bitmap = GlobalUtil.rotateBitmap(bitmap, fontRotation);
            }
            return bitmap;
        }
    }
}
