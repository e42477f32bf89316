/*
 * Handles the permission result that gates barcode scanning for the compare activity. When
 * permission is granted, it opens the scanning screen through the caller's result launcher, so the
 * scan result returns to whoever registered that launcher. When permission is refused, it shows a
 * toast instead.
 */
package com.solnevo.printedit.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.solnevo.base.R
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.ToastUtils

class BarcodeScanPermissionListener(
    private val launcher: ActivityResultLauncher<Intent>,
    private val activity: TicketPrintEditCompareActivity
) : PermissionUtil.PermissionListener {

    /**
     * The launcher must already be registered by the activity, because this listener only launches
     * it and never reads the result.
     */
    override fun onGranted() {
        val intent = Intent(activity, BarcodeScanningActivity::class.java)
        launcher.launch(intent)
    }

    /**
     * Both refusal paths only toast and never retry the request.
     */
    override fun onDenied(deniedPermission: MutableList<String>?) {
        ToastUtils.shortToast(activity.getString(R.string.authorization_fails))
    }

    override fun onShouldShowRationale(deniedPermission: MutableList<String>?) {
        ToastUtils.shortToast(activity.getString(R.string.enable_system_permissions))
    }
}
