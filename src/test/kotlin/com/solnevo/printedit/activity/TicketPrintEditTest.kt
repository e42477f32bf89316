package com.solnevo.printedit.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alsafen.print.AppStart
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.view.PrintEditRelativeLayout
import com.solnevo.printedit.R
import com.solnevo.printedit.api.LabelServerTestBase
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean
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
        val activity = Robolectric.buildActivity(TicketPrintEditCompareActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Shelf label", activity.style.templateName)
        assertEquals(40 to 25, activity.style.width to activity.style.height)
    }

    /**
     * The old editor opened as the old home screen (Main1Activity, HomeFragment) opens it: the template
     * alone, with no activityType and no data file; its text is on the canvas.
     */
    @Test
    fun oldEditorShowsATemplateWithoutADataFile() {
        val text = ViewParmasBean(viewType = PrintConstants.TEXTTYPE, contentText = "Tea", x = 5f, y = 5f, width = 20f, height = 6f, fontSize = 4f)
        val style = SavePrintStyleBean().apply { templateName = "Tea label"; width = 50; height = 30; templateContent = arrayListOf(text) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), TicketPrintEditActivity::class.java).putExtra("ticketStyle", style)
        val a = Robolectric.buildActivity(TicketPrintEditActivity::class.java, intent).setup().get()
        repeat(16) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf("Tea"), a.rlPrint.listViewParams.map { it.contentText })
    }

    /**
     * The old editor (TicketPrintEditActivity, as the product print screen opens it): a text moved and
     * the move undone, then moved four times (its history takes a step at most each 1.2 s, and only
     * from the fourth edit after an undo), and undone again: it is back where it was before the moves.
     */
    @Test
    fun oldEditorUndoesAMoveMadeAfterAnUndo() {
        val text = ViewParmasBean(viewType = PrintConstants.TEXTTYPE, contentText = "Tea", x = 5f, y = 5f, width = 20f, height = 6f, fontSize = 4f)
        val style = SavePrintStyleBean().apply { templateName = "Tea label"; width = 50; height = 30; templateContent = arrayListOf(text) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), TicketPrintEditActivity::class.java)
            .putExtra("ticketStyle", style).putExtra("activityType", 1)
        val a = Robolectric.buildActivity(TicketPrintEditActivity::class.java, intent).setup().get()
        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
        fun settle() = repeat(16) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        settle()
        val canvas = views(a.rlPrint).filterIsInstance<PrintEditRelativeLayout>().first()
        val withdraw = views(a.window.decorView).first { it is TextView && it.text == a.getString(R.string.withdraw) }.parent as View
        fun x() = a.rlPrint.listViewParams.single().x
        // The history's thread takes the edits in by the wall clock: wait until it has, however busy the machine.
        fun taken() = AppStart.waitUntil("the edit taken into the history") { !canvas.isEditRecord }
        fun drag() {
            val p = a.rlPrint.listViewParams.single()
            val (cx, cy) = p.x + p.width / 2 to p.y + p.height / 2
            for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 5f, MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 10f)) {
                val now = SystemClock.uptimeMillis()
                canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cx + dx, cy, 0))
            }
            settle()
            taken()
        }
        val x0 = x()
        drag()
        withdraw.performClick(); settle(); taken()
        assertEquals(x0, x(), 0.01f)
        repeat(4) { drag() }
        check(x() > x0) { "not moved: ${x()}" }
        withdraw.performClick(); settle()
        assertEquals(x0, x(), 0.01f)
    }
}
