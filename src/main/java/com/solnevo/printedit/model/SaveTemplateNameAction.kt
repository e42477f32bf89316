/*
 * Stores a print style locally under a new name, then reloads the template list and closes the
 * input dialog.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.util.SaveLocalPrintStyle

class SaveTemplateNameAction(
    private val bean: SavePrintStyleBean,
    private val name: String,
    private val viewModel: SearchTemplateViewModel
) {
    suspend operator fun invoke() {
        bean.templateName = name
        // The bean is changed in place, so the caller's object also gets the new name and an id of
        // 0.
        bean.id = 0
        SaveLocalPrintStyle(viewModel.getApp(), bean)
        viewModel.loadTemplates()
        viewModel.dismissInputDialog()
    }
}
