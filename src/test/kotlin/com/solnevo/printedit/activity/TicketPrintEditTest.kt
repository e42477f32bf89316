/*
 * Launches the editor activity through Robolectric with a template in its intent under the key
 * ticketStyle. It lets the activity finish start-up, then checks that the activity's style carries
 * the template's name and size.
 */
package com.solnevo.printedit.activity

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.api.LabelServerTestBase
import com.solnevo.printedit.base.PrintApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The label editor opens the template it is handed ("ticketStyle", as the home screen passes it). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PrintApplication::class)
class TicketPrintEditTest : LabelServerTestBase() {
    @Test
    fun editorOpensTheTemplate() {
        val style = SavePrintStyleBean().apply { templateName = "Shelf label"; width = 40; height = 25 }
        val intent = Intent(ApplicationProvider.getApplicationContext(), TicketPrintEditCompareActivity::class.java)
            .putExtra("ticketStyle", style)
        // setup() drives the activity through create, start and resume, so the intent has been
        // read before the assertions run.
        val activity = Robolectric.buildActivity(TicketPrintEditCompareActivity::class.java, intent).setup().get()
        // Runs any work the activity posted to the main looper during start-up before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Shelf label", activity.style.templateName)
        assertEquals(40 to 25, activity.style.width to activity.style.height)
    }
}
