/*
 * Stateless callable that does nothing, for any () -> Unit parameter.
 */
package com.solnevo.printedit.activity

internal object TemplateNoOpActionA : () -> Unit {
    override fun invoke() = Unit
}
