package com.solnevo.printedit.ui

// Default content type: no item has one.
internal object NullContentTypeLambda : (Any) -> Void? {
    /**
     * Returning null for every item puts them all in one shared content type for reuse.
     */
    override fun invoke(value: Any): Void? = null
}
