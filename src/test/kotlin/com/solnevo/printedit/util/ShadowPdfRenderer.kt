/*
 * Two Robolectric shadows work as a pair. The renderer shadow loads the whole PDF into a
 * PDDocument when PdfRenderer is built, and each page shadow finds that document through its
 * renderer and draws from it. Closing the renderer closes the document that its pages draw from.
 */
package com.solnevo.printedit.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.ImageType
import org.apache.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileInputStream

/**
 * The test host's PdfRenderer: a device draws PDF pages with pdfium, which Robolectric does not
 * have, so here Apache PDFBox reads the document and draws each page (what PdfUtil asks of the
 * platform: page count, page size in points, a page drawn to fill a bitmap).
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    /**
     * The real renderer is needed to construct real Page objects that the page shadow can trace
     * back to this shadow.
     */
    @RealObject private lateinit var real: PdfRenderer
    internal lateinit var document: PDDocument

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // The whole file is read into memory before parsing.
        document = PDDocument.load(FileInputStream(input.fileDescriptor).readBytes())
    }

    @Implementation
    protected fun getPageCount(): Int = document.numberOfPages

    /**
     * Builds the Page reflectively, which runs ShadowPdfPage's constructor with the same renderer
     * and index.
     */
    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java, ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.javaPrimitiveType, index)
    )

    @Implementation
    protected fun close() = document.close()
}

@Implements(PdfRenderer.Page::class)
class ShadowPdfPage {
    private lateinit var document: PDDocument
    private var index = 0

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {
        document = Shadow.extract<ShadowPdfRenderer>(renderer).document
        this.index = index
    }

    /**
     * Sizes come from the media box in points, truncated: a page 595.28 points wide reports 595.
     */
    @Implementation
    protected fun getWidth(): Int = document.getPage(index).mediaBox.width.toInt()

    @Implementation
    protected fun getHeight(): Int = document.getPage(index).mediaBox.height.toInt()

    /** Draws the page to fill [destination] (no clip or transform, as PdfUtil renders). */
    @Implementation
    protected fun render(destination: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {
        // One scale, bitmap width over page width, serves both axes. For example, a 200-point page
        // drawn into a 400-pixel bitmap is drawn at 2x, so the height keeps the page's aspect.
        val image = PDFRenderer(document).renderImage(index, destination.width.toFloat() / getWidth(), ImageType.RGB)
        val w = minOf(image.width, destination.width)
        val h = minOf(image.height, destination.height)
        // Only the overlap of image and bitmap is copied; clip, transform and mode are ignored.
        destination.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h)
    }

    @Implementation
    protected fun close() {}
}
