// Stand-in for kathline BarcodeScanning (not served by any registry): the camera preview container. No camera can be
// had here, so it shows nothing; a run puts a code in front of the camera with codeInView, and the preview reports it
// once, as the library's scan listener does with a decoded code.
package com.kathline.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraSourcePreview extends FrameLayout {

    /** The code the camera sees next (set by a run); taken by the first preview that starts. */
    public static volatile String codeInView;

    private OnScanListener onScanListener;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScanListener {
        void onScanned(String code);
    }

    public void setOnScanListener(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String code = codeInView;
        if (code == null || onScanListener == null) return;
        codeInView = null;
        post(() -> onScanListener.onScanned(code));
    }
}
