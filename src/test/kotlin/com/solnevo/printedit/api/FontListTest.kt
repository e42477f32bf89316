/*
 * Starts FontListViewModel against the test server, waits for its fonts state to fill, then checks
 * the flat list of rows the model produces.
 */
package com.solnevo.printedit.api

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.solnevo.printedit.model.FontListViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Font management: the screen's model loads the font categories and fonts from the server. */
@RunWith(RobolectricTestRunner::class)
class FontListTest : LabelServerTestBase() {
    @Test
    fun fontListComesFromServer() {
        val model = FontListViewModel(ApplicationProvider.getApplicationContext())
        model.initModel()
        // Up to 50 rounds of idling the main looper and sleeping 100 ms, stopping early once fonts
        // is non-empty.
        repeat(50) {
            if (model.fonts.value.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
        }
        assertEquals(listOf("Chinese", "Noto Sans SC", "English", "DejaVu Sans"), model.fonts.value.map { it.fontName })
        // Each category row (type 1) is followed by its fonts (type 0), so categories and fonts
        // share one list.
        assertEquals(listOf(1, 0, 1, 0), model.fonts.value.map { it.type })
    }
}
