/*
 * Stores the response's templateId in the shared IntRef for the caller, or 0 when the field is
 * absent.
 */
package com.solnevo.printedit.model

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class CheckRemoteTemplateIdCollector(
    private val id: Ref.IntRef
) : FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        id.element = value.get("templateId")?.asInt ?: 0
    }
}
