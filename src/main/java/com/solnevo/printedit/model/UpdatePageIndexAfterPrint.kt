/*
 * Picks the current page index once a print run ends.
 */
package com.solnevo.printedit.model

import kotlin.jvm.internal.Ref

suspend fun updatePageIndexAfterPrint(
    batchMode: Boolean,
    model: PrintViewSetModel,
    printSucceeded: Ref.BooleanRef,
    params: PrintViewSetEvent.PrepareAndInitiatePrintEvent
) {
    // The index moves past the printed pages only after a successful, non-batch, non-Excel print.
    // A null Excel flag counts as not Excel. Example: home page 3 with 2 pages printed gives 5;
    // any other case returns to 3.
    if (!batchMode && model.isExcelContent.value != true && printSucceeded.element) {
        model.setCurrentPageIndex(params.homePage + params.pageCountToPrint)
    } else {
        model.setCurrentPageIndex(params.homePage)
    }
}
