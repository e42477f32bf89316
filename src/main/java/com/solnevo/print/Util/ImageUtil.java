/*
 * Converts a source bitmap into a black-and-white print bitmap fitted to the paper. getEffectPhoto
 * is the entry point: on first use it loads the shared ImagePrintCode1 pattern table from an
 * asset, then scales the bitmap to the paper (half size for form 1), and ImageForm values 1 to 5
 * each pick one converter. Every converter first reduces pixels to grey with getGrey and then
 * applies its own rule: 2x2 pattern cells from the table, a fixed threshold, random dots,
 * Floyd-Steinberg error diffusion merged with a local-mean threshold, or the local-mean threshold
 * alone. The converters copy pixels out and return new bitmaps instead of writing into the input.
 */
package com.solnevo.print.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ImageUtil {

    /**
     * Dot-pattern table parsed from the "ImagePrintCode1" asset as integer rows, each read at
     * positions 0 to 3, one per cell of a 2x2 block. getEffectPhoto fills it when null, but
     * convertToBMW2 reads it without loading it, so convertToBMW2 depends on getEffectPhoto having
     * run first.
     */
    public static List<List<Integer>> ImagePrintCode1;

    /**
     * Opaque white in ARGB (all bits set); convertToBMW2 uses it as the starting value of
     * colorType before each table lookup replaces it.
     */
    public static final int PRINT_COLORTYPE = 0xffffffff;

    /**
     * A null bitmap is returned as is; ImageForm 0 returns the original without scaling, and a
     * form outside 0 to 5 is scaled but returned unconverted. ImageLightness becomes the
     * converter's centre value.
     */
    public static Bitmap getEffectPhoto(Context context, int ImageForm, Bitmap bmpOriginal, int ImageLightness, float paperWidth, float paperHeight) {
        if (bmpOriginal == null) {
            return bmpOriginal;
        }
        // Parsed once and cached in the static field, so later calls reuse the same list.
        if (ImagePrintCode1 == null) {
            ImagePrintCode1 = new Gson().fromJson(MyUtil.getJson(context, "ImagePrintCode1"), new TypeToken<List<List<Integer>>>() {
            }.getType());
        }
        Bitmap myBitmap1 = bmpOriginal;
        Matrix matrix1 = new Matrix();
        // Form 1 targets half the paper because convertToBMW2 doubles each side, e.g. 384x200
        // paper gives a 192x100 bitmap that comes back as 384x200.
        if (ImageForm == 1) {
            paperHeight /= 2;
            paperWidth /= 2;
        }
        if (ImageForm != 0) {
            // Paper sizes are truncated to whole pixels before the factors are computed, e.g.
            // 383.7 becomes 383; width and height scale independently, so the aspect ratio is not
            // kept.
            float w1 = ((int) paperWidth);
            float w2 = w1 / myBitmap1.getWidth();
            float h1 = ((int) paperHeight);
            float h2 = h1 / myBitmap1.getHeight();
            Log.i("qsb", "w=" + w2 + ",h=" + h2);
            matrix1.postScale(w1 / myBitmap1.getWidth(), h1 / myBitmap1.getHeight());
            myBitmap1 = Bitmap.createBitmap(myBitmap1, 0, 0, myBitmap1.getWidth(), myBitmap1.getHeight(), matrix1, true);
        }
        if (ImageForm == 1) {
            return convertToBMW2(myBitmap1, ImageLightness);
        } else if (ImageForm == 2) {
            return convertToBMW(myBitmap1, ImageLightness);
        } else if (ImageForm == 3) {
            return convertToBMW1(myBitmap1, ImageLightness);
        } else if (ImageForm == 4) {
            return convertToBMW4(myBitmap1, ImageLightness);
        } else if (ImageForm == 5) {
            return convertToBMW5(myBitmap1, ImageLightness);
        } else {
            return myBitmap1;
        }

    }


    /**
     * Maps a colour to rounded luma with 0.299/0.587/0.114 weights on a 0..255 scale where 255 is
     * white; fully transparent pixels count as white.
     */
    public static int getGrey(int color) {
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);
        final int a = Color.alpha(color);
        if (a == 0) {
            return 255;
        }
        // Adding 500 before dividing by 1000 rounds to nearest, e.g. pure red gives
        // (255*299+500)/1000 = 76.
        int grey = (r * 299 + g * 587 + b * 114 + 500) / 1000;
        if (a < 255) {
            // Below alpha 205 partly transparent pixels move toward white, above it toward black:
            // grey 100 at alpha 128 gains 155*77/255 = 46 and becomes 146, while at alpha 250 it
            // loses 27 and becomes 73.
            grey += ((255 - grey) * (205 - a) / 255);
        }
        // The alpha step can leave the range, e.g. grey 0 at alpha 254 gives -49, hence the clamp
        // to 0..255.
        if (grey > 255) {
            return 255;
        } else if (grey < 0) {
            return 0;
        }
        return grey;
    }

    /**
     * Alternative grey with 30/60/10 weights shifted right by 7 (divide by 128), so opaque white
     * gives 25500 >> 7 = 199, not 255; fully transparent returns 255.
     */
    public static int getGrey1(int rgba) {

        int alpha = Color.alpha(rgba);
        float grey = (Color.red(rgba) * 30 + Color.green(rgba) * 60 + Color.blue(rgba) * 10) >> 7;

        if (alpha == 0) {
            return 255;
        } else {

            // Multiplies by 2 - alpha/255, so opaque pixels keep their value and lower alpha
            // raises it; there is no clamp, e.g. 199 at alpha 128 gives about 298.
            int gray1 = (int) (grey * (2f - alpha / 255f));

            return gray1;
        }

    }

    /**
     * Each source pixel becomes a 2x2 cell taken from ImagePrintCode1, so the output is twice as
     * wide and high. Grey is graded against the image's own range (big and small), the grade picks
     * a table row with some randomness, and the row's first four entries set the four cell pixels.
     */
    public static Bitmap convertToBMW2(Bitmap bmp, int centre) {

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // A table entry of 1 writes 0x000000 (zero alpha); any other entry writes opaque black.
        int[] gamma = {0x000000, 0xff000000};
        int[] pixels = new int[width * height];
        int[] pixels2 = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int range = 100;
        int big = 200;
        int small = 100;
        // big starts at 200 and only rises, to the brightest grey not above 355 - centre; small
        // starts at 100 and only falls, to the darkest grey not below 100 - centre, so big - small
        // is at least 100.
        for (int i = 0; i < pixels.length; i++) {
            int clr = pixels[i];
            int grey = getGrey(clr);
            if (big < grey && grey <= 255 + range - centre) {
                big = grey;
            }
            if (small > grey && grey >= 100 - centre) {
                small = grey;
            }
            pixels2[i] = grey;
        }

        // each source pixel becomes a 2x2 block, so the output holds four times as many pixels
        int[] mLevelPixels = new int[pixels.length * 4];
        int[] level = new int[pixels.length];
        // Since big - small is at least 100, avg is at least 20 and the division below is never by
        // zero.
        float avg = (float) (big - small) / 5;
        for (int i = 0; i < pixels.length; i++) {
            int grey = pixels2[i];
            // With big 200, small 100 and centre 100, avg is 20: grey 50 gives num2 2, grey 80 and
            // above gives 4 or more and takes the last row, and grey below 20 gives 0 and takes
            // row 0.
            int num2 = (int) ((grey + 100 - centre) / avg);
            int level1;
            if (num2 >= 4) {
                level1 = ImagePrintCode1.size() - 1;
            } else if (num2 <= 0) {
                level1 = 0;
            } else {
                // num2 values 1, 2 and 3 map to a random row in 1..4, 5..8 and 9..12, so equal
                // greys get varied patterns; these picks need at least 13 rows in the table.
                int level2 = (int) ((num2 - 1) * 4 + 1 + Math.random() * 4);
                level1 = level2;
            }

            level[i] = level1;
        }
        for (int i = 0; i < pixels.length; i++) {
            Integer colorType = null;
            colorType = null;
            int row;
            int col;
            row = 0;
            col = 0;
            if (null == colorType) {
                colorType = PRINT_COLORTYPE;
            }
            int x = 0;
            while (x < 4) {

                row = i / width;
                col = i % width;
                // The cell for pixel (row, col) starts at output (2*row, 2*col) in a row stride of
                // width*2; x/2 picks the cell row and x%2 the cell column. For width 3 and i = 4
                // (row 1, col 1), x = 0..3 give indexes 14, 15, 20, 21: output rows 2 and 3,
                // columns 2 and 3.
                int index = row * (width * 4) + col * 2 + (((int) (Math.floor(x / 2))) * width * 2) + (x % 2);
                colorType = ImagePrintCode1.get(level[i]).get(x);
                if (1 == colorType) {
                    mLevelPixels[index] = gamma[0];
                } else {
                    mLevelPixels[index] = gamma[1];
                }
                x++;
            }

        }
        // mLevelPixels holds 4*width*height entries, so dividing by width*2 gives height*2 rows.
        Bitmap mergeBitmap = Bitmap.createBitmap(width * 2, mLevelPixels.length / (width * 2), Bitmap.Config.ARGB_8888);
        mergeBitmap.setPixels(mLevelPixels, 0, width * 2, 0, 0, width * 2, mLevelPixels.length / (width * 2));
        return mergeBitmap;
    }

    /**
     * 形式2 黑白点
     */
    public static Bitmap convertToBMW(Bitmap myBitmap, int centre) {
        int w = myBitmap.getWidth();
        int h = myBitmap.getHeight();
        int[] gamma = {0xff000000, 0xffffffff};
        int[] pix = new int[w * h];
        myBitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int i = 0; i < pix.length; i++) {
            int clr = pix[i];
            int grey = getGrey(clr);
            // Fixed threshold: grey below centre becomes opaque black and the rest opaque white,
            // e.g. with centre 128 grey 127 is black and 128 is white.
            if (grey < centre) {
                pix[i] = gamma[0];
            } else {
                pix[i] = gamma[1];
            }

        }
        myBitmap = Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);
        return myBitmap;
    }

    /**
     * 形式3 点从大到小
     */
    public static Bitmap convertToBMW1(Bitmap myBitmap, int centre) {
        // Random dithering: each grey becomes a darkness grade counting down from 10, and the
        // pixel is black when a random number in [0, 11) does not exceed that grade, so darker
        // pixels are black more often.
        int w = myBitmap.getWidth();
        int h = myBitmap.getHeight();
        int[] gamma = {0x000000, 0xff000000};
        int[] pix = new int[w * h];
        int[] pix2 = new int[w * h];
        myBitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int range = 100;
        int big = 200;
        int small = 100;
        for (int i = 0; i < pix.length; i++) {
            int clr = pix[i];
            int grey = getGrey(clr);
            if (big < grey && grey <= 255 + range - centre) {
                big = grey;
            }
            if (small > grey && grey >= 100 - centre) {
                small = grey;
            }
            pix2[i] = grey;
        }
        int[] levelPix = new int[pix.length];
        int level = 11;
        float avg = (float) (big - small) / level;
        for (int i = 0; i < pix.length; i++) {
            int grey = pix2[i];
            // With big 200, small 100 and centre 100, avg is 100/11, about 9.09: grey 100 gives
            // num2 10 and is black unless random exceeds 10 (about 1 in 11), while grey 200 gives
            // -1 and is never black.
            int num2 = (int) (level - 1 - ((grey - small + 100 - centre) / avg));
            double random = Math.random() * level;
            // Pixels that lose the draw get 0x000000 (zero alpha); the rest get opaque black.
            if (num2 < random) {
                levelPix[i] = gamma[0];
            } else {
                levelPix[i] = gamma[1];
            }
        }
        myBitmap = Bitmap.createBitmap(w, pix.length / w, Bitmap.Config.ARGB_8888);
        myBitmap.setPixels(levelPix, 0, w, 0, 0, w, pix.length / w);
        return myBitmap;
    }

    /**
     * Error-diffusion dither over grey values already in pix, writing opaque black or white. pix
     * is changed in place, receiving the shifted greys and the spread error; the row count comes
     * from pix.length / width.
     */
    public static Bitmap convertToBMW3(int[] pix, int width, int height, int tTmpOffset, int tGray) {
        int[] levelPix = new int[pix.length];
        for (int i = 0; i < pix.length; i++) {
            // Grey is shifted by 100 - tGray and capped only at 255; the grey colour stored in
            // levelPix here is replaced in the second pass.
            int grey = pix[i] - tGray + 100;
            if (grey > 255)
                grey = 255;
            levelPix[i] = Color.rgb(grey, grey, grey);
            pix[i] = grey;
        }
        int h1 = pix.length / width;
        for (int y = 0; y < h1; y++) {
            for (int x = 0; x < width; x++) {
                int pos = y * width + x;
                int old = pix[pos];
                int newp = 0;

                // 180 and above becomes white with target 255; anything lower becomes black with
                // target 0.
                if (old >= 180) {
                    newp = 255;
                    levelPix[pos] = 0xffffffff;
                } else {
                    levelPix[pos] = 0xff000000;
                }

                // spread the quantization error to the right and lower neighbours
                int err = old - newp;
                // Interior pixels pass 3/8 right, 3/8 down and 1/4 diagonally; the last column
                // passes only 3/8 down, the last row only 1/4 right, and the bottom-right pixel
                // passes nothing.
                if ((x < width - 1) && (y < h1 - 1)) {
                    // Old 100 turns black with error 100, adding 37, 37 and 25; old 200 turns
                    // white with error -55, adding -20, -20 and -13, since integer division
                    // truncates toward zero.
                    pix[pos + 1] += err * 3 / 8;
                    pix[pos + width] += err * 3 / 8;
                    pix[pos + width + 1] += err * 1 / 4;
                } else if ((x == width - 1) && (y < h1 - 1)) {
                    pix[pos + width] += err * 3 / 8;
                } else if ((x < width - 1) && (y == h1 - 1)) {
                    pix[pos + 1] += err * 1 / 4;
                }
            }
        }
        Bitmap img = Bitmap.createBitmap(width, pix.length / width, Bitmap.Config.ARGB_8888);
        img.setPixels(levelPix, 0, width, 0, 0, width, pix.length / width);
        return img;
    }

    /**
     * 形式4
     */
    public static Bitmap convertToBMW4(Bitmap myBitmap, int centre) {

        // Merges two black masks: a Floyd-Steinberg dither of the brightness-shifted grey, and a
        // local-mean threshold from getLineColor with tGray 50. A pixel is black if either mask
        // marks it.
        int w = myBitmap.getWidth();
        int h = myBitmap.getHeight();
        int[][] Gray = new int[h][w];
        int all = w * h;
        Log.i("qsb", "w=" + w + ",h=" + h + ",all=" + all);
        int[] pix = new int[all];
        myBitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int xx = 0; xx < w; xx++) {
            for (int yy = 0; yy < h; yy++) {
                int a = pix[yy * w + xx];
                int tmp = getGrey(a);
                // The shift by 100 - centre, clamped to 0..255, darkens every grey by 30 when
                // centre is 130; the dither below makes only 0 black, so this shift sets how much
                // starts black.
                tmp = tmp + 100 - centre;
                if (tmp > 255) {
                    tmp = 255;
                } else if (tmp < 0) {
                    tmp = 0;
                }
                Gray[yy][xx] = tmp;
            }
        }
        int[][] bitpixels = floydSteinbergDither(Gray);
        // tGray 50 lowers each local threshold by 6, so only pixels clearly darker than their 3x3
        // neighbourhood are black here; the white from this step has zero alpha.
        int[] ss = getLineColor(pix, w, h, 50);
        for (int j = 0; j < bitpixels.length; j++) {
            for (int k = 0; k < bitpixels[j].length; k++) {
                // bitpixels[j] is row j, so the flat index is j*w + k; dither zeros overwrite the
                // threshold result with opaque black.
                if (bitpixels[j][k] == 0) {
                    ss[j * w + k] = 0xff << 24;
                }
            }
        }
        return Bitmap.createBitmap(ss, w, h, Bitmap.Config.ARGB_8888);
    }


    // 画面黑白抖动之FloydStenberg算法
    public static int[][] floydSteinbergDither(int[][] mGrayValue) {
        // width is the row count and height the column count of the [row][column] input; the input
        // array is modified in place by the diffusion.
        int width = mGrayValue.length;
        int height = mGrayValue[0].length;
        int[][] b = new int[width][height];
        for (int i = 0; i < mGrayValue.length; i++) {
            for (int j = 0; j < mGrayValue[i].length; j++) {
                // The 0xFF mask reads back values stored as signed bytes by plus_truncate_uchar,
                // e.g. a stored -1 reads as 255.
                int oldPixel = mGrayValue[i][j] & 0xFF;
                // Math.abs(0) is 0, so any value above 0 gives 1 (white) and only 0 gives 0
                // (black).
                int newPixel = (Math.abs(0) < Math.abs(oldPixel)) ? 1 : 0;
                b[i][j] = newPixel;
                // A pixel becomes 0 only when its value is 0, so quant_error is never positive and
                // diffusion only pulls later pixels toward 0. Example: 100 becomes 1 with error
                // -155, passing (-155*7) >> 4 = -68 to the right, the arithmetic shift rounding
                // down.
                int quant_error = oldPixel - (newPixel != 0 ? 255 : 0);

                // Weights are 7/16 right, 3/16 lower-left, 5/16 below and 1/16 lower-right, each
                // added with clamping to 0..255.
                if (j + 1 < mGrayValue[0].length) {
                    mGrayValue[i][j + 1] = plus_truncate_uchar(mGrayValue[i][j + 1], quant_error * 7 >> 4);
                }
                if (i + 1 < mGrayValue.length) {
                    // The lower-left neighbour is updated only when j - 1 is above 0, so a pixel
                    // in column 1 passes nothing to column 0.
                    if (j - 1 > 0)
                        mGrayValue[i + 1][j - 1] = plus_truncate_uchar(mGrayValue[i + 1][j - 1], quant_error * 3 >> 4);
                    mGrayValue[i + 1][j] = plus_truncate_uchar(mGrayValue[i + 1][j], quant_error * 5 >> 4);
                    if (j + 1 < mGrayValue[0].length)
                        mGrayValue[i + 1][j + 1] = plus_truncate_uchar(mGrayValue[i + 1][j + 1], quant_error >> 4);
                }

            }
        }
        return b;
    }

    /**
     * Adds num to the unsigned low byte, clamps to 0..255 and returns a signed byte. In the
     * unclamped case oldPixel + num has the same low 8 bits as the masked sum, e.g. stored -1
     * (255) plus -68 gives (byte)-69, which reads back as 187.
     */
    private static byte plus_truncate_uchar(int oldPixel, int num) {
        int temp = (oldPixel & 0xFF) + num;
        if (temp < 0)
            return (byte) 0;
        else if (temp > 255)
            return (byte) 255;
        else
            return (byte) (oldPixel + num);
    }

    /**
     * Each pixel at or below its local threshold becomes opaque black (0xff000000), any other
     * pixel becomes 0x00ffffff, white with zero alpha; pix is only read.
     */
    public static int[] getLineColor(int[] pix, int w, int h, int tGray) {
        int[] levelPix = new int[w * h];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int ll = 0, sum = 0, gray = 0, gray_max = 0;
                int gray_threshold = 0;
                int val;
                int startx, endx, starty, endy;
                int left = i;
                // The window is clipped at the borders, so corners average 4 values, edges 6 and
                // interior pixels 9; ll is never 0 because the pixel itself is counted.
                startx = (left == 0) ? i : (left - 1);
                endx = (left == (w - 1)) ? i : (i + 1);
                starty = (j == 0) ? j : (j - 1);
                endy = (j == (h - 1)) ? j : j + 1;

                // threshold from the mean grey of the surrounding 3x3 block
                for (left = startx; left <= endx; left++) {
                    for (int colume = starty; colume <= endy; colume++) {
                        val = pix[colume * w + left];
                        gray = getGrey(val);
                        if (gray < 0)
                        {
                            gray = 0;
                        } else if (gray > 255) {
                            gray = 255;
                        }
                        if (gray > gray_max)
                            gray_max = gray;
                        sum += gray;
                        ll++;
                    }
                }
                // In a flat area of grey 120, tGray 110 gives threshold 120 and the pixel goes
                // black, while tGray 50 gives 114 and it stays white; integer division truncates
                // toward zero, so tGray 105 adds 0.
                gray_threshold = sum / ll + (tGray - 110) / 10;
                val = pix[j * w + i];
                gray = getGrey(val);
                if (gray > 255)
                    gray = 255;
                else if (gray < 0)
                    gray = 0;
                if (gray <= gray_threshold) {
                    levelPix[j * w + i] = 0xff << 24;
                } else {
                    levelPix[j * w + i] = 0x00ffffff;
                }
            }
        }
        return levelPix;
    }

    /**
     * 形式5
     */
    public static Bitmap convertToBMW5(Bitmap myBitmap, int centre) {

        // Local-mean threshold alone with centre as tGray, so centre 130 raises each threshold by
        // 2.
        int w = myBitmap.getWidth();
        int h = myBitmap.getHeight();
        int[] pix = new int[w * h];
        myBitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] levelPix = getLineColor(pix, w, h, centre);
        myBitmap = Bitmap.createBitmap(levelPix, w, h, Bitmap.Config.ARGB_8888);
        return myBitmap;
    }

}
