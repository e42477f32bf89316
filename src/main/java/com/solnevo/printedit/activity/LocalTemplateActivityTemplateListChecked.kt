/*
 * Binds one template to the check callback, giving a no-argument click handler.
 */
package com.solnevo.printedit.activity

import com.solnevo.print.bean.SavePrintStyleBean

internal fun LocalTemplateActivityTemplateListChecked(onTemplateChecked: (SavePrintStyleBean) -> Unit, template: SavePrintStyleBean)  =
    { onTemplateChecked(template) }
