/*
 * On success, shows the server message, closes the input dialog and reloads folders.
 */
package com.solnevo.printedit.model

internal fun CloudTemplateViewModel.onAddFolderSuccess(s: String) {
    showToast(s)
    dismissInputDialog()
    getUserFolderTree()
}
