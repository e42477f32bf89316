/*
 * Renders the sample template at 40 x 30 mm and 8 dots/mm, then counts dark pixels in millimetre
 * boxes. The counts check that the text, barcode and QR code land where expected and that a corner
 * stays blank.
 */
package com.solnevo.print.view.composecanvas

import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A 40 x 30 mm label with a text, a barcode and a QR code, printed at 8 dots/mm. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class PrintStyleBitmapRendererTest {

    @Test
    fun rendersTextBarcodeAndQrWhereTheyStand() {
        val style = sampleTemplate()
        val bitmap = PrintStyleBitmapRenderer.render(ApplicationProvider.getApplicationContext(), style, 40, 30, 0, 8)

        // 40 mm × 8 gives 320 dots across, and 30 mm × 8 gives 240 down.
        assertTrue(bitmap.width == 320 && bitmap.height == 240)
        assertTrue("text", dots(bitmap, 2, 2, 22, 8) > 0)
        assertTrue("barcode", dots(bitmap, 2, 12, 26, 20) > 0)
        assertTrue("qr", dots(bitmap, 28, 2, 38, 12) > 0)
        assertTrue("blank corner", dots(bitmap, 28, 22, 40, 30) == 0)
    }

    /** Dark printed pixels inside the millimetre box [left, right) x [top, bottom). */
    private fun dots(bitmap: Bitmap, left: Int, top: Int, right: Int, bottom: Int): Int {
        var count = 0
        for (y in top * 8 until bottom * 8) {
            for (x in left * 8 until right * 8) {
                val c = bitmap.getPixel(x, y)
                // Dark means mostly opaque with an RGB sum under 384, an average below 128: grey
                // 100 (sum 300) counts, but grey 150 (sum 450) does not.
                if (Color.alpha(c) > 128 && Color.red(c) + Color.green(c) + Color.blue(c) < 384) count++
            }
        }
        return count
    }
}
