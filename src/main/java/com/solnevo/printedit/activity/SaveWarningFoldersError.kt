/*
 * Restores the save-warning folder menu to its default entries on error.
 */
package com.solnevo.printedit.activity

internal fun TicketPrintEditCompareActivity.resetSaveWarningFolders() {
    saveWarningState = saveWarningState.copy(folders = defaultSaveWarningFolders())
}
