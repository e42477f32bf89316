/*
 * Started for a result through startBarcodeScanningActivity. initView attaches onScanned to the
 * preview, and the first decoded code is returned as the screen closes. Leaving with back returns
 * RESULT_CANCELED with no data, which is the platform default.
 */
package com.solnevo.base.activity;

import android.app.Activity;
import android.content.Intent;

import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.NoneModel;
import com.solnevo.base.databinding.ActivityBarcodeScanningBinding;

/**
 * Camera barcode/QR scanner: the preview and viewfinder of the scanner library; a decoded code
 * goes back to the caller as the "barCode" extra.
 */
public class BarcodeScanningActivity extends BaseBindingActivity<ActivityBarcodeScanningBinding, NoneModel> {

    public static void startBarcodeScanningActivity(Activity activity, int requestCode) {
        // The caller's onActivityResult receives this requestCode.
        activity.startActivityForResult(new Intent(activity, BarcodeScanningActivity.class), requestCode);
    }

    @Override
    protected NoneModel bindingModel() {
        return new NoneModel(this);
    }

    @Override
    protected ActivityBarcodeScanningBinding bindingInflate() {
        return ActivityBarcodeScanningBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.previewView.setOnScanListener(this::onScanned);
    }

    @Override
    protected void initData() {
    }

    /** A code decoded from the preview: it is handed back and the scanner closes. */
    public void onScanned(String barCode) {
        // The result must be set before finish for the caller to receive it.
        setResult(RESULT_OK, new Intent().putExtra("barCode", barCode));
        finish();
    }
}
