/*
 * Defines a closed set of BaseEvent subtypes, so a when over ProductAddEvent can be exhaustive
 * without an else branch; actions with no payload are singleton data objects, and the rest carry
 * their data as properties.
 */
package com.alsafen.print.model

import com.solnevo.base.base.BaseEvent
import com.solnevo.print.bean.FieldBean
import com.solnevo.printedit.bean.ProductBean

sealed class ProductAddEvent:BaseEvent() {
    data object OpenProductType:ProductAddEvent()
    data class OpenProperty(val type:Int):ProductAddEvent()
    data class ReturnFieldData(val dataList:ArrayList<ArrayList<String>>,val fieldList:ArrayList<FieldBean>):ProductAddEvent()
    data object OpenScanner:ProductAddEvent()
    data object OpenAlbum:ProductAddEvent()
    data object OpenCamera:ProductAddEvent()
    /**
     * message defaults to null, so callers may leave it out.
     */
    data class OpenPrintSet(
        val products: ArrayList<ProductBean>,
        val finishCurrent: Boolean,
        val message: String? = null
    ):ProductAddEvent()

    data class Complete(val message: String):ProductAddEvent()
}
