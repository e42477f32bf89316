/*
 * Saves one style locally, then checks the next one, so styles are handled in list order.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.util.SaveLocalPrintStyle

internal suspend fun CloudTemplateViewModel.checkNameSaveStep(
    printStyle: SavePrintStyleBean,
    styleList: List<SavePrintStyleBean>,
    pos: Int
) {
    SaveLocalPrintStyle(app, printStyle)
    checkName(styleList, pos + 1)
}
