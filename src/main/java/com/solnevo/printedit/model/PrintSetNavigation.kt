/*
 * Lists the navigation actions and dialogs that print setup can request.
 */
package com.solnevo.printedit.model

enum class PrintSetNavigation {
    EXCEL_SEL,
    LABEL_DIALOG_SHOW,
    PAGE_DIALOG_SHOW,
    BLUETOOTH_TO,
    SHOW_TIP
}
