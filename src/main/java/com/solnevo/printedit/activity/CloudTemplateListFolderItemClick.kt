/*
 * Binds one folder to a folder-click callback, giving a no-argument action for each item.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.bean.FolderData

internal class CloudTemplateListFolderItemClick(
    private val onFolderClick: (FolderData) -> Unit,
    private val folder: FolderData
) : () -> Unit {
    override fun invoke() {
        onFolderClick.invoke(folder)
    }
}
