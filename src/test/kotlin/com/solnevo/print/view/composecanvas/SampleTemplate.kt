/*
 * Builds a new SavePrintStyleBean on each call, so a test that changes it leaves the others
 * untouched; every element lies inside the 40 x 30 area, with the QR code's right edge at 28 + 10
 * = 38 mm.
 */
package com.solnevo.print.view.composecanvas

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.sdk.Bean.ViewParmasBean

/** The tests' sample template: 40 x 30 mm with a text, a barcode and a QR code (positions in mm). */
internal fun sampleTemplate(): SavePrintStyleBean = SavePrintStyleBean(width = 40, height = 30).apply {
    setTemplateContentNonNull(
        arrayListOf(
            ViewParmasBean(viewType = 111, contentText = "LABEL", x = 2f, y = 2f, width = 20f, height = 6f, fontSize = 4f),
            ViewParmasBean(viewType = 112, contentText = "12345678", coding = 0, textLocation = 0, x = 2f, y = 12f, width = 24f, height = 8f),
            ViewParmasBean(viewType = 113, contentText = "https://example.com", x = 28f, y = 2f, width = 10f, height = 10f),
        )
    )
}
