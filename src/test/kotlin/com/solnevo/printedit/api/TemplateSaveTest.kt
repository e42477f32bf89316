/*
 * Saves a template twice through PrintEditApiHelper.submit, first as new and then after a rename.
 * It checks through the template detail call that the server holds the new name and the uploaded
 * picture's URL. The helper answers through a callback, so the private submit pumps the main
 * looper until that callback comes.
 */
package com.solnevo.printedit.api

import android.os.Looper
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.util.PrintEditApiHelper
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Saving a template as the template screens do, through PrintEditApiHelper.submit: its picture is
 * uploaded, the template added, then updated; each answer passes ApiErrorHandler. Then the
 * template is read back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PrintApplication::class)
class TemplateSaveTest : LabelServerTestBase() {
    @Test
    fun submitUploadsAddsUpdatesAndReadsBack() {
        // The user id set here is the one the read-back below asks for.
        PrintApplication.setPrintUserId(1)
        val photo = File.createTempFile("template", ".png").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        val style = SavePrintStyleBean().apply { templateName = "Shelf"; width = 40; height = 30; templatePhoto = photo.path }

        assertNull(submit(style))
        assertTrue(style.templateId > 0)
        // After a successful submit, the local picture path has been replaced by a URL on the test
        // server.
        assertTrue(style.templatePhoto!!.startsWith(server.url()))

        style.templateName = "Shelf 2"
        // templateId is now set, and the read-back below finds the new name under that same id,
        // not under a second template.
        assertNull(submit(style))

        val detail = runBlocking {
            PQNetWork.apiService.getTemplateDetail(mapOf("userId" to "1", "templateId" to "${style.templateId}", "templateType" to "1")).single()
        }
        assertEquals("Shelf 2", detail.templateName)
        assertEquals(style.templatePhoto, detail.templatePhoto)
    }

    /** Runs submit and the main looper until its callback comes; the error message, or null. */
    private fun submit(style: SavePrintStyleBean): String? {
        var done = false
        var error: String? = null
        PrintEditApiHelper().submit(style, 0, object : PrintEditApiHelper.ApiCallback<SavePrintStyleBean> {
            override fun onSuccess(data: SavePrintStyleBean) { done = true }
            override fun onError(msg: String) { error = msg; done = true }
        })
        // Waits at most 10 seconds. Each round, idleFor runs main-looper tasks due within 20 ms,
        // and the sleep gives the network threads real time to answer.
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("no answer", done)
        return error
    }
}
