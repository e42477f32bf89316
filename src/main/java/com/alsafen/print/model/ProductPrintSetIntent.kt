/*
 * A closed set of actions that the product print screen hands to its handler. Data classes carry
 * arguments and objects carry none, so a `when` over it is exhaustive without an else branch.
 */
package com.alsafen.print.model

import android.os.Bundle

/**
 * 商品打印页的用户意图
 */
sealed class ProductPrintSetIntent {
    data class Initialize(val extras: Bundle) : ProductPrintSetIntent()
    data class HandleScanCode(val code: String) : ProductPrintSetIntent()
    object NavigateTemplate : ProductPrintSetIntent()
    object NavigateAddProduct : ProductPrintSetIntent()
    object OpenPrinterSetting : ProductPrintSetIntent()
    data class SelectProduct(val index: Int) : ProductPrintSetIntent()
    data class UpdateProductNumWithOldPrinter(val index: Int) : ProductPrintSetIntent()
    data class SaveProduct(val index: Int) : ProductPrintSetIntent()
    /**
     * Carries the new quantity together with the index of the product it applies to.
     */
    data class SetProductQuantity(val index: Int, val quantity: Int) : ProductPrintSetIntent()
    data class Print(val styleName: String, val printerDirection: Int) : ProductPrintSetIntent()
    data class DeleteProduct(val index: Int) : ProductPrintSetIntent()
}
