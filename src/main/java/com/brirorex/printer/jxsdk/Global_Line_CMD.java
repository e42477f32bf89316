/*
 * Lays out printable content on a horizontal line buffer and sends each finished line to the
 * printer as a raster image. Text, barcodes, graphics and drawn lines are each rendered into a
 * bitmap and handed to the inner line printer. The line printer appends bitmaps left to right,
 * tracking the width used and the tallest height. When a bitmap no longer fits, or the line is
 * exactly full, the buffered bitmaps are composited bottom-aligned, converted to 1-bit bands and
 * written. The usable width is maxPrintWidth minus both margins, floored at zero, and both the
 * text wrapper and the line printer read it; a few setters instead write short control byte
 * sequences directly.
 */
package com.brirorex.printer.jxsdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextUtils;

import com.brirorex.printer.jxapi.JXInterfaceAPI;
import com.brirorex.printer.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Line based printing: content is collected into a line and sent to the printer as an image.
 * This class is not thread safe.
 */
public class Global_Line_CMD extends JXCommand {
    /**
     * Full printable width in dots; it defaults to 384 and changes only through setMaxPrintWidth.
     */
    private int maxPrintWidth = 384;
    private int leftMargin = 0;
    private int rightMargin = 0;
    /**
     * Holds the bitmaps of the current line; every draw method ends up here.
     */
    private LinePrinter mLinePrinter = new LinePrinter();
    private LineTextWriter mWriter = new LineTextWriter();
    /**
     * Pending text options for the next 1D barcode; null means the barcode is built without them,
     * and each drawBarcode1D call and reset clear it.
     */
    private GlobalUtil.Barcode1DTextWriter mBarcode1DWriter;

    public Global_Line_CMD(JXInterfaceAPI mAPI) {
        super(mAPI);
    }

    /**
     * reset printer <br>
     * clears the text settings, margins and all data in the line buffer <br>
     */
    public boolean reset() {
        // Invoked through the class, so reset is a static method of the text writer base.
        LineTextWriter.reset();
        // Buffered line bitmaps are discarded without being printed.
        mLinePrinter.reset();
        leftMargin = 0;
        rightMargin = 0;
        mBarcode1DWriter = null;
        // Local state is cleared even when no printer is connected; the result only reports
        // whether the command bytes were written.
        return mAPI.isConnected() && mAPI.writeBuffer(new byte[]{0x1B, 0x40}, 0, 2);
    }

    /**
     * set left margin <br>
     *
     * @param margin range from 0 to maxWidth - rightMargin - 100
     */
    public boolean setLeftMargin(int margin) {
        // The new left margin is checked against the current right margin; with width 384 and
        // right margin 100, a left margin of 185 leaves 99 and is rejected, while 184 leaves
        // exactly 100 and passes.
        if (maxPrintWidth - margin - rightMargin < 100) {
            JXLog.e(TAG, "real print width is less than 100 px");
            return false;
        }
        leftMargin = margin;
        // The margin goes out as two bytes, low then high; 300 becomes 44 and 1. The field is
        // stored before the send, so layout uses it even if the write fails.
        return mAPI.isConnected() && mAPI.writeBuffer(new byte[]{0x1D, 0x4C, (byte) (margin % 256), (byte) (margin / 256)}, 0, 4);
    }

    /**
     * set right margin
     *
     * @param margin range from 0 to maxWidth - leftMargin - 100
     */
    public boolean setRightMargin(int margin) {
        if (maxPrintWidth - leftMargin - margin < 100) {
            JXLog.e(TAG, "real print width is less than 100 px");
            return false;
        }
        // Only the local layout width narrows here; no bytes are sent, so the result is true
        // whenever the check passes.
        rightMargin = margin;
        return true;
    }

    /**
     * set align for content to print <br>
     * value is one of LEFT(0), CENTER(1), RIGHT(2), any other value uses LEFT(0)
     */
    public boolean setAlign(int value) {
        byte[] temp = {0x1B, 0x61, 0};
        if (value == 1)
            temp[2] = 1;
        else if (value == 2) {
            temp[2] = 2;
        } else {
            temp[2] = 0;
        }
        return mAPI.isConnected() && mAPI.writeBuffer(temp, 0, 3);
    }

