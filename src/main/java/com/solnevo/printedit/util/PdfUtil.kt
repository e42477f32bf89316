package com.solnevo.printedit.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.solnevo.base.base.BaseConstants
import com.solnevo.base.utils.SDCardUtil
import java.io.File

/**
 * The app's PDF files and their pages as bitmaps.
 */
object PdfUtil {

    /** Pixels per PDF point of the rendered pages. */
    private const val RENDER_SCALE = 2

    /**
     * Paths of the .pdf files in the app's PDF folder, by name.
     */
    @JvmStatic
    fun getPdfPathFromSD(context: Context): ArrayList<String> {
        val dir = SDCardUtil.isExistDir(BaseConstants.PDF_PATH, context) ?: return arrayListOf()
        val files = File(dir).listFiles { file -> file.isFile && file.name.endsWith(".pdf", ignoreCase = true) }
            ?: return arrayListOf()
        return files.sortedBy { it.name }.mapTo(ArrayList()) { it.absolutePath }
    }

    /**
     * Every page of the PDF at path, drawn on white.
     */
    @JvmStatic
    fun readBitmap(path: String): ArrayList<Bitmap> {
        val bitmaps = ArrayList<Bitmap>()
        ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                for (i in 0 until renderer.pageCount) {
                    renderer.openPage(i).use { page ->
                        val bitmap = Bitmap.createBitmap(page.width * RENDER_SCALE, page.height * RENDER_SCALE, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        bitmaps.add(bitmap)
                    }
                }
            }
        }
        return bitmaps
    }
}
