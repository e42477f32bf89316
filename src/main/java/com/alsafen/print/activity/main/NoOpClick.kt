/*
 * Singleton click callback whose invoke does nothing, for clicks that need no action.
 */
package com.alsafen.print.activity.main

/**
 * 空的点击回调。
 */
object NoOpClick : Function0<Unit> {
    override fun invoke() {
    }
}
