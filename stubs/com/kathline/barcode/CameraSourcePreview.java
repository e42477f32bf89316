// Stand-in for kathline BarcodeScanning (not served by any registry): the camera preview container. No camera can be
// had here, so it shows nothing.
package com.kathline.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraSourcePreview extends FrameLayout {

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
