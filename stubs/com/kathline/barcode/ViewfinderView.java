// Stand-in for kathline BarcodeScanning (not served by any registry): the scan frame over the preview; it draws
// nothing and never reports a code.
package com.kathline.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
