/*
 * Turns the callback-based PrintEditApiHelper upload into a suspend result. It resumes the waiting
 * coroutine with true on success or false on error, and it drops the returned style and the error
 * message.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.util.PrintEditApiHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class UploadApiCallback(
    private val continuation: CancellableContinuation<Boolean>
) : PrintEditApiHelper.ApiCallback<SavePrintStyleBean> {
    override fun onSuccess(style: SavePrintStyleBean) {
        // The isActive check avoids resuming the same continuation twice, which would throw
        // IllegalStateException.
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }

    override fun onError(msg: String) {
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
