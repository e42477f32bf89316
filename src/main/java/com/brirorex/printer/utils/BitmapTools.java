/*
 * Prepares images for monochrome output and packs byte data. It resizes bitmaps toward a target
 * width and reduces them to pure black and white using a fixed, caller-given, Otsu-derived or mean
 * threshold, optionally spreading each pixel's rounding error to its neighbours. It also renders
 * views and 2D barcodes into bitmaps. Every method is static and the only shared field is the log
 * tag, so calls can come in any order. The dithering methods start from a matching getSinglePic
 * overload, getSinglePicOTSU takes its threshold from otsu, createQRcodeImage crops through
 * deleteWhite, and rleUncompress reads the block layout that rleCompress writes.
 */
package com.brirorex.printer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.brirorex.printer.jxsdk.JXLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;

public class BitmapTools {

    /**
     * Log tag taken from the simple class name; scaleBitmap logs under it when it rejects its
     * input.
     */
    public final static String TAG = BitmapTools.class.getSimpleName();

    /***
     * 图片的缩放方法
     *
     * @param bgimage
     *            ：源图片资源
     * @param newWidth
     *            ：缩放后宽度
     */
    public static Bitmap compress(Bitmap bgimage, int newWidth) {
        // Shrinks only: when the source is wider than newWidth the height follows the same ratio,
        // otherwise the source size is kept, so nothing is enlarged. Example: 800 by 600 with
        // newWidth 384 gives a ratio of 800/384 ≈ 2.083 and a height of (int)(600/2.083) = 288.
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        // 用需要的宽高创建一个 Bitmap
        int newHeight = height;
        if (width > newWidth)
            newHeight = (int) (height / ((float) width / newWidth));
        else
            newWidth = width;

        Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The result is RGB_565, which has no alpha, and it is filled white first so transparent
        // source areas end up white.
        canvas.drawColor(Color.WHITE);
        // The whole source rectangle is stretched into the destination rectangle, which does the
        // actual resampling.
        canvas.drawBitmap(bgimage, new Rect(0, 0, width, height), new Rect(0, 0, newWidth, newHeight), null);
        return bitmap;
    }

    /**
     * 处理图片为黑白图片
     *
     * @param backPic   原图
     * @param threshold 阀值，小于这个值为黑色，大于为白色
     * @return 黑白图片
     */
    public static Bitmap getSinglePic(Bitmap backPic, int threshold) {
        // Each pixel becomes pure black or white by comparing the sum of its three colour channels
        // with three times threshold, which equals comparing the channel average with threshold
        // without a division.
        int[] a = new int[backPic.getWidth() * backPic.getHeight()];
        int[] b = new int[backPic.getWidth() * backPic.getHeight()];
        backPic.getPixels(a, 0, backPic.getWidth(), 0, 0, backPic.getWidth(), backPic.getHeight());
        Bitmap bp = Bitmap.createBitmap(backPic.getWidth(), backPic.getHeight(), Config.RGB_565);
        for (int i = 0; i < a.length; i++) {
            b[i] = Color.rgb(Color.red(a[i]), Color.green(a[i]), Color.blue(a[i]));
        }
        for (int i = 0; i < a.length; i++) {
            // White needs strictly more than the limit: with threshold 128 the limit is 384, so
            // (130, 130, 124) sums to exactly 384 and turns black while (130, 130, 125) turns
            // white. Alpha is not looked at.
            if (Color.red(a[i]) + Color.green(a[i]) + Color.blue(a[i]) > (threshold * 3)) {
                b[i] = Color.rgb(255, 255, 255);
            } else {
                b[i] = Color.rgb(0, 0, 0);
            }
        }
        bp.setPixels(b, 0, backPic.getWidth(), 0, 0, backPic.getWidth(), backPic.getHeight());
        return bp;
    }

