/*
 * Shows the app's permission states through PermissionsManageModel. It reads them in initView and
 * again on every onResume, so changes made in system settings appear on return.
 */
package com.solnevo.printedit.activity;

import android.os.Build;
import android.view.View;

import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.databinding.ActivityPermissionsManageBinding;
import com.solnevo.printedit.model.PermissionsManageModel;

public class PermissionsManageActivity extends BaseBindingActivity<ActivityPermissionsManageBinding, PermissionsManageModel> {

    @Override
    protected PermissionsManageModel bindingModel() {
        return new PermissionsManageModel(this);
    }

    @Override
    protected ActivityPermissionsManageBinding bindingInflate() {
        return ActivityPermissionsManageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        model.readPermissions();
    }

    @Override
    protected void initData() {
        binding.setModel(model);
        // The install row is hidden below Android 8.0, where per-app install permission does not
        // exist, and for app code 2.
        if (PrintApplication.getAppCode() == 2 || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.llInstall.setVisibility(View.GONE);
        } else {
            binding.llInstall.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        model.readPermissions();
    }
}
