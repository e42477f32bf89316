/*
 * Static helpers for Bluetooth setup: they choose the runtime permissions for the running Android
 * version, check and request them, and check or ask to turn on the adapter. requestPermissions and
 * requestEnableBluetooth send their results back to the activity under the two request codes. The
 * caller passes the permission result to onRequestPermissionsResult, which matches the code and
 * splits the outcome into granted or denied.
 */
package com.solnevo.sdk.bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object BluetoothPermissionHelper {
    /**
     * The enable intent carries this code, so the activity's onActivityResult can tell its result
     * apart.
     */
    const val REQUEST_CODE_ENABLE_BLUETOOTH = 1001
    const val REQUEST_CODE_BLUETOOTH_PERMISSIONS = 1002

    /**
     * 根据 Android 版本获取所需的蓝牙权限
     */
    fun getRequiredPermissions(): Array<String> {
        // On API 31 (S) and above, BLUETOOTH_SCAN and BLUETOOTH_CONNECT replace BLUETOOTH and
        // BLUETOOTH_ADMIN. Both lists keep both location permissions, so the array always has four
        // entries in the same order.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }
    
    /**
     * 检查是否已获得所有必要权限
     */
    fun hasAllPermissions(context: Context): Boolean {
        return getRequiredPermissions().all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }
    
    /**
     * 检查单个权限
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
    
    /**
     * 请求蓝牙权限
     */
    fun requestPermissions(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            getRequiredPermissions(),
            REQUEST_CODE_BLUETOOTH_PERMISSIONS
        )
    }
    
    /**
     * 检查权限是否应该显示请求理由
     */
    fun shouldShowRequestPermissionRationale(activity: Activity, permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
    
    /**
     * 请求启用蓝牙
     */
    fun requestEnableBluetooth(activity: Activity) {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        activity.startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BLUETOOTH)
    }
    
    /**
     * 检查蓝牙是否已启用
     */
    fun isBluetoothEnabled(): Boolean {
        // getDefaultAdapter returns null on devices without Bluetooth, so a missing adapter reads
        // as not enabled.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        return adapter?.isEnabled == true
    }
    
    /**
     * 检查设备是否支持蓝牙
     */
    fun isBluetoothSupported(): Boolean {
        return BluetoothAdapter.getDefaultAdapter() != null
    }
    
    /**
     * 检查设备是否支持 BLE
     */
    fun isBleSupported(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }
    
    /**
     * 权限请求结果处理
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        grantResults: IntArray,
        onAllGranted: () -> Unit,
        onDenied: (List<String>) -> Unit
    ) {
        if (requestCode == REQUEST_CODE_BLUETOOTH_PERMISSIONS) {
            // An empty grantResults, as when the request is cancelled, goes to onDenied rather
            // than onAllGranted.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                onAllGranted()
            } else {
                // Pairs grantResults by position with a freshly built getRequiredPermissions list,
                // so it depends on the same order as the request. A missing entry counts as
                // denied, so an empty array reports all four.
                val deniedPermissions = getRequiredPermissions().filterIndexed { index, _ ->
                    grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED
                }
                onDenied(deniedPermissions)
            }
        }
    }
}
