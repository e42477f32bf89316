/*
 * Draws a scrollable folder list as a composable function object: an add-folder row first, then
 * one row per folder with a divider after it. A row is checked only when its folderId equals
 * selectedFolderId, so a null id leaves every row unchecked. Folder clicks and more-options taps
 * go through wrapper objects to the constructor callbacks.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource

import com.solnevo.base.R
import com.solnevo.printedit.bean.FolderData

internal class FolderListContent(
    private val onAddFolderClick: () -> Unit,
    private val folders: List<FolderData>,
    private val selectedFolderId: Int?,
    private val onFolderClick: (FolderData) -> Unit,
    private val onMoreOptionsClick: (Int, Offset) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn {
            item {
                CloudTemplateListFolderListAddFolderItem(onAddFolderClick = onAddFolderClick)
            }

            // Rows are keyed by folderId, so ids must be distinct across folders, since LazyColumn
            // rejects duplicate keys.
            items(
                items = folders,
                key = { it.folderId }
            ) { folder ->
                val isSelected = selectedFolderId != null && folder.folderId == selectedFolderId
                // Rebuilt only when the callback or the folder changes, so recomposition reuses
                // the same click object.
                val folderClick = remember(onFolderClick, folder) { CloudTemplateListFolderItemClick(onFolderClick, folder) }
                // Keyed only on the callback because this wrapper is not given the folder.
                val folderMoreOptions = remember(onMoreOptionsClick) { CloudTemplateListFolderMoreOptionsClick(onMoreOptionsClick) }
                CloudTemplateList.FolderListItem(
                    folder = folder,
                    checked = isSelected,
                    onClick = folderClick,
                    onMoreOptionsClick = folderMoreOptions
                )
                HorizontalDivider(color = colorResource(id = R.color.line3))
            }
        }
    }
}