    /**
     * max print width for current printer<br>
     * a width of 576 is stored as 575<br>
     */
    public void setMaxPrintWidth(int maxPrintWidth) {
        // Margins are not rechecked, so a smaller width can leave no usable width, which
        // getRealMaxPrintWidth clamps to 0.
        this.maxPrintWidth = maxPrintWidth == 576 ? 575 : maxPrintWidth;
    }

    /**
     * print buffer to paper
     */
    public boolean print() {
        // Flushes the current partial line; with an empty buffer it returns true and sends
        // nothing.
        return mLinePrinter.print();
    }

    public boolean feed(int lines) {
        return mLinePrinter.feed(lines);
    }

    public boolean drawText(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return mWriter.drawText(text);
    }

    public boolean drawGraphic(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        // The ARGB_8888 copy is what gets buffered and later recycled by print, so the caller's
        // bitmap is not recycled by this class.
        return mLinePrinter.drawBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public boolean drawLine(float length, int width, boolean isSolid) {
        if (width < 0) {
            JXLog.e(TAG, "line length and width must be greater than 0");
            return false;
        }
        // Length is clipped to the room left on the current line, so the line never forces an
        // auto-print; the int cast truncates, so 99.7 becomes 99 dots.
        length = Math.min(mLinePrinter.getLineWidthLeft(), length);
        // The stroke is centred at half the bitmap height so it fills the bitmap top to bottom; a
        // width of 4 draws at y 2 covering rows 0 to 3.
        float offset = width / 2f;
        Bitmap bmp = Bitmap.createBitmap((int) length, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // A transparent background means escDrawBitmap skips the unpainted pixels, so the gaps of
        // a dashed line stay blank.
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        if (isSolid)
            paint.setPathEffect(null);
        else
            paint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1));
        paint.setStrokeWidth(width);
        canvas.drawLine(0, offset, length, offset, paint);
        return mLinePrinter.drawBitmap(bmp);
    }

    /**
     * set text in 1D, used by the next drawBarcode1D call only
     */
    public void setBarcode1DText(boolean visible, int size, boolean bold, int textGap, boolean textBelowBarcode) {
        mBarcode1DWriter = new GlobalUtil.Barcode1DTextWriter(visible, size, bold, textGap, textBelowBarcode);
    }

    public boolean drawBarcode1D(int width, int height, String content, int align, BarcodeFormat format) {
        if (TextUtils.isEmpty(content)) {
            JXLog.e(TAG, "content can't be null or empty");
            return false;
        }
        Bitmap bitmap = GlobalUtil.barcode1D(width, height, content, align, format, mBarcode1DWriter);
        // The text options are consumed by this call whether or not the bitmap fits on the line.
        mBarcode1DWriter = null;
        return mLinePrinter.drawBitmap(bitmap);
    }

    public boolean drawBarcode2D(int width, int height, String content, int rotate, BarcodeFormat format) {
        Bitmap bitmap = GlobalUtil.barcode2D(width, height, content, format);
        // Rotation is applied before buffering, so the rotated bitmap's width is the one that must
        // fit.
        if (rotate != 0) {
            bitmap = GlobalUtil.rotateBitmap(bitmap, rotate);
        }
        return mLinePrinter.drawBitmap(bitmap);
    }

