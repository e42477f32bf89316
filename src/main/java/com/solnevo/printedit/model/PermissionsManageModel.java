/*
 * Backs a permission management screen: each onX action joins one or more Android permission names
 * with "|" and passes them to getPermissions. getPermissions splits the string again and asks
 * PermissionUtil to request those permissions from the activity. A grant triggers readPermissions,
 * which re-reads the real grant state into the observable flags bound to the screen, while a
 * denial only shows a toast. onInstallPackages and toPermissions open system settings pages
 * instead of requesting anything.
 */
package com.solnevo.printedit.model;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.databinding.ObservableBoolean;

import com.solnevo.base.R;
import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.base.utils.PermissionUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.printedit.activity.PermissionsManageActivity;
import com.solnevo.printedit.base.PrintApplication;

import java.util.List;

public class PermissionsManageModel extends BaseActivityModel<PermissionsManageActivity> {
    /**
     * Each flag stays false until readPermissions sets it; a flag covering two permissions is true
     * only when both are granted.
     */
    public ObservableBoolean mBlueTooth = new ObservableBoolean(false);
    public ObservableBoolean mLocation = new ObservableBoolean(false);
    public ObservableBoolean mBluetoothScan = new ObservableBoolean(false);
    public ObservableBoolean mCamera = new ObservableBoolean(false);
    public ObservableBoolean mVoice = new ObservableBoolean(false);

    public ObservableBoolean mRead = new ObservableBoolean(false);
    public ObservableBoolean mWrite = new ObservableBoolean(false);
    public ObservableBoolean mInstallPackages = new ObservableBoolean(false);

    /**
     * Read once at construction; onRead and onWrite compare it with 29, so from API 29 on they
     * request nothing.
     */
    public int sdkVersion = Build.VERSION.SDK_INT;

    public PermissionsManageModel(PermissionsManageActivity activity) {
        super(activity);
    }

    public void onBlueTooth() {
        getPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    public void onLocation() {
        getPermissions(Manifest.permission.ACCESS_FINE_LOCATION + "|" + Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void onBluetoothScan() {
        getPermissions(String.join("|", PermissionUtil.getBluetoothScanPermissions()));
    }

    public void onCamera() {
        getPermissions(Manifest.permission.CAMERA);
    }

    public void onVoice() {
        getPermissions(Manifest.permission.RECORD_AUDIO + "|" + Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    /**
     * 进入未知来源管理界面
     */

    public void onInstallPackages() {
        // Opens the per-app unknown-sources settings page, with the "package:" URI selecting this
        // app; mInstallPackages only changes when readPermissions runs again.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public void onRead() {
        if (sdkVersion < 29) getPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void onWrite() {
        if (sdkVersion < 29) getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens this app's system details page so permissions can be switched by hand;
     * FLAG_ACTIVITY_NEW_TASK starts that screen as its own task.
     */
    public void toPermissions() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    /**
     * 安卓动态权限管理 是否允许 该权限请求
     *
     * @param permissionsStr
     */
    public void getPermissions(String permissionsStr) {

        // "|" is a regex metacharacter, so it is escaped; "a|b" becomes ["a","b"], and a string
        // without "|" gives a one-element array.
        String[] permissions = permissionsStr.split("\\|");

        PermissionUtil.getInstance().with(activity).showPermissionsDialog(permissions, new PermissionUtil.PermissionListener() {
            @Override
            public void onGranted() {
                // A grant refreshes every flag, not only the ones just requested.
                readPermissions();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.shortToast(activity.getString(R.string.authorization_fails));
            }

            @Override
            public void onShouldShowRationale(List<String> deniedPermissions) {
                ToastUtils.shortToast(activity.getString(R.string.enable_system_permissions));
            }
        });
    }

    /**
     * Re-reads each permission from the system instead of trusting earlier callback results.
     */
    public void readPermissions() {
        //蓝牙
        if (Build.VERSION.SDK_INT < 31) {
            // Below API 31 only location is checked, so mBlueTooth and mBluetoothScan keep their
            // previous values, false by default.
            mLocation.set(PermissionUtil.selfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    && PermissionUtil.selfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION));
        } else {
            mBlueTooth.set(PermissionUtil.selfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT));
            mBluetoothScan.set(PermissionUtil.selfPermission(activity, Manifest.permission.BLUETOOTH_SCAN));
            mLocation.set(PermissionUtil.selfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    && PermissionUtil.selfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION));
        }


        //相机
        mCamera.set(PermissionUtil.selfPermission(activity, Manifest.permission.CAMERA));

        //音频
        mVoice.set(PermissionUtil.selfPermission(activity, Manifest.permission.RECORD_AUDIO)
                && PermissionUtil.selfPermission(activity, Manifest.permission.MODIFY_AUDIO_SETTINGS));

        // Storage flags are refreshed only below API 29, the same range in which onRead and
        // onWrite make requests.
        if (Build.VERSION.SDK_INT < 29) {
            mRead.set(PermissionUtil.selfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE));
            mWrite.set(PermissionUtil.selfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }
        // Skipped when getAppCode() returns 2, leaving mInstallPackages unchanged; below API 26 it
        // is set to true without a check.
        if (PrintApplication.getAppCode() != 2) {
            if (Build.VERSION.SDK_INT >= 26) {
                mInstallPackages.set(activity.getPackageManager().canRequestPackageInstalls());
            } else mInstallPackages.set(true);
        }
    }


}
