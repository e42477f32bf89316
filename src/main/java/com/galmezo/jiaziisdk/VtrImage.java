/*
 * Reduces an Android bitmap to a black-and-white or three-colour palette by Floyd–Steinberg error
 * diffusion and writes the result into a second bitmap. floydSteinberg copies the source pixels
 * into an RGBTriple grid. floydSteinbergDither then maps each pixel to its nearest palette colour
 * with findNearestColor and spreads the error onto neighbours not yet mapped through
 * plus_truncate_uchar. The resulting palette indices are turned back into colours, with topType
 * choosing the palette to match the PALETTE_ constants.
 */
package com.galmezo.jiaziisdk;

import android.graphics.Bitmap;

public class VtrImage {
    public static final int PALETTE_BW = 0;
    public static final int PALETTE_BWR = 1;
    public static final int PALETTE_BWY = 2;

    /**
     * Channels are stored as bytes, so readers mask them with 255 to get 0 to 255.
     */
    public static class RGBTriple {
        public final byte[] channels;

        public RGBTriple(int r, int g, int b) {
            this.channels = new byte[]{(byte) r, (byte) g, (byte) b};
        }
    }

    /**
     * Black is index 0 and white index 1 in every palette; the third colour, red for 1 and yellow
     * for 2, is index 2. Any other topType gives black and white only.
     */
    private static RGBTriple[] getPalette(int topType) {
        if (topType == 1) {
            return new RGBTriple[]{new RGBTriple(0, 0, 0), new RGBTriple(255, 255, 255), new RGBTriple(255, 0, 0)};
        } else if (topType == 2) {
            return new RGBTriple[]{new RGBTriple(0, 0, 0), new RGBTriple(255, 255, 255), new RGBTriple(255, 255, 0)};
        } else {
            return new RGBTriple[]{new RGBTriple(0, 0, 0), new RGBTriple(255, 255, 255)};
        }
    }

    /**
     * Walks the first index in order and the second from low to high, so errors only reach entries
     * not yet mapped. pixels is changed in place, and at least one row is needed because pixels[0]
     * is read.
     */
    private static byte[][] floydSteinbergDither(RGBTriple[][] pixels, RGBTriple[] palette) {
        int length = pixels.length;
        int length2 = pixels[0].length;
        byte[][] indices = new byte[length][length2];
        int i = 0;
        while (i < pixels.length) {
            int j = 0;
            while (j < pixels[i].length) {
                byte nearest = findNearestColor(pixels[i][j], palette);
                indices[i][j] = nearest;
                for (int ch = 0; ch < 3; ch++) {
                    // Weights of 7, 3, 5 and 1 sixteenths go to the next entry, the row below
                    // behind, the row below and the row below ahead. The shift floors, so an error
                    // of -55 sends -385 >> 4 = -25 forward.
                    int error = (pixels[i][j].channels[ch] & 255) - (palette[nearest].channels[ch] & 255);
                    int nextJ = j + 1;
                    if (nextJ < pixels[0].length) {
                        pixels[i][nextJ].channels[ch] = plus_truncate_uchar(pixels[i][nextJ].channels[ch], (error * 7) >> 4);
                    }
                    int nextI = i + 1;
                    if (nextI < pixels.length) {
                        int prevJ = j - 1;
                        if (prevJ >= 0) {
                            pixels[nextI][prevJ].channels[ch] = plus_truncate_uchar(pixels[nextI][prevJ].channels[ch], (error * 3) >> 4);
                        }
                        pixels[nextI][j].channels[ch] = plus_truncate_uchar(pixels[nextI][j].channels[ch], (error * 5) >> 4);
                        if (nextJ < pixels[0].length) {
                            pixels[nextI][nextJ].channels[ch] = plus_truncate_uchar(pixels[nextI][nextJ].channels[ch], error >> 4);
                        }
                    }
                }
                j++;
            }
            i++;
        }
        return indices;
    }

    /**
     * target must be at least as large as source in both directions. The grid is indexed [x][y],
     * so the dither's rows are image columns and its error spreads along y first.
     */
    public static void floydSteinberg(Bitmap source, Bitmap target, int topType) {
        int width = source.getWidth();
        int height = source.getHeight();
        RGBTriple[][] pixels = new RGBTriple[width][height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixel = source.getPixel(x, y);
                // Alpha is dropped; only red, green and blue take part.
                pixels[x][y] = new RGBTriple((16711680 & pixel) >> 16, (pixel & 65280) >> 8, pixel & 255);
            }
        }
        byte[][] indices = floydSteinbergDither(pixels, getPalette(topType));
        for (int x = 0; x < indices.length; x++) {
            for (int y = 0; y < indices[x].length; y++) {
                byte b = indices[x][y];
                if (b == 0) {
                    // 0 is fully transparent black and -1 is opaque white. Red and yellow are
                    // written with full alpha, so those pixels are opaque.
                    target.setPixel(x, y, 0);
                } else if (b == 1) {
                    target.setPixel(x, y, -1);
                } else if (b == 2 && topType == 1) {
                    target.setPixel(x, y, -65536);
                } else if (b == 2 && topType == 2) {
                    target.setPixel(x, y, -256);
                }
            }
        }
    }

    /**
     * The start value is one more than the largest possible squared distance, 3 × 255² = 195075,
     * so the first entry always becomes the best; on ties the lower index wins.
     */
    private static byte findNearestColor(RGBTriple color, RGBTriple[] palette) {
        byte nearest = 0;
        int minDistance = 195076;
        for (int index = 0; index < palette.length; index++) {
            int dr = (color.channels[0] & 255) - (palette[index].channels[0] & 255);
            int dg = (color.channels[1] & 255) - (palette[index].channels[1] & 255);
            int db = (color.channels[2] & 255) - (palette[index].channels[2] & 255);
            int distance = (dr * dr) + (dg * dg) + (db * db);
            if (distance < minDistance) {
                nearest = (byte) index;
                minDistance = distance;
            }
        }
        return nearest;
    }

    /**
     * Adds delta and clamps the result to 0 to 255, returning 0 or 0xFF (-1) at the ends; within
     * range the byte sum wraps back to the same unsigned value.
     */
    private static byte plus_truncate_uchar(byte value, int delta) {
        int sum = (value & 255) + delta;
        if (sum < 0) {
            return (byte) 0;
        }
        if (sum > 255) {
            return (byte) -1;
        }
        return (byte) (value + delta);
    }
}