    /**
     * sends line segments given as startX/endX pairs, at most 8 segments,
     * each x-coordinate at most 243; invalid pairs are skipped
     */
    public boolean drawLineSegments(int... coords) {
        // Values are read as startX/endX pairs; an odd trailing value is ignored.
        if (coords == null || coords.length < 2) {
            return false;
        }
        List<Integer> coordinates = new ArrayList<>();
        for (int i = 0; i < coords.length / 2; i++) {
            int startX = coords[i * 2];
            int endX = coords[i * 2 + 1];
            // An invalid pair is logged and skipped, and later pairs are still processed.
            if (endX < startX || startX > 243 || endX > 243) {
                JXLog.e(TAG, "The startX is greater than the endX or the x-coordinate has exceeded its maximum value 243, where the startX index is " + i);
                continue;
            }
            // Sixteen coordinates are eight pairs; a ninth valid pair stops the loop.
            if (coordinates.size() < 16) {
                coordinates.add(startX);
                coordinates.add(endX);
            } else {
                JXLog.e(TAG, "the max segment count is 8");
                break;
            }
        }
        if (!coordinates.isEmpty()) {
            // Each coordinate takes two bytes after a 3-byte header; two pairs give four
            // coordinates and 11 bytes.
            int total = coordinates.size() * 2 + 3;
            byte[] temp = new byte[total];
            temp[0] = 0x1D;
            temp[1] = 0x27;
            temp[2] = (byte) (coordinates.size() / 2);
            for (int i = 0; i < coordinates.size(); i++) {
                // Each coordinate is written low byte first, then high byte.
                temp[i * 2 + 3] = (byte)((int)(coordinates.get(i)) & 0xff);
                temp[i * 2 + 4] = (byte)(((int)(coordinates.get(i)) >> 8) & 0xff);
            }
            return mAPI.isConnected() && mAPI.writeBuffer(temp, 0, total);
        }
        // If every pair was rejected, nothing is sent and the call still reports true.
        return true;
    }

    private int getRealMaxPrintWidth() {
        int width = maxPrintWidth - leftMargin - rightMargin;
        if (width < 0) {
            width = 0;
        }
        return width;
    }

    /**
     * Renders text one fragment at a time, splitting on newlines and wrapping by character width
     * against the room left on the current line.
     */
    private class LineTextWriter extends GlobalUtil.GlobalTextWriter {
        /**
         * Fragments are drawn on opaque white, so their whole area prints blank except the glyphs.
         * A baseline of -top puts the tallest glyph at the top edge. Reverse mode fills the band
         * behind the text with bgPaint, and the underline sits 3 px below the baseline.
         */
        private Bitmap createTextBitmap(int width, int height, String text, Paint textPaint, Paint bgPaint,
                                        Paint.FontMetrics fontMetrics, float left) {
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(Color.WHITE);
            if (!TextUtils.isEmpty(text)) {
                float baseline = -fontMetrics.top;
                if (isReverse) {
                    canvas.drawRect(left, baseline + fontMetrics.top, width, baseline + fontMetrics.bottom, bgPaint);
                }
                canvas.drawText(text, left, baseline, textPaint);
                if (isUnderline) {
                    float underline = baseline + 3;
                    canvas.drawLine(left, underline, width, underline, textPaint);
                }
            }
            return bmp;
        }

