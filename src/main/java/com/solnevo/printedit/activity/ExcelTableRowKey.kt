/*
 * Turns a key function of index and row into a function of index alone by looking up the row in
 * items.
 */
package com.solnevo.printedit.activity

import com.solnevo.printedit.model.ExcelVisibleRow

private class ExcelTableRowKey(
    private val key: (Int, ExcelVisibleRow) -> Any,
    private val items: List<ExcelVisibleRow>
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
