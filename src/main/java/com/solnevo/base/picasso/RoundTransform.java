/*
 * Rounds all four corners of a Picasso bitmap by delegating to RoundedCornersTransform. The radius
 * is converted from dp to pixels once, in the constructor.
 */
package com.solnevo.base.picasso;

import android.content.Context;
import android.graphics.Bitmap;

import com.solnevo.base.image.RoundedCornersTransform;
import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners by radiusDp.
 */
public class RoundTransform implements Transformation {
    private final float radiusPx;
    private final int radiusDp;

    public RoundTransform(Context context, int radiusDp) {
        this.radiusDp = radiusDp;
        // At density 3, a radius of 8 dp is 24 px.
        this.radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return new RoundedCornersTransform(radiusPx, true, true, true, true).transform(source);
    }

    /**
     * The rounded copy of bitmap; bitmap itself is left as it is.
     */
    public Bitmap transform1(Bitmap bitmap) {
        return transform(bitmap.copy(bitmap.getConfig(), false));
    }

    @Override
    public String key() {
        // For 8 dp the cache key is round8, whatever the density.
        return "round" + radiusDp;
    }
}