        public boolean drawText(String content) {
            if (TextUtils.isEmpty(content)) {
                return false;
            }
            Paint textPaint = getTextPaint();
            Paint bgPaint = getBgPaint();
            // The x origin is shifted left by half the letter spacing before drawing.
            float left = -letterSpace / 2f;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Font height plus line spacing, rounded to nearest: top -22.3, bottom 5.9 and spacing
            // 4 give 32.2, which becomes 32.
            int lineHeight = (int) (fontMetrics.bottom - fontMetrics.top + lineSpace + 0.5);
            // the end tag marks the last line, which is not followed by a line break
            content += "@end";
            // split drops trailing empty strings, so without the tag "ab\n" would lose its final
            // break; with it, the pieces are "ab" and "@end", and the lone tag flushes the line.
            String[] lineTexts = content.replaceAll("\r", "").split("\n");
            StringBuilder builder = new StringBuilder();
            boolean noWarp = false;
            for (int i = 0; i < lineTexts.length; i++) {
                float lineLimitWidth = mLinePrinter.getLineWidthLeft();
                String text = lineTexts[i];
                // A blank piece or the lone tag flushes the line; on an empty buffer print sends
                // nothing, so repeated blank lines add no paper feed.
                if (TextUtils.isEmpty(text) || text.equals("@end")) {
                    mLinePrinter.print();
                } else {
                    // The last piece carries the tag, so its 4 characters are stripped and the
                    // line is left open for later draws to continue on.
                    if (i == lineTexts.length - 1) {
                        text = text.substring(0, text.length() - 4);
                        noWarp = true;
                    }
                    float textWidth = textPaint.measureText(text);
                    if (textWidth <= lineLimitWidth) {
                        Bitmap bitmap = createTextBitmap((int) (textWidth + 0.5f), lineHeight, text, textPaint, bgPaint, fontMetrics, left);
                        if (!mLinePrinter.drawBitmap(bitmap)) {
                            return false;
                        }
                        if (!noWarp)
                            mLinePrinter.print();
                    } else {
                        // The text is wider than the room left, so characters are accumulated
                        // while their running width still fits.
                        builder.setLength(0);
                        textWidth = 0;
                        for (int j = 0; j < text.length(); j++) {
                            float width = textPaint.measureText(String.valueOf(text.charAt(j)));
                            // A character wider than the full usable width could never fit, so it
                            // is logged and dropped.
                            if (width > getRealMaxPrintWidth()) {
                                JXLog.e(TAG, "length of char " + text.charAt(j) + " is too large with length " + width);
                            } else {
                                textWidth += width;
                                if (textWidth <= lineLimitWidth) {
                                    builder.append(text.charAt(j));
                                } else {
                                    // The fragment is drawn as wide as all the room left, which
                                    // fills the line and makes drawBitmap print it; if nothing has
                                    // accumulated yet, a blank filler closes the line. j-- then
                                    // retries the same character on the fresh line.
                                    Bitmap bitmap = createTextBitmap((int) (lineLimitWidth + 0.5f), lineHeight, builder.toString(), textPaint, bgPaint, fontMetrics, left);
                                    if (!mLinePrinter.drawBitmap(bitmap)) {
                                        return false;
                                    }
                                    builder.setLength(0);
                                    lineLimitWidth = mLinePrinter.getLineWidthLeft();
                                    textWidth = 0;
                                    j--;
                                }
                            }
                        }
                        // The leftover fragment is drawn at its own measured width and stays on
                        // the line.
                        if (builder.length() > 0) {
                            Bitmap bitmap = createTextBitmap((int) (textWidth + 0.5f), lineHeight, builder.toString(), textPaint, bgPaint, fontMetrics, left);
                            if (!mLinePrinter.drawBitmap(bitmap)) {
                                return false;
                            }
                        }
                        if (!noWarp)
                            mLinePrinter.print();
                    }
                }
            }
            return true;
        }
    }

    private class LinePrinter {
        private static final int MIN_BMP_WIDTH = 1;
        private List<Bitmap> bitmaps = new ArrayList<>();
        /**
         * startX is the summed width of the buffered bitmaps; lineHeight is the tallest of them.
         */
        private int startX = 0;
        private int lineHeight = 0;

        public float getLineWidthLeft() {
            return getRealMaxPrintWidth() - startX;
        }

        public void reset() {
            startX = 0;
            lineHeight = 0;
            bitmaps.clear();
        }

        boolean drawBitmap(Bitmap bitmap) {
            // This check lets the retry below end: after a flush the whole usable width is free,
            // so the second call always fits.
            if (bitmap.getWidth() > getRealMaxPrintWidth()) {
                JXLog.e(TAG, "bitmap width " + bitmap.getWidth()
                        + " is larger than the max width to print " + maxPrintWidth);
                return false;
            }
            if (getLineWidthLeft() < bitmap.getWidth()) {
                JXLog.d(TAG, "auto print line data");
                // No room left, so the current line is printed and the bitmap starts a new one.
                return print() && drawBitmap(bitmap);
            }
            bitmaps.add(bitmap);
            startX = startX + bitmap.getWidth();
            lineHeight = Math.max(lineHeight, bitmap.getHeight());
            // An exactly full line prints at once; with 384 usable dots, bitmaps of 200 and 184
            // trigger it.
            if (getLineWidthLeft() == 0) {
                print();
            }
            return true;
        }

