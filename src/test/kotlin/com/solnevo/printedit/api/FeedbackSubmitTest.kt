/*
 * Drives FeedBackModel the way its screen would, typing a problem and submitting it. It then polls
 * the server's feedback list until the text arrives.
 */
package com.solnevo.printedit.api

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.model.FeedBackModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Feedback: the screen's model sends the typed problem to the server on submit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PrintApplication::class)
class FeedbackSubmitTest : LabelServerTestBase() {
    @Test
    fun submitSendsFeedback() {
        val model = FeedBackModel(ApplicationProvider.getApplicationContext())
        model.onProblemsChanged("The printer jams after ten labels")
        model.submit()
        val params = hashMapOf("userId" to "", "appId" to "${PrintApplication.getAppCode()}", "type" to "0", "pageSize" to "300", "page" to "0")
        var contents = emptyList<String?>()
        // Polls at most 50 times, 100 ms apart, which is about five seconds. Each round idles the
        // main looper so callbacks the model posted there can run, and the list is queried again
        // only while it is still empty.
        repeat(50) {
            if (contents.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
                contents = PrintNetWorkApi.PrintNetWork.getFeedbackList(params).blockingFirst().map { it.content }
            }
        }
        // Exact list equality also fails if the text was filed twice.
        assertEquals(listOf("The printer jams after ten labels"), contents)
    }
}
