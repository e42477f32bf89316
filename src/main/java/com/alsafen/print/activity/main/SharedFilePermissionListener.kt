/*
 * Handles the outcome of a permission request made for a file shared into MainActivity. When
 * permission is granted, the file's extension picks a folder under /pqprint/ and decides what
 * follows the copy. PDF and Excel files open their list screens, while wdfx files are read as a
 * print style and opened in MainActivity. Denial and a rationale request both only show a failure
 * toast.
 */
package com.alsafen.print.activity.main

import android.content.Intent
import android.net.Uri
import com.alsafen.print.bean.utils.MyUtil
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.printedit.R
import com.solnevo.printedit.activity.ExcelListActivity
import com.solnevo.printedit.activity.PdfListActivity
import java.io.File

class SharedFilePermissionListener internal constructor(
    private val extension: String,
    private val activity: MainActivity,
    private val uri: Uri,
    private val fileName: String
) : PermissionUtil.PermissionListener {
    override fun onGranted() {
        val targetDir: String
        val targetFile: File?

        when (extension) {
            "pdf" -> {
                targetDir = "/pqprint/pfd/"
                targetFile = activity.copySharedFile(uri, fileName, targetDir)
                // A null result from copySharedFile means the copy did not happen, so neither the
                // toast nor navigation follows.
                if (targetFile != null) {
                    ToastUtils.shortToast(activity.getString(R.string.pdf_copied_locally))
                    activity.startActivity(
                        Intent(activity, PdfListActivity::class.java).putExtra(
                            "activityType", 1
                        )
                    )
                }
            }

            "xls", "xlsx" -> {
                targetDir = "/pqprint/excel/"
                targetFile = activity.copySharedFile(uri, fileName, targetDir)
                if (targetFile != null) {
                    ToastUtils.shortToast(activity.getString(R.string.excel_copied_locally))
                    activity.startActivity(
                            Intent(activity, ExcelListActivity::class.java).putExtra(
                                "activityType", 1
                            )
                    )
                }
            }

            "wdfx" -> {
                targetDir = "/pqprint/temp/"
                targetFile = activity.copySharedFile(uri, fileName, targetDir)
                if (targetFile != null) {
                    val mPrintStyleBean = MyUtil.readStyle(targetFile.path, activity)
                    // When MyUtil.readStyle returns null, nothing opens and no message is shown.
                    if (mPrintStyleBean != null) activity.openPrintStyle(mPrintStyleBean)
                }
            }
        }
    }

    override fun onDenied(deniedPermission: List<String>) {
        ToastUtils.shortToast(activity.getString(com.solnevo.base.R.string.authorization_fails))
    }

    /**
     * Treated exactly like a denial, so no rationale is ever shown.
     */
    override fun onShouldShowRationale(deniedPermission: List<String>) {
        onDenied(deniedPermission)
    }
}
