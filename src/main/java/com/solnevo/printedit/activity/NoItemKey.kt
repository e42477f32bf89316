package com.solnevo.printedit.activity

/**
 * A key function that ignores its argument and always returns null.
 */
internal object NoItemKey : Function1<Any, Nothing?> {
    override fun invoke(value: Any): Nothing? = null
}
