/*
 * Saves one style locally, then asks the view model to continue at the next index, so saving walks
 * styleList one position at a time.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.util.SaveLocalPrintStyle

internal class CheckNameAndSaveLocalTask(
    private val viewModel: SearchTemplateViewModel,
    private val printStyle: SavePrintStyleBean,
    private val styleList: List<SavePrintStyleBean>,
    private val pos: Int
) {
    suspend operator fun invoke() {
        SaveLocalPrintStyle(viewModel.getApp(), printStyle)
        viewModel.checkNameAndSaveLocal(styleList, pos + 1)
    }
}
