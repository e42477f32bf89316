/*
 * Wraps a more-options callback as a two-argument function object that passes the item index and
 * tap offset on unchanged.
 */
package com.solnevo.printedit.activity

import androidx.compose.ui.geometry.Offset

internal class CloudTemplateListFolderMoreOptionsClick(
    private val onMoreOptionsClick: (Int, Offset) -> Unit
) : (Int, Offset) -> Unit {
    override fun invoke(index: Int, position: Offset) {
        onMoreOptionsClick(index, position)
    }
}
