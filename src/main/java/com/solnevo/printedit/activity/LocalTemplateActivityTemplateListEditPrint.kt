/*
 * Wraps the edit print callback in a no-argument lambda for this template.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

internal fun LocalTemplateActivityTemplateListEditPrint(onEditPrint: (SavePrintStyleBean) -> Unit, template: SavePrintStyleBean)  =
    { onEditPrint(template) }
