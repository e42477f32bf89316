package com.solnevo.print.view

internal object NullItemKey : (Any?) -> Nothing? {
    /**
     * Always returns null, so every item gets no explicit key.
     */
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
