package com.solnevo.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runtime permissions: getInstance().with(activity).showPermissionsDialog(permissions, listener)
 * asks for the ones not granted yet and reports the outcome to the listener.
 */
public class PermissionUtil {

    private static final String FRAGMENT_TAG = "PermissionUtil";
    private static PermissionUtil instance;
    private FragmentActivity activity;

    public static PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    public PermissionUtil with(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public static boolean selfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permissions a Bluetooth scan needs on this Android version.
     */
    public static String[] getBluetoothScanPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * The storage permissions for reading and writing the app's files; none are needed from
     * Android 13 on.
     */
    public void requestAppFilePermissions(PermissionListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listener.onGranted();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showPermissionsDialog(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, listener);
        } else {
            showPermissionsDialog(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, listener);
        }
    }

    /**
     * All granted: onGranted at once. Otherwise the missing ones are requested; then onGranted,
     * onShouldShowRationale (denied, may be asked again) or onDenied (denied for good).
     */
    public void showPermissionsDialog(String[] permissions, PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!selfPermission(activity, permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.request(missing.toArray(new String[0]), listener);
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied(List<String> deniedPermissions);

        void onShouldShowRationale(List<String> deniedPermissions);
    }

    /**
     * Headless fragment that holds the permission request and receives its result.
     */
    public static class PermissionFragment extends Fragment {
        private ActivityResultLauncher<String[]> launcher;
        private PermissionListener listener;
        private String[] permissions;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
        }

        void request(String[] permissions, PermissionListener listener) {
            this.listener = listener;
            this.permissions = permissions;
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            if (listener == null) return;
            List<String> denied = new ArrayList<>();
            List<String> rationale = new ArrayList<>();
            for (String permission : permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))) {
                    denied.add(permission);
                    if (shouldShowRequestPermissionRationale(permission)) rationale.add(permission);
                }
            }
            PermissionListener l = listener;
            listener = null;
            if (denied.isEmpty()) {
                l.onGranted();
            } else if (!rationale.isEmpty()) {
                l.onShouldShowRationale(denied);
            } else {
                l.onDenied(denied);
            }
        }
    }
}
