package com.solnevo.printedit.activity

import com.solnevo.printedit.model.ExcelVisibleRow

/**
 * Same index bound applies here, since items[index] is still evaluated.
 */
private class ExcelTableRowContentType(
    private val items: List<ExcelVisibleRow>
) : Function1<Int, Any?> {
    // Rows have no content type; the item is still looked up by index.
    override operator fun invoke(index: Int): Any? = items[index].let { null }
}
