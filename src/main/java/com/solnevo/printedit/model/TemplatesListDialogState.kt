/*
 * Holds a visibility flag and a list of print style beans; by default it is hidden and the list is
 * empty.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean

data class TemplatesListDialogState(
    val show: Boolean = false,
    val checkList: List<SavePrintStyleBean> = emptyList()
)
