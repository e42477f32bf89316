/*
 * A second do-nothing () -> Unit, behaving exactly like TemplateNoOpActionA.
 */
package com.solnevo.printedit.activity

internal object TemplateNoOpActionB : () -> Unit {
    override fun invoke() = Unit
}
