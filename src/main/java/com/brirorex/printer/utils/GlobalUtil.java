/*
 * Turns content into printable images: 1D and 2D codes are encoded with ZXing into a bit matrix,
 * painted black on transparent pixels and stretched to the requested size. A 1D code can be
 * stacked with a caption drawn by Barcode1DTextWriter and then rotated by a right angle. It also
 * hard-wraps text to a pixel width for a given Paint. GlobalTextWriter keeps text style in static
 * fields shared by every instance and rebuilds its paints from them on each call, so reset() and
 * style changes affect all writers at once.
 */
package com.brirorex.printer.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.OneDimensionalCodeWriter;
import com.google.zxing.oned.UPCEWriter;
import com.brirorex.printer.jxsdk.JXLog;

import java.util.Hashtable;

public class GlobalUtil {
    private static final String TAG = GlobalUtil.class.getSimpleName();

    /**
     * Maps the SDK enum to ZXing's by constant name, so both enums must use identical names; a
     * name ZXing lacks throws IllegalArgumentException, which both callers catch and turn into a
     * null result.
     */
    private static BarcodeFormat getZxingBarcodeFormat(com.brirorex.printer.jxsdk.BarcodeFormat barcodeFormat) {
        return BarcodeFormat.valueOf(barcodeFormat.name());
    }