        /**
         * Feeds by printing a white 1-px-wide bitmap whose height is the line count, flushed
         * before and after so it stands on its own line; zero or fewer lines returns false.
         */
        private boolean feed(int line) {
            if (line > 0) {
                Bitmap bitmap = Bitmap.createBitmap(MIN_BMP_WIDTH, line, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                return print() && Global_Line_CMD.this.drawGraphic(bitmap) && print();
            }
            return false;
        }

        boolean print() {
            if (!bitmaps.isEmpty()) {
                Bitmap bitmap;
                // A single buffered bitmap is sent as is; otherwise the pieces are composited into
                // one.
                if (bitmaps.size() == 1 && bitmaps.get(0).getWidth() >= MIN_BMP_WIDTH) {
                    bitmap = bitmaps.get(0);
                } else {
                    int width = Math.min(startX, getRealMaxPrintWidth());
                    bitmap = Bitmap.createBitmap(width < MIN_BMP_WIDTH ? MIN_BMP_WIDTH : width, lineHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.TRANSPARENT);
                    Paint paint = new Paint();
                    int left = 0;
                    for (Bitmap bmp : bitmaps) {
                        // Pieces are bottom-aligned: a 20-px piece on a 32-px line is drawn at y
                        // 12. Each source is recycled once drawn.
                        canvas.drawBitmap(bmp, left, lineHeight - bmp.getHeight(), paint);
                        left += bmp.getWidth();
                        if (!bmp.isRecycled()) {
                            bmp.recycle();
                        }
                    }
                }
                if (!escDrawBitmap(bitmap)) {
                    return false;
                }
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            // The buffer and position are reset even when nothing was buffered.
            bitmaps.clear();
            startX = 0;
            lineHeight = 0;
            return true;
        }

        /**
         * converts the bitmap to 1-bit rows (dark, non-transparent pixels are printed)
         * and sends it band by band, 8 pixel rows per band
         */
        private boolean escDrawBitmap(Bitmap bitmap) {
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            // One byte per column for each 8-row band; a 100x20 bitmap has 3 bands and needs 300
            // bytes.
            byte[] data = new byte[bw * ((bh - 1) / 8 + 1)];
            int[] pixels = new int[bw * bh];
            bitmap.getPixels(pixels, 0, bw, 0, 0, bw, bh);
            for (int i = 0; i < bh; i++) {
                for (int j = 0; j < bw; j++) {
                    int color = pixels[bw * i + j];
                    int alpha = ((color >> 24) & 0xff);
                    int red = ((color >> 16) & 0xff);
                    int green = ((color >> 8) & 0xff);
                    int blue = ((color) & 0xff);
                    if (alpha > 0) {
                        // Weighted luminance below 180 counts as dark: mid gray 128 prints, light
                        // gray 200 stays blank.
                        if (red * 0.3 + green * 0.59 + blue * 0.11 < 180) {
                            // Row i falls in band i/8, with the top row of a band in the high bit:
                            // row 0 sets 0x80, row 7 sets 0x01.
                            int index = i / 8 * bw + j;
                            data[index] |= 0x80 >> (i % 8);
                        }
                    }
                }
            }
            if (!mAPI.writeBuffer(new byte[]{}, 0, 3)) {
                return false;
            }
            for (int i = 0; i < (bh - 1) / 8 + 1; i++) {
                // Each band gets a header carrying the width low and high bytes, followed by that
                // band's bw data bytes from offset i*bw.
                byte[] temp = {0x1B, 0x2A, 1, (byte) (bw % 256), (byte) (bw / 256)};
                if (!(mAPI.writeBuffer(temp, 0, 5)
                        && mAPI.writeBuffer(data, i * bw, bw)
                        && mAPI.writeBuffer(new byte[]{}, 0, 2))) {
                    return false;
                }
            }
            return true;
        }
    }
}
