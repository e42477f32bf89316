/*
 * Chooses the save flow once storage-style permission is granted, keyed by the type passed in.
 * Type 0 is save-as, type 1 is a general save and type 2 is a save to the server. Ownership and
 * local-or-server checks on the activity's style decide between a dialog and a direct submit.
 */
package com.solnevo.printedit.activity

import com.solnevo.base.R
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.printedit.base.PrintApplication

class SaveListener(
    private val type: Int,
    private val activity: TicketPrintEditCompareActivity
) : PermissionUtil.PermissionListener {

    override fun onGranted() {
        // Any other type value does nothing.
        when (type) {
            0 -> {
                // Save-as proposes the template name with "-1" appended.
                activity.showSaveAsWarning(activity.style.templateName + "-1", 0)
            }

            1 -> {
                // activityType 2 skips every dialog and submits locally with an empty name.
                if (activity.activityType == 2) {
                    activity.submitLocal("", 2)
                } else if ((activity.style.isLocal == 0 && activity.style.templateId != 0 && PrintApplication.getPrintUserId() != 0 && activity.style.userId == PrintApplication.getPrintUserId()) || (activity.style.isLocal == 1 && activity.style.id != 0)) {
                    // The sheet is offered only for a server template owned by the logged-in user,
                    // or for a local template that already has an id.
                    activity.showSaveModeSheet()
                } else {
                    // Templates that fail those checks are treated as new and go through the
                    // save-as warning.
                    activity.showSaveAsWarning(activity.style.templateName, 0)
                }
            }

            2 -> {
                //保存模板到服务器
                if (activity.style.isLocal == 0 && activity.style.templateId != 0 && PrintApplication.getPrintUserId() != 0 && activity.style.userId == PrintApplication.getPrintUserId()) {
                    //不需要弹框，直接覆盖
                    activity.submit(activity.style.templateName, activity.style.folderId, activity.style.folderName ?: "", 1,2)
                } else {
                    // A user id of 0 means nobody is logged in, so server saving asks for login
                    // first.
                    if (PrintApplication.getPrintUserId() == 0) {
                        activity.showLoginDialog()
                    } else {
                        // The save warning is pre-filled with the style's name and folder, and a
                        // null folder name becomes empty.
                        activity.showSaveWarning(
                            activity.style.templateName,
                            activity.style.folderId,
                            activity.style.folderName ?: "",
                            false, 2
                        )
                    }
                }

            }
        }
    }

    override fun onDenied(deniedPermission: MutableList<String>?) {
        ToastUtils.shortToast(activity.getString(R.string.authorization_fails))
    }

    override fun onShouldShowRationale(deniedPermission: MutableList<String>?) {
        ToastUtils.shortToast(activity.getString(R.string.enable_system_permissions))
    }
}
