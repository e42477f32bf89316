// Stand-in for the Baidu OCR SDK (not served by any registry): the box of a recognized word.
package com.baidu.ocr.sdk.model;

public class Location {

    private int left, top, width, height;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
