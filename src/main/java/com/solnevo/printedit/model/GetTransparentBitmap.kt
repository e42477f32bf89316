/*
 * Renders one page for a print task by first making the task's page current on the model, then
 * calling the renderer with the style's size, direction and print point.
 */
package com.solnevo.printedit.model

import android.graphics.Bitmap

import com.solnevo.print.bean.SavePrintStyleBean

suspend fun getTransparentBitmap(
    model: PrintViewSetModel,
    task: PrintPageTask,
    getPageBitmap: (Int, Int, Int, Int, Int) -> Bitmap,
    pageStyle: SavePrintStyleBean,
    currentDirection: Int,
    printPoint: Int
): Bitmap {
    model.setCurrentPageIndex(task.pageIndex)
    // If the model's page index value is null, the task's own index is used instead.
    val currentPageIndex = model.currentPageIndex.value ?: task.pageIndex
    return getPageBitmap(
        currentPageIndex,
        pageStyle.width,
        pageStyle.height,
        currentDirection,
        printPoint
    )
}
