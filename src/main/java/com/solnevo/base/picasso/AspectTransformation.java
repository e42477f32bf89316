/*
 * A Picasso transformation that scales a bitmap to fit inside a maximum width and height while
 * keeping its proportions. The two bounds also form the cache key, so each size gets its own
 * cached result.
 */
package com.solnevo.base.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.solnevo.common.utils.LogUtils;
import com.squareup.picasso.Transformation;

/**
 * FileName: AspectTransformation
 * Description: imageview图片处理
 */
public class AspectTransformation implements Transformation {
    private float maxWidth;
    private float maxHeight;

    public AspectTransformation(Context context, float width, float height) {
        this.maxHeight = height;
        this.maxWidth = width;
    }


    @Override
    public Bitmap transform(Bitmap source) {
        if (source.getWidth() == 0) {
            return source;
        }
        double aspectRatio = 0;
        float heightRatio = source.getHeight() / maxHeight * 1.0f;
        float widthRatio = source.getWidth() / maxWidth * 1.0f;
        // The larger ratio is the limiting side: an 800x400 image in a 200x200 box gives ratios 2
        // and 4, so 4 is used and the result is 200x100.
        if (heightRatio > widthRatio) {
            aspectRatio = source.getHeight() / maxHeight * 1.0f;
        } else {
            aspectRatio = source.getWidth() / maxWidth * 1.0f;
        }
        // Determine the final size based on the aspect ratio
        int finalWidth = (int) (source.getWidth() / aspectRatio);
        int finalHeight = (int) (source.getHeight() / aspectRatio);

        LogUtils.i("aspectRatio=" + aspectRatio + ",targetWidth" + finalWidth + ",targetHeight=" + finalHeight);

        // A very thin image can round one side down to zero, which createScaledBitmap rejects, so
        // the original is returned instead.
        if (finalHeight == 0 || finalWidth == 0) {
            return source;
        }
        Bitmap newBitmap = Bitmap.createScaledBitmap(source, finalWidth, finalHeight, false);
        if (source != newBitmap) {
            source.recycle();
        }

        return newBitmap;
    }

    @Override
    public String key() {
        String key = "AspectTransformation(width=" + maxWidth + ",height=" + maxHeight + ")";
        // Debug logging
        Log.d("AspectTransform", "Generated key: " + key);
        return key;
    }
}
