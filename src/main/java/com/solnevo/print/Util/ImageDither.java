/*
 * Turns colour bitmaps into two-tone or few-colour output. floydSteinberg copies a bitmap into an
 * RGBTriple grid, snaps each pixel to the nearest palette colour and spreads the rounding error
 * onto pixels not yet visited, then writes black or transparent. fuseArea and fuseLine are
 * separate thresholds: one carries a running brightness remainder from pixel to pixel, the other
 * compares each pixel with its 3×3 neighbourhood. Channels travel as bytes read as unsigned and
 * clamped by plus_truncate_uchar.
 */
package com.solnevo.print.Util;

import android.graphics.Bitmap;

public class ImageDither {

    public static final int PALETTE_BW = 0;
    public static final int PALETTE_BWR = 1;
    public static final int PALETTE_BWY = 2;

    /**
     * Black is index 0 and white index 1 in every palette, which floydSteinberg relies on; an
     * unknown value falls through to black and white.
     */
    public static RGBTriple[] getPalette(int palette) {
        switch (palette) {
            case PALETTE_BWR:
                return new RGBTriple[] {
                new RGBTriple(0,0,0),
                new RGBTriple(255,255,255),
                new RGBTriple(255,0,0)};

            case PALETTE_BWY:
                return new RGBTriple[] {
                new RGBTriple(0,0,0),
                new RGBTriple(255,255,255),
                new RGBTriple(255,255,0)};

            case PALETTE_BW:
            default:
                return new RGBTriple[] {
                new RGBTriple(0,0,0),
                new RGBTriple(255,255,255)};
        }
    }

    /**
     * Requires a non-empty rectangular grid, since bounds use image[0].length, and changes it in
     * place as error is added to later pixels. Shares of 7, 3, 5 and 1 sixteenths use >> 4, which
     * rounds down: grey 200 snaps to white with error -55, and -55 * 7 >> 4 = -25 goes to the next
     * pixel.
     */
    public static byte[][] floydSteinbergDither(RGBTriple[][] image, RGBTriple[] palette) {
        byte[][] bitsImage = new byte[image.length][image[0].length];
        for (int y = 0; y < image.length; ++y) {
            for (int x = 0; x < image[y].length; ++x) {
                RGBTriple pixel = image[y][x];
                byte index = findNearestColor(pixel, palette);
                bitsImage[y][x] = index;

                int error;
                for (int c = 0; c < 3; ++c) {
                    /* error amount */
                    error = (pixel.channels[c] & 0xFF) - (palette[index].channels[c] & 0xFF);

                    // x向误差***out[y][x + 1] += error * 7 / 16.0;***
                    if (x + 1 < image[0].length) {
                        image[y][x + 1].channels[c] = plus_truncate_uchar(image[y][x + 1].channels[c], error * 7 >> 4);
                    }

                    if (y + 1 < image.length) {
                        if (x - 1 >= 0) {
                            // y 向误差***out[y + 1][x - 1] += error * 3 / 16.0;***
                            image[y + 1][x - 1].channels[c] = plus_truncate_uchar(image[y + 1][x - 1].channels[c], error * 3 >> 4);
                        }

                        // y 向误差***out[y + 1][x] += error * 5 / 16.0;***
                        image[y + 1][x].channels[c] = plus_truncate_uchar(image[y + 1][x].channels[c], error * 5 >> 4);

                        if (x + 1 < image[0].length) {
                            // xy向误差***out[y + 1][x + 1] += error * 1 / 16.0;***
                            image[y + 1][x + 1].channels[c] = plus_truncate_uchar(image[y + 1][x + 1].channels[c], error * 1 >> 4);
                        }
                    }
                }
            }
        }
        return bitsImage;
    }

