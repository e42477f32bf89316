/*
 * A shared key function that returns null for every item.
 */
package com.solnevo.print.view

internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
