/*
 * Prepares one product page for printing: it marks the page as current, shows a progress message,
 * then asks the caller's callback to render that page's bitmap.
 */
package com.alsafen.print.model

import android.graphics.Bitmap
import com.solnevo.printedit.R
import com.solnevo.printedit.bean.ProductBean

internal fun ProductPrintSetViewModel.printPhoto(
    index: Int,
    productList: List<ProductBean>,
    getPageBitmap: (Int, Int, Int, Int, Int) -> Bitmap?,
    direction: Int,
    printPoint: Int
): Bitmap? {
    setCurrentPage(index)
    // The index is zero-based, so the count shows index plus one; for example, index 2 of 5
    // products reads 3/5 after the localized prefix.
    setLoadingMessage(printMessage = "${getString(R.string.printing)} ${index + 1}/${productList.size}")
    // Width and height come from the current print style, and the result is null whenever the
    // callback returns null.
    return getPageBitmap(
        index,
        printStyle.width,
        printStyle.height,
        direction,
        printPoint
    )
}
