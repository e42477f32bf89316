// Stand-in for kathline BarcodeScanning (not served by any registry): the overlay for detected codes. Nothing is
// detected here, so it draws nothing.
package com.kathline.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
