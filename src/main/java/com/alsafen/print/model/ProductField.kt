/*
 * Maps each product field to a pair of lambdas that read it from a ProductBean, with null read as
 * an empty string, and write a string back, so callers can loop over the entries.
 */
package com.alsafen.print.model

import com.solnevo.printedit.bean.ProductBean

/**
 * Typed accessor for a [ProductBean] text field. A missing value reads as an empty string.
 */
enum class ProductField(
    val readValue: (ProductBean) -> String,
    val writeValue: (ProductBean, String) -> Unit
) {
    /**
     * Writes store the string as given, so writing back a value read from a null field leaves an
     * empty string, not null.
     */
    GOODS_TYPE({ it.goodsType.orEmpty() }, { bean, value -> bean.goodsType = value }),
    GOODS_NAME({ it.goodsName.orEmpty() }, { bean, value -> bean.goodsName = value }),
    CODE({ it.code.orEmpty() }, { bean, value -> bean.code = value }),
    SPEC({ it.spec.orEmpty() }, { bean, value -> bean.spec = value }),
    TRADEMARK({ it.trademark.orEmpty() }, { bean, value -> bean.trademark = value }),
    /**
     * UNIT reads and writes the bean's punit property.
     */
    UNIT({ it.punit.orEmpty() }, { bean, value -> bean.punit = value }),
    PRICE({ it.price.orEmpty() }, { bean, value -> bean.price = value }),
    PRICE2({ it.price2.orEmpty() }, { bean, value -> bean.price2 = value }),
    MANUFACTURER({ it.manuName.orEmpty() }, { bean, value -> bean.manuName = value }),
    MANUFACTURER_ADDRESS({ it.manuAddress.orEmpty() }, { bean, value -> bean.manuAddress = value }),
    AREA({ it.area.orEmpty() }, { bean, value -> bean.area = value }),
    NOTE({ it.note.orEmpty() }, { bean, value -> bean.note = value });
}
