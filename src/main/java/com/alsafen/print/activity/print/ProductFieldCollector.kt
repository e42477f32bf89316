/*
 * Feeds a Flow of strings back into Compose state. Each emitted value is compared with the current
 * State value, and only a different value is passed to the newest callback held in State.
 */
package com.alsafen.print.activity.print

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

private class ProductFieldCollector(
    private val latestValueDelegate: State<String>,
    private val latestOnValueChangeDelegate: State<(String) -> Unit>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // 只有值真正发生变化时才回写。
        if (value != latestValueDelegate.value) {
            latestOnValueChangeDelegate.value.invoke(value)
        }
    }
}
