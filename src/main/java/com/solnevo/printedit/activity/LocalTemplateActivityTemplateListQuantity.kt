/*
 * Returns a quantity handler that forwards the given quantity, together with this template's
 * templateId, to the setter.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

internal fun LocalTemplateActivityTemplateListQuantity(onSetTemplateQuantity: (Int, Int) -> Unit, template: SavePrintStyleBean)  =
    { quantity: Int ->
        onSetTemplateQuantity(template.templateId, quantity)
    }
