/*
 * Captures one template so the print handler can fire without arguments.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

internal fun LocalTemplateActivityTemplateListItemPrint(onItemPrint: (SavePrintStyleBean) -> Unit, template: SavePrintStyleBean)  =
    { onItemPrint(template) }