    public static Bitmap floydSteinberg(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // The grid is indexed [x][y], so the dither's rows are bitmap columns and its next pixel
        // is the one below; the write-back swaps the indices back.
        RGBTriple[][] image = new RGBTriple[w][h];

        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int pixel = bitmap.getPixel(i, j);
                int r = (pixel & 0x00FF0000) >> 16;
                int g = (pixel & 0x0000FF00) >> 8;
                int b = (pixel & 0x000000FF);

                RGBTriple triple = new RGBTriple(r, g, b);
                image[i][j] = triple;
            }
        }


        RGBTriple[] palette = getPalette(PALETTE_BW);
        byte[][] out = floydSteinbergDither(image, palette);

        // A fresh bitmap is made, so the caller's bitmap is left unchanged; index 1 becomes fully
        // transparent, not opaque white.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        for (int y = 0; y < out.length; y++) {
            for (int x = 0; x< out[y].length; x++) {
                if (out[y][x] == 0) {
                    bitmap.setPixel(y, x, 0xff000000);
                } else if (out[y][x] == 1){
                    bitmap.setPixel(y, x, 0x00000000);
                }
            }
        }
        return bitmap;
    }

    private static byte findNearestColor(RGBTriple color, RGBTriple[] palette) {
        byte bestIndex = 0;
        // Starting one above the largest possible distance, 3 * 255², makes the first entry win at
        // first; strict < keeps the earlier index on ties. E.g. grey 128 is 49152 from black and
        // 48387 from white, so it maps to white.
        int smallestError = 195076; /* 3 * 255 * 255 + 1 */

        for (byte i = 0; i < palette.length; ++i) {
            int redError   = (color.channels[0] & 0xFF) - (palette[i].channels[0] & 0xFF);
            int greenError = (color.channels[1] & 0xFF) - (palette[i].channels[1] & 0xFF);
            int blueError  = (color.channels[2] & 0xFF) - (palette[i].channels[2] & 0xFF);
            int error = redError * redError + greenError * greenError + blueError * blueError;
            if (error < smallestError) {
                smallestError = error;
                bestIndex = i;
            }
        }
        return bestIndex;
    }


    /**
     * @param bitmap      源图片
     * @param result      输出图片
     */
    public static void fuseArea(Bitmap bitmap, Bitmap result) {

        // result must be mutable and at least w by h; mid-grey pixels that do not reach the
        // threshold are never written and keep what result already held.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        System.out.println("----------------------------");
        // The carry a is not reset between rows, so a remainder at the end of one row reaches the
        // start of the next.
        int a = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = bitmap.getPixel(x, y);
                int r = (pixel & 0x00FF0000) >> 16;
                int g = (pixel & 0x0000FF00) >> 8;
                int b = (pixel & 0x000000FF);
                int tempVar = (r + g + b) / 3;
                int sum = tempVar + a;
                if (tempVar <= 30) {
                    result.setPixel(x, y, 0xff000000);
                    a = 0;
                } else if (tempVar < 250) {
                    // A mean between 31 and 249 turns white only once it plus the carry reaches
                    // 250, leaving sum - 255, which may be negative. E.g. 100 then 160: the first
                    // leaves carry 100 and stays unwritten, the second sums to 260, turns white
                    // and leaves 5.
                    if (sum >= 250) {
                        result.setPixel(x, y, 0x00ffffff);
                        a = sum - 255;
                    } else {
                        a = sum;
                    }
                } else  {
                    result.setPixel(x, y, 0x00ffffff);
                    a = 0;
                }
            }
            System.out.println();
        }
    }

    /**
     * 边缘锐化
     */
    public static Bitmap fuseLine(Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        System.out.println("----------------------------");

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = bmp.getPixel(x, y);
                int r = (pixel & 0x00FF0000) >> 16;
                int g = (pixel & 0x0000FF00) >> 8;
                int b = (pixel & 0x000000FF);

                int gava = (r + g + b) / 3;

                // The window is clamped at the borders, so it holds 9 pixels inside, 6 on an edge
                // and 4 at a corner, and count divides by that size.
                int x1 = x == 0 ? x : (x - 1),
                        x2 = x == (bmp.getWidth() - 1) ? x : (x + 1),
                        y1 = y == 0 ? y : (y - 1),
                        y2 = y == (bmp.getHeight() - 1) ? y : (y + 1);


                int count = 0, avg = 0;
                int max = 0;
                for (int i = x1; i <= x2; i++) {
                    for (int j = y1; j <= y2; j++) {
                        int p = bmp.getPixel(i, j);
                        int _r = (p & 0x00FF0000) >> 16;
                        int _g = (p & 0x0000FF00) >> 8;
                        int _b = (p & 0x000000FF);

                        int _gva = (_r + _g + _b) / 3;

                        if (_gva > max) {
                            max = _gva;
                        }

                        avg += _gva;
                        count++;
                    }
                }

                avg = avg / count;

                if (r > 250 && g < 240 && b < 240) {
                    bitmap.setPixel(x, y, 0x00ff0000);
                } else if (gava < avg || avg <= 3){
                    bitmap.setPixel(x, y, 0xff000000);
                } else {
                    bitmap.setPixel(x, y, 0x00ffffff);
                }
            }
        }
        return bitmap;
    }

    /**
     * Adds error to the byte read as 0..255 and clamps: 240 + 30 gives 255. In range, (byte)(value
     * + error) has the low 8 bits of d: (byte)200 is -56, and -56 - 20 = -76 reads as 180.
     */
    private static byte plus_truncate_uchar(byte value, int error) {
        int d = (value & 0xff) + error;
        if (d < 0) {
            return 0;
        } else if (d > 255) {
            return (byte) 0xff;
        } else {
            return (byte) (value + error);
        }
    }

    public static class RGBTriple {

        /**
         * Signed bytes holding the low 8 bits of each argument; readers mask with 0xFF. The array
         * reference is final, but the dither overwrites its contents.
         */
        public final byte[] channels;

        public RGBTriple(int r, int g, int b) {
            channels = new byte[]{(byte) r, (byte) g, (byte) b};
        }
    }
}
