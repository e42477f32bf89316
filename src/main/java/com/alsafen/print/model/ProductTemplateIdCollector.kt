/*
 * Flow collector that accepts template id strings and discards every emitted value.
 */
package com.alsafen.print.model

import kotlinx.coroutines.flow.FlowCollector

internal object ProductTemplateIdCollector : FlowCollector<String> {
    override suspend fun emit(value: String) = Unit
}
