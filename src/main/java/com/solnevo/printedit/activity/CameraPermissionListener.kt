/*
 * Forwards a granted camera permission to a callback supplied by the caller, so the same listener
 * can serve any camera action. A denial, or a case that needs a rationale, only shows one of two
 * base-module toasts, and the callback is not run.
 */
package com.solnevo.printedit.activity

import com.solnevo.base.R
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.ToastUtils

class CameraPermissionListener(
    private val onGrantedCallback: () -> Unit,
    private val activity: TicketPrintEditCompareActivity
) : PermissionUtil.PermissionListener {

    override fun onGranted() {
        onGrantedCallback()
    }

    override fun onDenied(deniedPermission: MutableList<String>?) {
        ToastUtils.shortToast(activity.getString(R.string.authorization_fails))
    }

    override fun onShouldShowRationale(deniedPermission: MutableList<String>?) {
        ToastUtils.shortToast(activity.getString(R.string.enable_system_permissions))
    }
}
