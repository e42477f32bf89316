/*
 * Captures one template so the more-action handler needs no arguments.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

internal fun LocalTemplateActivityTemplateListItemMore(onItemMore: (SavePrintStyleBean) -> Unit, template: SavePrintStyleBean)  =
    { onItemMore(template) }