    /**
     * 抖动处理并二值化
     *
     * @param backPic   原图
     * @param threshold 阀值，小于这个值为黑色，大于为白色
     * @return 二值化后的图片
     */
    public static Bitmap getSinglePicDithering(Bitmap backPic, int threshold) {
        // Binarizes with the caller's threshold first, then runs error diffusion over that result;
        // the diffusion reads only the red byte of each pixel as its gray level.
        Bitmap bitmap = getSinglePic(backPic, threshold);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int area = w * h;
        int[] pixels = new int[area];
        int[] errors = new int[area];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // Seeds the error buffer with each pixel's red byte (bits 16 to 23), a value from 0 to
        // 255; pixels are row-major, so (x, y) sits at y * w + x.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                errors[y * w + x] = (pixels[y * w + x] & 0x00FF0000) >> 16;
            }
        }
        // Raster scan, left to right and top to bottom: a cell becomes white when its accumulated
        // value is at least 128 and black otherwise, and the difference is pushed only to cells
        // not yet visited, 3/8 right, 3/8 below and 1/4 below-right.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int v = errors[y * w + x];
                if (v >= 128) {
                    // White is written with alpha 0 and black with alpha 255, so white pixels in
                    // the ARGB_8888 result are transparent white.
                    pixels[y * w + x] = 0x00FFFFFF;
                    // Turns v into the signed error: a white pick at 200 leaves 200 - 255 = -55,
                    // sending 3 * -55 / 8 = -20 right and below and -55 / 4 = -13 diagonally,
                    // since integer division truncates toward zero; a black pick at 100 keeps +100
                    // and sends 37, 37 and 25.
                    v -= 255;
                } else {
                    pixels[y * w + x] = 0xFF000000;
                }
                // These cases keep every write inside the array: interior cells feed all three
                // neighbours, the last column feeds only the cell below, the last row feeds only
                // the cell to the right, and the bottom-right cell feeds nothing.
                if (x < w - 1 && y < h - 1) {
                    errors[y * w + x + 1] += 3 * v / 8;
                    errors[(y + 1) * w + x] += 3 * v / 8;
                    errors[(y + 1) * w + x + 1] += v / 4;
                } else if (x == w - 1 && y < h - 1) {
                    // 右侧边界处理
                    errors[(y + 1) * w + x] += 3 * v / 8;
                } else if (x < w - 1 && y == h - 1) {
                    // 底部边界处理
                    errors[y * w + x + 1] += v / 4;
                }
            }
        }
        Bitmap mBitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
        mBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return mBitmap;
    }

    /**
     * 图片缩放
     *
     * @param bitmap      原图
     * @param scale       缩放了比例 0 < scale <=1.0
     * @param mPrintWidth 打印宽度
     * @return 缩放后的图片
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale, int mPrintWidth) {
        // A null bitmap or a scale outside (0, 1] is logged and the input is handed back
        // unchanged, so a null argument yields null.
        if (null == bitmap || scale <= 0.0f || scale > 1.0) {
            JXLog.e(TAG, "bitmap is null or scale not in 0-1.0");
            return bitmap;
        }
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        // The target width is a fraction of mPrintWidth, not of the bitmap, and one factor serves
        // both axes to keep the aspect ratio. Example: mPrintWidth 384 and scale 0.5 give 192; a
        // 960-wide source then scales by 0.2, while a 100-wide one is enlarged by 1.92.
        int newWidth = (int) (mPrintWidth * scale);
        float newSize = newWidth * 1.0f / oldWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(newSize, newSize);
        return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
    }

    /**
     * 将view转为Bitmap
     *
     * @param view      视图
     * @param zoomWidth 最大宽度
     */
    public static Bitmap view2Bitmap(View view, int zoomWidth) {
        // Renders the view at its current size, then shrinks the render only when it is wider than
        // zoomWidth; narrower renders come back at full size.
        if (view == null) {
            return null;
        } else {
            Bitmap bitmap = view2Bitmap(view);
            return scaleBitmapByMatrix(bitmap, zoomWidth);
        }
    }

    /**
     * 将view转为Bitmap
     *
     * @param view 视图
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        } else {
            // Uses the view's current width and height, so the view must already be laid out;
            // Bitmap.createBitmap rejects a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = view.getBackground();

            // The background drawable, when present, is painted first so the view's content lands
            // on top of it.
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.TRANSPARENT);
            }

            view.draw(canvas);
            return bitmap;
        }
    }

    /**
     * 根据路径得到bitmap对象
     *
     * @param path       bitmap位置
     * @param scalePixel 缩放图片的像素
     * @return bitmap对象
     */
    public static Bitmap getBitmapByPath(String path, int scalePixel) {
        Bitmap bitmap;

        // decodeFile returns null when the file cannot be decoded, and the scaler below reads the
        // bitmap's width, so path must name a readable image.
        bitmap = BitmapFactory.decodeFile(path);
        // The conditional is an int, so the int overload of scaleBitmapByMatrix runs: it caps the
        // width at scalePixel, or at 1080 when 0 is passed, and leaves narrower images as they
        // are.
        bitmap = scaleBitmapByMatrix(bitmap, scalePixel == 0 ? 1080 : scalePixel);
        return bitmap;
    }

    /**
     * 图片采样
     *
     * @param bitmap 采样前的图片
     * @return 采样后的图片
     */
    @SuppressWarnings("unused")
    public static Bitmap bitmapSampling(Bitmap bitmap) {
        // Halves the resolution by encoding to lossless PNG in memory and decoding back with
        // inSampleSize 2, which keeps about every second pixel per axis: 1000 by 800 comes back
        // near 500 by 400.
        Options options = new Options();
        options.inSampleSize = 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.PNG, 100, out);
        byte[] buf = out.toByteArray();
        bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length, options);
        return bitmap;
    }

    /**
     * 图片打印前缩放bitmap
     *
     * @param srcBitmap  原图
     * @param scaleTatio 缩放后宽度
     */
    public static Bitmap bitmapScaled(Bitmap srcBitmap, int scaleTatio) {
        // Always resamples to exactly scaleTatio pixels wide, up or down, with the height
        // following the same ratio: 1000 by 500 at 384 gives (int)(500 / (1000/384.0)) = 192.
        // scaleTatio must be positive, since 0 would make the height 0.
        int bmW = srcBitmap.getWidth();
        int bmH = srcBitmap.getHeight();

        int height = (int) (bmH / ((float) bmW / scaleTatio));
        srcBitmap = Bitmap.createScaledBitmap(srcBitmap, scaleTatio,
                height, true);
        return srcBitmap;
    }

    /**
     * 图片打印前缩放bitmap
     *
     * @param srcBitmap 原图
     * @param width     宽度
     * @param height    高度
     */
    public static Bitmap bitmapScaledFix(Bitmap srcBitmap, int width, int height) {

        // Stretches to the exact width and height given, so the aspect ratio holds only if the
        // caller keeps it.
        srcBitmap = Bitmap.createScaledBitmap(srcBitmap, width,
                height, true);
        return srcBitmap;
    }

    /***
     * 实现大津的灰度数组
     */
    public static Bitmap getSinglePicOTSU(Bitmap backPic) {
        // Same test as the threshold overload of getSinglePic, but the threshold comes from otsu
        // on this image and every output pixel is fully opaque ARGB_8888.
        int[] a = new int[backPic.getWidth() * backPic.getHeight()];
        int[] b = new int[backPic.getWidth() * backPic.getHeight()];
        backPic.getPixels(a, 0, backPic.getWidth(), 0, 0, backPic.getWidth(), backPic.getHeight());
        Bitmap bp = Bitmap.createBitmap(backPic.getWidth(), backPic.getHeight(), Config.ARGB_8888);
        int thresholdValue = BitmapTools.otsu(backPic);
        for (int i = 0; i < a.length; i++) {
            b[i] = Color.rgb(Color.red(a[i]), Color.green(a[i]), Color.blue(a[i]));
        }
        for (int i = 0; i < a.length; i++) {
            // For example, when otsu returns 100, a pixel whose channels sum to more than 300
            // becomes white.
            if ((Color.red(a[i]) + Color.green(a[i]) + Color.blue(a[i])) > (thresholdValue * 3)) {
                b[i] = Color.argb(255, 255, 255, 255);
            } else {
                b[i] = Color.argb(255, 0, 0, 0);
            }
        }
        bp.setPixels(b, 0, backPic.getWidth(), 0, 0, backPic.getWidth(), backPic.getHeight());
        return bp;
    }

    /***
     * 实现灰度数组
     */
    public static Bitmap getSinglePic(Bitmap backPic) {
        // Fixed-threshold variant: 381 is 3 × 127, so a pixel turns white only when its channel
        // average exceeds 127. The parameter is reassigned to a new bitmap, so the caller's bitmap
        // is not altered.
        int[] a = new int[backPic.getWidth() * backPic.getHeight()];
        int[] b = new int[backPic.getWidth() * backPic.getHeight()];
        backPic.getPixels(a, 0, backPic.getWidth(), 0, 0, backPic.getWidth(), backPic.getHeight());
        backPic = Bitmap.createBitmap(backPic.getWidth(), backPic.getHeight(), Config.ARGB_8888);
        for (int i = 0; i < a.length; i++) {
            b[i] = Color.rgb(Color.red(a[i]), Color.green(a[i]), Color.blue(a[i]));
        }
        for (int i = 0; i < a.length; i++) {
            if ((Color.red(a[i]) + Color.green(a[i]) + Color.blue(a[i])) > 381) {
                b[i] = Color.argb(255, 255, 255, 255);
            } else {
                b[i] = Color.argb(255, 0, 0, 0);
            }
        }
        backPic.setPixels(b, 0, backPic.getWidth(), 0, 0, backPic.getWidth(), backPic.getHeight());
        return backPic;
    }

    /**
     * 图片二值化 抖动处理
     */
    public static Bitmap getSinglePicDithering(Bitmap backPic) {
        // Same diffusion as the threshold overload, but seeded from the fixed 381-sum
        // binarization, whose pixels are already opaque black or white.
        Bitmap bitmap = getSinglePic(backPic);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int area = w * h;
        int[] pixels = new int[area];
        int[] errors = new int[area];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);


        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                errors[y * w + x] = (pixels[y * w + x] & 0x00FF0000) >> 16;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int v = errors[y * w + x];
                if (v >= 128) {
                    pixels[y * w + x] = 0x00FFFFFF;
                    v -= 255;
                } else {
                    pixels[y * w + x] = 0xFF000000;
                }
                if (x < w - 1 && y < h - 1) {
                    errors[y * w + x + 1] += 3 * v / 8;
                    errors[(y + 1) * w + x] += 3 * v / 8;
                    errors[(y + 1) * w + x + 1] += v / 4;
                } else if (x == w - 1 && y < h - 1) {
                    // 右侧边界处理
                    errors[(y + 1) * w + x] += 3 * v / 8;
                } else if (x < w - 1 && y == h - 1) {
                    // 底部边界处理
                    errors[y * w + x + 1] += v / 4;
                }
            }
        }
        Bitmap mBitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
        mBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return mBitmap;
    }

    /**
     * 图片二值化 抖动处理
     */
    public static Bitmap getSinglePicDitheringGrayscale(Bitmap backPic) {
        // Dithers straight from the colour image: each pixel becomes a gray level, the image-wide
        // mean gray becomes the threshold, and errors spread with the same 3/8, 3/8, 1/4 weights.
        int w = backPic.getWidth();
        int h = backPic.getHeight();
        int area = w * h;
        int[] pixels = new int[area];
        backPic.getPixels(pixels, 0, w, 0, 0, w, h);

        int grayTotal = 0;
        int pixelCount = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int gray = pixels[y * w + x];
                // Weighted luminance; from here on the pixels array holds plain gray values, not
                // colours, until the second pass writes each cell's final colour.
                int grayScale = (int) (Color.red(gray) * 0.3 + Color.green(gray) * 0.59 + Color.blue(gray) * 0.11);
                pixels[y * w + x] = grayScale;
                pixelCount++;
                // grayTotal is an int, so the sum stays in range only while the pixel count times
                // 255 fits, that is, up to 8,421,504 pixels.
                grayTotal += grayScale;
            }
        }
        // Integer mean: gray levels summing to 1,203 over 10 pixels give a threshold of 120.
        grayTotal /= pixelCount;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int v = pixels[y * w + x];
                // Here a value equal to the mean turns black. With mean 120, a gray of 140 turns
                // white with error -115, sending 3 * -115 / 8 = -43 right and below and -28
                // diagonally.
                if (v > grayTotal) {
                    pixels[y * w + x] = 0x00FFFFFF;
                    v -= 255;
                } else {
                    pixels[y * w + x] = 0xFF000000;
                }
                if (x < w - 1 && y < h - 1) {
                    // Errors are added in place; this works because every target lies right of or
                    // below the current cell and so still holds a gray value, not a colour.
                    pixels[y * w + x + 1] += 3 * v / 8;
                    pixels[(y + 1) * w + x] += 3 * v / 8;
                    pixels[(y + 1) * w + x + 1] += v / 4;
                } else if (x == w - 1 && y < h - 1) {
                    // 右侧边界处理
                    pixels[(y + 1) * w + x] += 3 * v / 8;
                } else if (x < w - 1 && y == h - 1) {
                    // 底部边界处理
                    pixels[y * w + x + 1] += v / 4;
                }
            }
        }
        // RGB_565 has no alpha channel.
        Bitmap mBitmap = Bitmap.createBitmap(w, h, Config.RGB_565);
        mBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return mBitmap;
    }

    /**
     * Same width capping as compress, but into ARGB_8888 with no white fill, so transparent source
     * areas stay transparent.
     */
    public static Bitmap compressPic(Bitmap bgimage, int newWidth) {
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        // 用需要的宽高创建一个 Bitmap
        int newHeight = height;
        if (width > newWidth)
            newHeight = (int) (height / ((float) width / newWidth));
        else
            newWidth = width;

        Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bgimage, new Rect(0, 0, width, height), new Rect(0, 0, newWidth, newHeight), null);
        return bitmap;
    }

    /**
     * Picks a threshold by Otsu's method: it builds a 256-bin gray histogram, then for each
     * candidate level i splits it into levels below i and levels from i upward, and keeps the i
     * with the smallest weighted within-class variance.
     */
    public static int otsu(Bitmap backPic) {
        int w = backPic.getWidth();
        int h = backPic.getHeight();
        int allPixels = w * h;
        int[] pixels = new int[allPixels];
        backPic.getPixels(pixels, 0, w, 0, 0, w, h);
        // 转灰度
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int pos = i * w + j;
                int pixel = pixels[pos];
                int red = (pixel >> 16) & 0xff;
                int green = (pixel >> 8) & 0xff;
                int blue = pixel & 0xff;
                // Luma weights; the gray goes into all three colour bytes and alpha is kept, so
                // the histogram can read any one of them.
                int gary = (int) (red * 0.299 + green * 0.587 + blue * 0.114);
                int alpha = (pixel >> 24) & 0xff;
                int newpixel = alpha << 24 | gary << 16 | gary << 8 | gary;
                pixels[pos] = newpixel;
            }
        }
        // 图像灰度直方图
        int[] histData = new int[256];
        // Counts the pixels at each gray level from 0 to 255; after the pass above the red byte
        // equals the gray.
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int pos = i * w + j;
                int pixel = pixels[pos];
                int red = (pixel >> 16) & 0xff;
                histData[red]++;
            }
        }
        // OTSU算法 加权类内方差g最小时对应的灰度type为图像二值化的最优阈值，默认127
        double n = allPixels;
        // min_g is seeded by the i = 0 pass, where the lower class is empty and g is just the
        // variance of the whole image.
        double min_g = 0;
        int type = 127;
        // Each candidate walks the histogram twice, so the search costs 256 × 256 bin visits
        // whatever the image size.
        for (int i = 0; i < 256; i++) {
            double n1 = 0;
            double total1 = 0;
            for (int k = 0; k < i; k++) {
                n1 = n1 + histData[k];
                total1 += k * histData[k];
            }
            // p1 and p2 are the shares of pixels in each class; an empty class keeps mean and
            // variance at 0, which avoids dividing by zero.
            double p1 = n1 / n;
            // 均值
            double miu1 = 0;
            if (n1 != 0)
                miu1 = total1 / n1;
            // 类内方差
            double covar1 = 0;
            for (int k = 0; k < i; k++) {
                covar1 += Math.pow(k - miu1, 2) * histData[k];
            }
            if (n1 != 0)
                covar1 = covar1 / n1;
            // 统计i-255灰度
            n1 = 0.0;
            total1 = 0.0;
            for (int k = i; k < 256; k++) {
                n1 = n1 + histData[k];
                total1 = total1 + k * histData[k];
            }
            double p2 = n1 / n;
            // 均值
            double miu2 = 0;
            if (n1 != 0)
                miu2 = total1 / n1;
            // 类内方差
            double covar2 = 0;
            for (int k = i; k < 256; k++) {
                covar2 += Math.pow(k - miu2, 2) * histData[k];
            }
            if (n1 != 0)
                covar2 = covar2 / n1;
            // 计算加权类内方差
            double g = p1 * covar1 + p2 * covar2;
            // Only a strictly smaller g replaces the best, so ties keep the lower level, and if no
            // level from 1 up beats the i = 0 value the default 127 comes back. A single-colour
            // image scores 0 everywhere and therefore returns 127.
            if (i == 0) {
                min_g = g;
            } else if (min_g > g) {
                min_g = g;
                type = i;
            }
        }
        return type;
    }

    /**
     * 创建二维码
     *
     * @param content 二维码中包含的文本信息，字符串格式
     * @param format  条形码的格式
     * @return 位图
     */
    public static Bitmap createQRcodeImage(String content, BarcodeFormat format) {
        try {
            // Null or empty content returns null without encoding.
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            // 配置参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // UTF-8 is used for every format, and a zero quiet zone lets the symbol fill the
            // requested area.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置空白边距的宽度
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = null;
            switch (format) {
                case QR_CODE:
                    int size = 500;
                    // Only QR codes get the highest error-correction level, H.
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    QRCodeWriter writer = new QRCodeWriter();
                    bitMatrix = writer.encode(content, format, size, size, hints);
                    break;
                case PDF_417:
                    PDF417Writer pdf417Writer = new PDF417Writer();
                    // PDF417 encodes the URL-encoded UTF-8 form of the text, so a scanner reads
                    // back that form, with a space showing as "+".
                    content = URLEncoder.encode(content, "UTF-8");
                    bitMatrix = pdf417Writer.encode(content, format, 500, 500, hints);
                    break;
                case DATA_MATRIX:
                    DataMatrixWriter dmWriter = new DataMatrixWriter();
                    bitMatrix = dmWriter.encode(content, format, 500, 500, hints);
                    break;
                case MAXICODE:
                    // MAXICODE, like every format without its own case, goes to QRCodeWriter with
                    // the requested format at 500 by 500.
                    QRCodeWriter maxiWriter = new QRCodeWriter();
                    bitMatrix = maxiWriter.encode(content, format, 500, 500, hints);
                    break;
                default:
                    QRCodeWriter qrWriter = new QRCodeWriter();
                    bitMatrix = qrWriter.encode(content, format, 500, 500, hints);
                    break;
            }
            if (bitMatrix == null) {
                return null;
            }
            // Cropping to the set modules removes any white border, so the bitmap size follows the
            // symbol rather than the 500 by 500 request.
            bitMatrix = deleteWhite(bitMatrix);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black; clear ones become white with alpha 0.
                    if (bitMatrix.get(x, y))
                        pixels[y * width + x] = 0xff000000;
                    else
                        pixels[y * width + x] = 0x00ffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // getEnclosingRectangle gives left, top, width and height of the set bits; a matrix of
        // width + 1 by height + 1 is filled by reading from that top-left offset, so the symbol
        // starts at (0, 0).
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * 得到不带padding的条码宽度
     */
    private static int getBarCodeNoPaddingWidthCode39(int lenWidth, String content, int barMaxWidth) {
        // Line breaks are removed, the text is encoded to one boolean per Code 39 module, and the
        // width becomes a whole multiple of the module count so every module gets the same integer
        // number of dots.
        content = content.replaceAll("\r|\n", "");
        Code39Writer codeWriter = new Code39Writer();
        int barBytesLen = codeWriter.encode(content).length;
        // 计算图片宽度
        double lenPerDot = Math.max(lenWidth, barBytesLen) * 1.0 / barBytesLen;
        int width1 = (int) Math.ceil(lenPerDot) * barBytesLen;
        if (width1 <= barMaxWidth) {
            return width1;
        } else {
            // When lenWidth is below the module count both roundings give 1, so the module count
            // itself is returned even if it exceeds barMaxWidth.
            int width2 = (int) Math.floor(lenPerDot) * barBytesLen;
            return width2;
        }
    }

    /**
     * 得到不带padding的条码宽度
     */
    private static int getBarCodeNoPaddingWidthCodeBar(int lenWidth, String content, int barMaxWidth) {
        // Same width rule as the Code 39 version, with the module count from the Codabar encoding
        // of the cleaned text.
        content = content.replaceAll("\r|\n", "");
        CodaBarWriter codeWriter = new CodaBarWriter();
        int barBytesLen = codeWriter.encode(content).length;
        // 计算图片宽度
        double lenPerDot = Math.max(lenWidth, barBytesLen) * 1.0 / barBytesLen;
        int width1 = (int) Math.ceil(lenPerDot) * barBytesLen;
        if (width1 <= barMaxWidth) {
            return width1;
        } else {
            int width2 = (int) Math.floor(lenPerDot) * barBytesLen;
            return width2;
        }
    }

    /**
     * 得到不带padding的条码宽度
     */
    private static int getBarCodeNoPaddingWidth(int lenWidth, String content, int barMaxWidth) {
        // Same width rule again, sized from the Code 128 encoding, whose module count depends on
        // the text.
        content = content.replaceAll("\r|\n", "");
        Code128Writer codeWriter = new Code128Writer();
        int barBytesLen = codeWriter.encode(content).length;
        // 计算图片宽度
        double lenPerDot = Math.max(lenWidth, barBytesLen) * 1.0 / barBytesLen;
        int width1 = (int) Math.ceil(lenPerDot) * barBytesLen;
        if (width1 <= barMaxWidth) {
            return width1;
        } else {
            int width2 = (int) Math.floor(lenPerDot) * barBytesLen;
            return width2;
        }
    }

    /**
     * Nearest-neighbour resize with separate horizontal and vertical factors; a factor of zero or
     * less returns null.
     */
    public static Bitmap flex(Bitmap mSourceImage, float scaleX, float scaleY) {
        if (scaleX <= 0 || scaleY <= 0) {
            return null;
        }
        // Each target pixel maps back to a source pixel by multiplying by the inverse factor and
        // truncating. Example: w 100 and scaleX 2 give w2 200 and sx 0.5, so target x 199 reads
        // source x 99 and each column appears twice; scaleX 0.5 keeps every second column instead.
        float sx = 1.0f / scaleX;
        float sy = 1.0f / scaleY;
        int w = mSourceImage.getWidth(); // 源图片的宽
        int h = mSourceImage.getHeight();    // 源图片的高
        // Sizes are truncated, so a width of 101 at scaleX 0.5 gives 50; the factors must leave at
        // least one pixel per axis for createBitmap to accept.
        int w2 = (int) (w * scaleX);
        int h2 = (int) (h * scaleY);
        int[] pixels = new int[w * h];
        mSourceImage.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pixels1 = new int[w2 * h2];
        for (int y = 0; y < h2; y++) {
            for (int x = 0; x < w2; x++) {
                pixels1[y * w2 + x] = pixels[(int) (y * sy) * w + (int) (x * sx)];
            }
        }
        Bitmap mBitmap = Bitmap.createBitmap(w2, h2, Config.ARGB_8888);
        mBitmap.setPixels(pixels1, 0, w2, 0, 0, w2, h2);
        return mBitmap;
    }

    /**
     * bitmap转化为byte[]
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        // JPEG at quality 100; JPEG has no alpha, so transparency does not survive into the bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    public static Bitmap scaleBitmapByMatrix(Bitmap src, float scale) {

        // Uniform scale by the given factor, up or down, with filtering; unlike the int overload
        // there is no width check.
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static Bitmap scaleBitmapByMatrix(Bitmap src, int zoomWidth) {

        // Shrinks only when the source is wider than zoomWidth, keeping the ratio: 1440 wide at
        // zoomWidth 1080 scales by 0.75. Otherwise the same bitmap object is returned.
        if (src.getWidth() > zoomWidth) {
            Matrix matrix = new Matrix();
            float scale = zoomWidth * 1.0f / src.getWidth();
            matrix.setScale(scale, scale);
            return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        } else {
            return src;
        }
    }


    public static Bitmap bitmapCompress(Context context, Uri uri) {
        // Loads the image behind uri, writes it as JPEG at quality 50 into a Pic folder on
        // external storage and reads that file back, so the returned bitmap carries the
        // compression loss.
        Bitmap bm = null;
        FileOutputStream b = null;
        try {
            bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bm == null) {
            return null;
        }
        String path = Environment.getExternalStorageDirectory().getPath() + "/Pic";
        File fileFolder = new File(path);
        fileFolder.mkdirs();

        // The name is the current time in milliseconds, so two calls in the same millisecond write
        // the same file.
        Long MiscTime = System.currentTimeMillis();
        File fileNew = new File(fileFolder.toString() + "/" + MiscTime + ".png");
        Log.e("fileNew", fileNew.getPath());

        try {
            b = new FileOutputStream(fileNew.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // If the file cannot be opened, for example when the folder could not be created, the
        // uncompressed bitmap is returned.
        if (b == null) {
            return bm;
        }
        // 把位图输出到指定的文件中
        bm.compress(Bitmap.CompressFormat.JPEG, 50, b);
        try {
            // If re-reading fails, bm still holds the original bitmap, and that is returned.
            bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(fileNew));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * 判断重复区是否开始
     *
     * @param i    起始位置
     * @param data 数据
     * @param len  数据长度
     */
    private static boolean isRepetitionStart(int i, byte[] data, int len) {
        // True only when three equal bytes start at i and all lie inside len; two equal bytes do
        // not start a run.
        if (i + 2 < len && (data[i] == data[i + 1]) && (data[i + 1] == data[i + 2])) {
            return true;
        }
        return false;
    }

    /**
     * 参照标准RLE压缩
     */
    public static byte[] rleCompress(byte[] data) {
        // Output is a series of blocks, each led by a header byte: with the high bit clear it is a
        // run, its low seven bits holding a count of 3 to 127, followed by the one repeated byte;
        // with the high bit set, the low seven bits say how many raw bytes follow. Example: {5, 5,
        // 5, 5, 1, 2, 3} becomes 04 05 83 01 02 03.
        ArrayList<Byte> compressedData = new ArrayList<>();

        int count = 0;
        boolean flag = false;
        byte temp = '\0';
        byte val;
        int len = data.length;
        // 127 is the largest count that fits in the seven bits beside the flag, so longer
        // stretches split into several blocks.
        int maxCount = 127;

        int i = 0;
        while (i < len) {
            // 进入重复区
            if (isRepetitionStart(i, data, len)) {
                // Takes the first byte, then extends while bytes match, stopping at a mismatch or
                // at 127; the three equal bytes found on entry guarantee a count of at least 3.
                count = 0;
                flag = false;
                while (i < len) {
                    // 初次进入
                    if (!flag) {
                        flag = true;
                        count = 1;
                        temp = data[i++];
                    } else {
                        if (data[i] == temp) {
                            count++;
                            i++;
                        } else {
                            break;
                        }

                        if (count == maxCount) {
                            break;
                        }
                    }
                }

                compressedData.add((byte) count);
                compressedData.add(temp);
            } else {
                // 非重复区
                int start = i;
                count = 0;
                flag = false;
                while (i < len) {
                    if (!flag) {
                        flag = true;

                        // A literal block first takes three bytes, or the one or two left at the
                        // end, and keeps the last one taken in temp.
                        if ((i + 2) >= len) {
                            count = len - i;
                            i = len;
                            break;
                        } else {
                            temp = data[i + 2];
                            count = 3;
                            i += 3;
                        }
                    } else {
                        val = data[i];
                        // A byte equal to its predecessor may start a run, so count and index step
                        // back one and the pair is left for the next block. Example: 1 2 3 4 4 4
                        // yields a literal 1 2 3 and then a run of three 4s.
                        if (val == temp) {
                            count--;
                            i--;
                            break;
                        } else {
                            temp = val;
                            count++;
                            i++;
                        }

                        if (count == maxCount) {
                            break;
                        }
                    }
                }

                // Sets the literal flag for the header, then clears it so count can drive the copy
                // of the raw bytes.
                count |= 0x80;
                compressedData.add((byte) count);
                count &= 0x7f;

                for (int j = 0; j < count; j++) {
                    compressedData.add(data[start + j]);
                }
            }
        }

        byte[] b = new byte[compressedData.size()];
        // Unboxes the list into the returned array; empty input gives an empty array.
        for (int j = 0; j < compressedData.size(); j++) {
            b[j] = compressedData.get(j);
        }

        return b;
    }

    /**
     * Undoes rleCompress block by block; the input must be a complete stream in that layout, since
     * a header promising more bytes than remain reads past the array's end.
     */
    public static byte[] rleUncompress(byte[] data) {
        ArrayList<Byte> uncompressData = new ArrayList<Byte>();

        int len = data.length;
        int i = 0;
        int temp;
        int count = 0;
        int flag = 0;
        byte val = '\0';
        while (i < len) {
            // Masking with 0xff stops sign extension, so header 0x83 reads as 131, giving flag 1
            // and count 3.
            temp = data[i++] & 0xff;
            flag = (temp >> 7) & 0xff;
            count = temp & 0x7f;

            if (flag == 0) {
                // duplicate
                val = data[i++];
                for (int j = 0; j < count; j++) {
                    uncompressData.add(val);
                }
            } else {
                // nonDuplicate
                for (int j = 0; j < count; j++) {
                    uncompressData.add(data[i++]);
                }
            }
        }

        byte[] b = new byte[uncompressData.size()];
        for (int j = 0; j < uncompressData.size(); j++) {
            b[j] = uncompressData.get(j);
        }
        return b;
    }
}
