package com.solnevo.print.Util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * 由普通位图生成可拉伸的 NinePatchDrawable：addXCenteredRegion 指定横向居中的拉伸区，
 * 没有指定纵向拉伸区时整个高度都可拉伸。
 */
public class NinePatchBuilder {

    private static final int NO_COLOR = 0x00000001;

    private final Resources resources;
    private final Bitmap bitmap;
    private final List<Integer> xRegions = new ArrayList<>();
    private final List<Integer> yRegions = new ArrayList<>();

    public NinePatchBuilder(Resources resources, Bitmap bitmap) {
        this.resources = resources;
        this.bitmap = bitmap;
    }

    public NinePatchBuilder addXCenteredRegion(int width) {
        int start = Math.max(0, (bitmap.getWidth() - width) / 2);
        xRegions.add(start);
        xRegions.add(Math.min(bitmap.getWidth(), start + width));
        return this;
    }

    public NinePatchDrawable build() {
        List<Integer> xDivs = xRegions.isEmpty() ? whole(bitmap.getWidth()) : xRegions;
        List<Integer> yDivs = yRegions.isEmpty() ? whole(bitmap.getHeight()) : yRegions;
        int colors = (xDivs.size() + 1) * (yDivs.size() + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + colors)).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.size());
        buffer.put((byte) yDivs.size());
        buffer.put((byte) colors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        for (int x : xDivs) buffer.putInt(x);
        for (int y : yDivs) buffer.putInt(y);
        for (int i = 0; i < colors; i++) buffer.putInt(NO_COLOR);
        return new NinePatchDrawable(resources, bitmap, buffer.array(), new Rect(), null);
    }

    private static List<Integer> whole(int size) {
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(size);
        return list;
    }
}
