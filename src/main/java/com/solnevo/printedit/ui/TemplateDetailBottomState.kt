/*
 * Carries a visibility flag, a print style record and menu items, each with an empty default.
 */
package com.solnevo.printedit.ui

import com.solnevo.base.data.MenuData
import com.solnevo.print.bean.SavePrintStyleBean

data class TemplateDetailBottomState(
    val show: Boolean = false,
    val data: SavePrintStyleBean = SavePrintStyleBean(),
    val menuItems: List<MenuData> = emptyList()
)
