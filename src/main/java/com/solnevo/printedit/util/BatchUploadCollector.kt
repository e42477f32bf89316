/*
 * Collects upload results into a shared Ref holder; each emission overwrites it, so the caller
 * sees only the last value.
 */
package com.solnevo.printedit.util

import com.solnevo.printedit.bean.UpLoadImageData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class BatchUploadCollector<T>(
    private val result: Ref.ObjectRef<UpLoadImageData?>
) : FlowCollector<UpLoadImageData> {
    override suspend fun emit(value: UpLoadImageData) {
        result.element = value
    }
}
