/*
 * Turns each emitted folder list into the menu entries of the save-warning dialog and stores them
 * in the activity's state.
 */
package com.solnevo.printedit.activity

import com.solnevo.base.data.MenuData
import com.solnevo.printedit.R
import com.solnevo.printedit.bean.FolderData
import kotlinx.coroutines.flow.FlowCollector

internal class SaveWarningFoldersCollector(
    private val activity: TicketPrintEditCompareActivity
) : FlowCollector<List<FolderData>?> {

    override suspend fun emit(value: List<FolderData>?) {
        val menus = ArrayList<MenuData>()
        // The default entry with id 0 always comes first.
        menus.add(MenuData.createWithTextId(0, R.string.mydefault))
        // A null emission yields just the default entry.
        for (folder in value ?: emptyList()) {
            menus.add(
                MenuData.create(
                    folder.folderId,
                    folder.folderName ?: ""
                )
            )
        }
        // Copying the state replaces only the folders and keeps the other dialog fields.
        activity.saveWarningState = activity.saveWarningState.copy(folders = menus)
    }
}