    /**
     * 绘制一维码
     *
     * @param width             宽度
     * @param height            高度
     * @param content           打印内容
     * @param rotateDegrees     旋转角度
     * @param barcodeFormat     码格式
     * @param textWriter        条码文字绘制器，为空时不写入内容
     * @return 条码图片
     */
    public static Bitmap barcode1D(int width, int height, String content, int rotateDegrees,
                                   com.brirorex.printer.jxsdk.BarcodeFormat barcodeFormat, Barcode1DTextWriter textWriter) {
        // Empty content is rejected before encoding, so no caption is ever drawn for empty text.
        if (TextUtils.isEmpty(content)) {
            JXLog.e(TAG, "content can't be null or empty");
            return null;
        }

        // The raw code comes back already scaled to width x height; a caption only adds to the
        // final size.
        Bitmap barcodeBitmap = barcode1D(width, height, content, barcodeFormat);
        if (barcodeBitmap == null) {
            return null;
        }

        Bitmap retBitmap = barcodeBitmap;
        if (textWriter != null) {
            Bitmap textBitmap = textWriter.drawTextBitmap(content, width);

            // The canvas fits the wider of the two images and their summed height; e.g. a 300x100
            // code and a 180x36 caption give 300x136, with the caption offset (300-180)/2 = 60
            // pixels.
            retBitmap = Bitmap.createBitmap(Math.max(textBitmap.getWidth(), barcodeBitmap.getWidth()),
                    barcodeBitmap.getHeight() + textBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(retBitmap);
            // The white fill is what turns the code's transparent gaps white on this path; without
            // a caption they stay transparent.
            canvas.drawColor(Color.WHITE);

            Paint paint = new Paint();
            if (textWriter.isPositionBelow()) {
                canvas.drawBitmap(barcodeBitmap, (retBitmap.getWidth() - barcodeBitmap.getWidth()) / 2, 0, paint);
                canvas.drawBitmap(textBitmap, (retBitmap.getWidth() - textBitmap.getWidth()) / 2,
                        barcodeBitmap.getHeight(), paint);
            } else {
                canvas.drawBitmap(textBitmap, (retBitmap.getWidth() - textBitmap.getWidth()) / 2, 0, paint);
                canvas.drawBitmap(barcodeBitmap, (retBitmap.getWidth() - barcodeBitmap.getWidth()) / 2,
                        textBitmap.getHeight(), paint);
            }
        }

        // Rotation applies to the composite, so the caption turns with the code.
        if (rotateDegrees != 0) {
            retBitmap = rotateBitmap(retBitmap, rotateDegrees);
        }

        return retBitmap;
    }

    public static Bitmap barcode1D(int width, int height, String content,
                                   com.brirorex.printer.jxsdk.BarcodeFormat barcodeFormat) {
        // Also guards direct callers; null or empty content returns null without logging.
        if (null == content || "".equals(content) || content.length() < 1) {
            return null;
        }
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        int fixWidth = width;
        BitMatrix bitMatrix = null;
        try {
            // Only CODE_128 gets its width snapped to a whole multiple of its module count; other
            // formats are encoded at the requested width.
            if (barcodeFormat == com.brirorex.printer.jxsdk.BarcodeFormat.CODE_128) {
                fixWidth = getBarCodeNoPaddingWidth(barcodeFormat, width, content, width);
            }
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // The charset hint only matters to encoders that read it; MARGIN 0 removes the quiet
            // zone so bars start at the image edge.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.MARGIN, 0);

            // Content that breaks the format's rules makes encode throw; the catch below leaves
            // bitMatrix null.
            bitMatrix = multiFormatWriter.encode(content, getZxingBarcodeFormat(barcodeFormat), fixWidth, height, hst);

        } catch (Exception e) {
            e.printStackTrace();
            bitMatrix = null;
        }

        if (bitMatrix == null) {
            JXLog.e(TAG, "Check that the length and format of the content meets the bar code rules of "
                    + barcodeFormat.name());
            return null;
        }

        // ZXing can return a matrix wider than requested when the code needs more modules than
        // fixWidth allows, so the pixel array is sized from the matrix, not from the arguments.
        int matrixWidth = bitMatrix.getWidth();
        int matrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];

        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                // Set modules become opaque black and the rest fully transparent.
                pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.TRANSPARENT;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

        // For CODE_128 the snapped matrix is usually narrower than width, so this filtered scale
        // stretches it back to exactly width x height.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Returns a whole multiple of the code's module count, so every module gets the same pixel
     * count and the encoder adds no side padding. The factor is width / modules, at least 1; a
     * fractional factor is rounded up if the result fits printerWidth, otherwise down. E.g. width
     * 300 and 68 modules: 300/68 = 4.41, 5*68 = 340 > 300, so 4*68 = 272 is returned. A width
     * under 68 gives factor 1 and returns 68.
     */
    private static int getBarCodeNoPaddingWidth(com.brirorex.printer.jxsdk.BarcodeFormat barcodeFormat, int width,
                                                String content, int printerWidth) {
        OneDimensionalCodeWriter codeWriter = null;
        // Each listed format picks the matching ZXing writer; any other format falls back to
        // Code128Writer.
        switch (barcodeFormat) {
            case EAN_8:
                codeWriter = new EAN8Writer();
                break;
            case EAN_13:
                codeWriter = new EAN13Writer();
                break;
            case UPC_E:
                codeWriter = new UPCEWriter();
                break;
            case CODE_39:
                codeWriter = new Code39Writer();
                break;
            case CODE_93:
                codeWriter = new Code93Writer();
                break;
            case ITF:
                codeWriter = new ITFWriter();
                break;
            case CODABAR:
                codeWriter = new CodaBarWriter();
                break;
            case CODE_128:
            default:
                codeWriter = new Code128Writer();
                break;
        }
        // Content the writer rejects throws here; barcode1D catches it together with encode
        // failures.
        boolean[] barcodeArray = codeWriter.encode(content);
        int codeLength = barcodeArray.length;
        double magnification = Math.max(width, codeLength) / (double) codeLength;
        if (magnification - Math.floor(magnification) > 0) {
            if (magnification > 1.0) {
                double roundedUp = Math.ceil(magnification);
                int newWidth = (int) roundedUp * codeLength;
                // barcode1D passes width as printerWidth, and ceil(f)*modules is then always above
                // width, so its fractional case ends in the floor branch.
                if (newWidth <= printerWidth) {
                    return newWidth;
                } else {
                    return (int) Math.floor(magnification) * codeLength;
                }
            }
        }
        // Reached only for whole factors, including 1 when width does not exceed the module count,
        // so the int cast loses nothing.
        return (int) magnification * codeLength;
    }

    /**
     * Same pipeline as barcode1D but with no width snapping: the 2D format is encoded at width x
     * height and the result stretched to exactly that size.
     */
    public static Bitmap barcode2D(int width, int height, String content,
                                   com.brirorex.printer.jxsdk.BarcodeFormat barcodeFormat) {
        if (null == content || "".equals(content) || content.length() < 1) {
            return null;
        }

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bitMatrix = null;

        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hst.put(EncodeHintType.MARGIN, 0);

        try {
            bitMatrix = multiFormatWriter.encode(content, getZxingBarcodeFormat(barcodeFormat), width, height, hst);
        } catch (Exception e) {
            e.printStackTrace();
            bitMatrix = null;
        }

        if (bitMatrix == null) {
            JXLog.e(TAG, "Check that the length and format of the content meets the bar code rules of "
                    + barcodeFormat.name());
            return null;
        }

        int matrixWidth = bitMatrix.getWidth();
        int matrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];

        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                if (bitMatrix.get(x, y)) pixels[y * matrixWidth + x] = Color.BLACK;
                else pixels[y * matrixWidth + x] = Color.TRANSPARENT;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Crops a matrix to the rectangle from getEnclosingRectangle, given as left, top, width,
     * height, copying its bits so the result starts at the origin.
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1])) resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * Hard-wraps text at character level so that no line measures more than widthPixels, unless it
     * holds a single wider glyph, and ends every line, including the last, with a newline.
     */
    public static String autoSplitText(Paint paint, String content, int widthPixels) {
        // M is measured as a wide reference glyph; content must hold at least one character or
        // charAt(0) throws.
        if (widthPixels < paint.measureText("M")) /* 宽度不足一个字符时只返回首字符 */ {
            return String.valueOf(content.charAt(0));
        }

        // Carriage returns are dropped and the text split on line feeds; String.split discards
        // trailing empty pieces, so trailing newlines add no blank lines.
        String[] strs = content.replaceAll("\r", "").split("\n");
        StringBuilder builder = new StringBuilder();

        for (String str : strs) {
            // Lines that fit are copied whole; only longer ones are split character by character,
            // using the summed widths of single glyphs.
            if (paint.measureText(str) <= widthPixels) {
                builder.append(str);
            } else {
                float lineWidth = 0.0f;
                for (int i = 0; i != str.length(); i++) {
                    char ch = str.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(ch));
                    lineWidth += charWidth;
                    // lineWidth == charWidth means the character is first on its line. E.g. width
                    // 100 and 30-pixel glyphs: 30, 60 and 90 fit, 120 overflows, a newline is
                    // written and the fourth glyph restarts the line at 30.
                    if (lineWidth <= widthPixels || lineWidth == charWidth) {
                        builder.append(ch);
                    } else {
                        builder.append("\n"); // wrap line
                        lineWidth = 0.0f;
                        // The character that overflowed is retried on the new line. A glyph wider
                        // than widthPixels is placed alone on its line.
                        i--;
                    }
                }
            }

            builder.append("\n"); // change line
        }

        return builder.toString();
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Only right angles are honoured; any other value, including negatives and 360, leaves the
        // bitmap unrotated.
        if (degree != 0 && degree != 90 && degree != 180 && degree != 270) {
            degree = 0;
        }

        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);

            // For 90 and 270 the returned bitmap has width and height swapped.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        // With no rotation the same object is returned, not a copy.
        return bitmap;
    }

    /**
     * fontSize is 0 until reset() sets the 24 default, so reset() should run before the first
     * paint is built.
     */
    public static class GlobalTextWriter {
        public static boolean isUnderline = false;
        public static boolean isBold = false;
        public static boolean isItaly = false;
        public static boolean isReverse = false;
        public static int fontSize;
        public static int lineSpace = 0;
        public static int letterSpace = 0;
        public static int fontWidthScale = 1;
        public static int fontHeightScale = 1;
        public static Typeface typeface = null;

        /**
         * Both paints are reused and reconfigured on every getter call, so a Paint returned
         * earlier changes when the getter runs again.
         */
        private Paint mTextPaint;
        private Paint mBgPaint;

        public static void reset() {
            isUnderline = false;
            isBold = false;
            isItaly = false;
            isReverse = false;
            fontSize = 24;
            lineSpace = 0;
            letterSpace = 0;
            fontWidthScale = 1;
            fontHeightScale = 1;
            typeface = null;
        }

        public GlobalTextWriter() {
            mTextPaint = new Paint();
            mBgPaint = new Paint();
        }

        protected Paint getBgPaint() {
            // After reset the paint is plain; reverse mode replaces it with a new filled black
            // paint, which later calls reset and reuse.
            mBgPaint.reset();
            if (isReverse) {
                mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mBgPaint.setStyle(Paint.Style.FILL);
                mBgPaint.setColor(Color.BLACK);
            }
            return mBgPaint;
        }

        protected Paint getTextPaint() {
            mTextPaint.reset();

            mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            // Text size grows with the height scale and horizontal scale is width/height, so glyph
            // width follows only fontWidthScale. E.g. fontSize 24, height scale 2, width scale 1:
            // size 48 with scaleX 0.5, about as wide as size 24 but twice as tall.
            float scaleX = 1.0f * fontWidthScale;
            int fontWidth = fontSize * fontHeightScale;

            mTextPaint.setTextSize(fontWidth);
            mTextPaint.setTextScaleX(scaleX / fontHeightScale);
            mTextPaint.setFakeBoldText(isBold);
            mTextPaint.setTypeface(GlobalUtil.GlobalTextWriter.typeface);
            mTextPaint.setStrokeWidth(1);
            // Reverse mode pairs white text with the black background from getBgPaint.
            if (isReverse) {
                mTextPaint.setColor(Color.WHITE);
            } else {
                mTextPaint.setColor(Color.BLACK);
            }
            if (isItaly) {
                // A negative skew slants glyphs to the right.
                mTextPaint.setTextSkewX(-0.25f);
            }

            // setLetterSpacing takes ems, so the pixel spacing is divided by the width of M at the
            // current size and scale. E.g. 6 pixels over a 20-pixel M gives 0.3.
            if (letterSpace == 0) {
                mTextPaint.setLetterSpacing(0f);
            } else {
                float width = mTextPaint.measureText("M");

                float protationLetterSpace = (letterSpace * 1.0f) / width;

                mTextPaint.setLetterSpacing(protationLetterSpace);
            }

            return mTextPaint;
        }
    }

    /**
     * Draws a one-line caption for a 1D code; barcode1D places it above or below the bars
     * according to isPositionBelow.
     */
    public static class Barcode1DTextWriter {
        private boolean isPositionBelow = false;
        private int fontSize = 24;
        private boolean isBold = false;
        private int margin = 8;
        private boolean breakLine = false;

        public Barcode1DTextWriter(boolean positionBelow, int size, boolean bold, int margin, boolean breakLine) {
            isPositionBelow = positionBelow;
            // Non-positive sizes fall back to 24 and non-positive margins to 0.
            fontSize = (size > 0) ? size : 24;
            isBold = bold;
            this.margin = (margin > 0) ? margin : 0;
            this.breakLine = breakLine;
        }

        public boolean isPositionBelow() {
            return isPositionBelow;
        }

        public Bitmap drawTextBitmap(String text, int width) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(fontSize);
            textPaint.setFakeBoldText(isBold);
            textPaint.setStrokeWidth(1);
            textPaint.setColor(Color.BLACK);

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Line height spans the font's full top-to-bottom extent, rounded to the nearest
            // pixel.
            int lineHeight = (int) (fm.bottom - fm.top + 0.5);

            // Line breaks are removed so the caption is always a single line.
            text = text.replaceAll("\r", "");
            text = text.replaceAll("\n", "");
            float texTwidth = textPaint.measureText(text);
            // With breakLine set, overflowing text is cut, not wrapped: the shortest tail whose
            // width covers the overflow is dropped. E.g. text 260 wide in 200: the overflow is 60,
            // and the loop removes the first tail measuring at least 60.
            if (texTwidth > width && breakLine) {
                float remend = texTwidth - width;
                for (int i = text.length() - 1; i >= 0; i--) {
                    String str = text.substring(i);
                    if (textPaint.measureText(str) >= remend) {
                        text = text.substring(0, i);
                        break;
                    }
                }

                texTwidth = textPaint.measureText(text);
            }

            // The margin adds blank height: above the text when the caption sits below the bars,
            // below it otherwise.
            Bitmap textBitmap = Bitmap.createBitmap((int) (0.5f + texTwidth), lineHeight + margin,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(textBitmap);

            // The bitmap width is texTwidth rounded, so this offset is at most half a pixel,
            // clamped at 0 when rounding went down.
            float textXStart = ((float) textBitmap.getWidth() - texTwidth) / 2;
            if (textXStart < 0) {
                textXStart = 0;
            }
            // A baseline at -fm.top puts the glyph tops on the top edge; below the bars it shifts
            // down by margin.
            canvas.drawText(text, textXStart, (isPositionBelow ? margin - fm.top : -fm.top), textPaint);

            return textBitmap;
        }
    }
}
