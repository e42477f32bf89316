/*
 * One-shot events the product print screen acts on once; the navigation cases carry the style
 * name, profile and product list the next screen needs, and Finish carries nothing.
 */
package com.alsafen.print.model

import com.solnevo.printedit.bean.ProductBean

/**
 * 商品打印页的一次性导航事件
 */
sealed class ProductPrintSetSideEffect {
    data class OpenTemplate(val styleName: String, val printWords: ArrayList<ProductBean>) : ProductPrintSetSideEffect()
    data class OpenAddProduct(val styleName: String, val printWords: ArrayList<ProductBean>, val profile: Int) : ProductPrintSetSideEffect()
    data class OpenPrinterSetting(val profile: Int, val printWords: ArrayList<ProductBean>) : ProductPrintSetSideEffect()
    object Finish : ProductPrintSetSideEffect()
}
