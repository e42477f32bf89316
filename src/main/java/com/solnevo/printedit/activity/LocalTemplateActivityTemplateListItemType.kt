/*
 * Gives null as the content type for every index, after reading the item at that index.
 */
package com.solnevo.printedit.activity

class LocalTemplateActivityTemplateListItemType(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        this.items[index]
        return null
    }
}
