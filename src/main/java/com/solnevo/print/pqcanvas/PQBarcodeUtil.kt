/*
 * Renders one-dimensional barcodes and QR codes as ARGB bitmaps for the print canvas, with black
 * modules on a transparent background. For a barcode, createBarcodeBitmap encodes the content into
 * a module array and expands it into a bitmap, recording a size into params.codeSize.
 * addTextToBarcode then reads that size back to scale the barcode and place its human-readable
 * text. The two methods must therefore run in that order on the same params object. QR codes take
 * a separate path that encodes at a fixed scale and trims a margin.
 */
package com.solnevo.print.pqcanvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.solnevo.sdk.Bean.ViewParmasBean
import java.util.Hashtable

object PQBarcodeUtil {

    /**
     * 生成基础条形码图片（不带文字）
     */
    fun createBarcodeBitmap(params: ViewParmasBean, contentText: String?, context: Context, point: Float): Bitmap? {
        // An empty input is replaced with sample content so that a preview can still render:
        // thirteen zeros for coding 5, "12345670" for coding 4, eleven zeros for coding 6, and
        // "12345678" for the rest.
        var contentText = contentText
        if (TextUtils.isEmpty(contentText)) {
            contentText = when (params.coding) {
                5 -> "0000000000000"
                4 -> "12345670"
                6 -> "00000000000"
                else -> "12345678"
            }
        }
        val barCodeArray: BooleanArray
        try {
            // Encoding errors, such as wrong-length or invalid characters for the chosen
            // symbology, are caught here and turn into a null bitmap rather than an exception.
            barCodeArray = getBarCodeArray(params.coding, contentText!!)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        // Stores the module count divided by point in params for addTextToBarcode to read, so this
        // call has a side effect on params. For example, 67 modules with point 8 give a codeSize
        // of 8.375.
        params.codeSize = barCodeArray.size * (1.0f / point)
        // Each module becomes 10 pixels wide and 50 pixels tall; the final size is set later, when
        // addTextToBarcode scales the bitmap.
        val barcodeMatrix = renderResult(barCodeArray, params.coding, params.textLocation, 10) ?: return null

        val barcodeWidth = barcodeMatrix.width
        val barcodeHeight = barcodeMatrix.height
        
        // 将BitMatrix转换为Bitmap
        val pixels = IntArray(barcodeWidth * barcodeHeight)
        for (y in 0 until barcodeHeight) {
            for (x in 0 until barcodeWidth) {
                if (barcodeMatrix[x, y]) {
                    pixels[y * barcodeWidth + x] = Color.BLACK  // 黑色
                } else {
                    pixels[y * barcodeWidth + x] = Color.TRANSPARENT  // 透明
                }
            }
        }

        val barcodeBitmap = Bitmap.createBitmap(barcodeWidth, barcodeHeight, Bitmap.Config.ARGB_8888)
        barcodeBitmap.setPixels(pixels, 0, barcodeWidth, 0, 0, barcodeWidth, barcodeHeight)
        
        return barcodeBitmap
    }

    /**
     * 生成二维码图片
     */
    fun createQRCodeBitmap(params: ViewParmasBean, contentText: String?, dip2px: Int): Bitmap? {
        // The QR code is encoded at 500 pixels per dip2px unit; for example, a dip2px of 2 gives a
        // 1000-pixel square.
        val qrCodeSize = dip2px * 500
        val text = if (TextUtils.isEmpty(contentText)) "12345678" else contentText

        val writer = QRCodeWriter()
        val hints = Hashtable<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"

        // A level outside 0 to 3 adds no error-correction hint, so the encoder uses its default
        // level.
        when (params.level) {
            0 -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
            1 -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M
            2 -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.Q
            3 -> hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        }

        try {
            val matrix = writer.encode(text, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, hints)
            
            // 将BitMatrix转换为Bitmap
            val pixels = IntArray(qrCodeSize * qrCodeSize)
            for (y in 0 until qrCodeSize) {
                for (x in 0 until qrCodeSize) {
                    if (matrix[x, y]) {
                        pixels[y * qrCodeSize + x] = Color.BLACK  // 黑色
                    } else {
                        pixels[y * qrCodeSize + x] = Color.TRANSPARENT  // 透明
                    }
                }
            }
            
            val qrBitmap = Bitmap.createBitmap(pixels, 0, qrCodeSize, qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888)
            
            // Crops 25·dip2px pixels from every side to trim the quiet zone the writer adds. For
            // example, with dip2px 2 the 1000-pixel code loses 50 pixels per side and becomes 900
            // pixels square.
            val margin = 25 * dip2px
            val finalSize = qrCodeSize - margin * 2
            if (finalSize <= 0) {
                return qrBitmap
            }

            val finalBitmap = Bitmap.createBitmap(finalSize, finalSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(finalBitmap)
            // The negative offset shifts the full code up and left, so the canvas keeps only its
            // inner square.
            canvas.drawBitmap(qrBitmap, -margin.toFloat(), -margin.toFloat(), null)
            qrBitmap.recycle()
            
            return finalBitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 处理条形码文字逻辑
     */
    fun addTextToBarcode(params: ViewParmasBean, contentText: String?, barcodeBitmap: Bitmap?, scale: Float): Bitmap? {
        // Takes the output of createBarcodeBitmap, which may be null, and passes a null through.
        if (barcodeBitmap == null) return null

        var text = if (contentText != null) contentText else ""
        var fontSize = params.fontSize
        // A font size of zero is replaced by 3/scale and written back to params, so later calls
        // reuse that value.
        if (fontSize == 0f) {
            fontSize = 3.0f / scale
            params.fontSize = fontSize
        }

        val codeWidth = params.codeSize / scale
        // The view is at least as wide as the scaled barcode; any extra width is split evenly on
        // both sides by barcodeLeft.
        val viewW = if (params.width > codeWidth) params.width else codeWidth
        val itemTextSpacing = fontSize / 5

        // With text enabled, space equal to fontSize plus fontSize/5 is reserved. For example,
        // fontSize 5 reserves 6.
        val topPadding = if (params.textLocation == 0) 0f else fontSize + itemTextSpacing
        // The view height is raised so the barcode keeps at least 10 units. For example, height 12
        // with topPadding 6 becomes 16.
        val viewH = if (params.height - topPadding < 10) 10 + topPadding else params.height.toFloat()
        val barcodeLeft = (viewW - codeWidth) / 2
        // Only coding 5 with text uses barcodeTop: half the reserved space is given back to the
        // bars, so they extend into the text row.
        val barcodeTop = if (params.coding != 5 || params.textLocation == 0) 0f else topPadding / 2

        // 缩放条码
        val matrix = Matrix()
        // Scales to codeWidth and to the remaining height. For example, height 40 with topPadding
        // 6 gives 34 for most codings, while coding 5 adds barcodeTop 3 to give 37.
        matrix.postScale(codeWidth / barcodeBitmap.width, (viewH - topPadding + barcodeTop) / barcodeBitmap.height)
        val scaledBarcodeBitmap = Bitmap.createBitmap(barcodeBitmap, 0, 0, barcodeBitmap.width, barcodeBitmap.height, 
            matrix, true)

        // 创建最终Bitmap
        val finalBitmap = Bitmap.createBitmap(viewW.toInt(), viewH.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(finalBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.BLACK
        paint.textSize = fontSize
        paint.style = Paint.Style.FILL
        paint.isFakeBoldText = params.isBold()
        paint.textSkewX = if (params.isItalic()) -0.25f else 0f
        paint.isUnderlineText = params.isUnderLine()
        paint.isStrikeThruText = params.isDeleteline()

        // Coding 5 splits the text into three groups drawn at fixed positions under the bars,
        // instead of drawing one aligned line.
        if (params.coding == 5) {
            val leftStr = "00000."
            val oneWidth = paint.measureText(leftStr)
            // Sets the horizontal unit: codeWidth is divided into 106 equal parts, and the three
            // text anchors are placed at 11, 35 and 82 of them.
            val fontSizeHeng = codeWidth / 106.0f

            val xiaoKuaiLength = 35.0f * fontSizeHeng
            val xiaoKuaiRatio = xiaoKuaiLength / oneWidth
            // Squeezes the glyphs horizontally when six characters would overflow 35 units. The
            // ratio is capped at 1, so text is never stretched.
            paint.textScaleX = if (xiaoKuaiRatio < 1.0f) xiaoKuaiRatio else 1.0f

            // Places the text baseline one font size below the bar area. Subtracting barcodeTop
            // cancels the extra height added to the bars.
            val temp2Height = scaledBarcodeBitmap.height - barcodeTop + fontSize

            val temp1X = barcodeLeft + 11 * fontSizeHeng
            val temp2X = barcodeLeft + xiaoKuaiLength
            val temp3X = barcodeLeft + 82 * fontSizeHeng
            
            var text1 = ""
            var text2 = ""
            var text3 = ""
            // Splits the text into the first character, characters 1 to 6, and the rest. Shorter
            // text leaves the later groups empty; for example, "12" gives "1", "2" and "".
            if (text.isNotEmpty()) {
                text1 = text.substring(0, 1)
                if (text.length > 7) {
                    text2 = text.substring(1, 7)
                    text3 = text.substring(7)
                } else if (text.length > 1) {
                    text2 = text.substring(1)
                }
            }

            // The bars are always drawn at y 0 here. The text row overlaps the lower part of the
            // bitmap, where renderResult left most bars shorter.
            canvas.drawBitmap(scaledBarcodeBitmap, barcodeLeft, 0f, null)

            if (params.textLocation != 0) {
                paint.textAlign = Paint.Align.RIGHT
                canvas.drawText(text1, temp1X, temp2Height, paint)
                paint.textAlign = Paint.Align.CENTER
                canvas.drawText(text2, temp2X, temp2Height, paint)
                canvas.drawText(text3, temp3X, temp2Height, paint)
            }
        } else {
            // 文字水平缩放
            val textWidth = paint.measureText(text)
            // Shrinks the text to fit the view width. Empty text measures 0, so the ratio is
            // infinite and the cap keeps the scale at 1.
            val textXiaoKuai = viewW / textWidth
            paint.textScaleX = if (textXiaoKuai < 1.0f) textXiaoKuai else 1.0f

            var textX = 0f
            // A textAlignment outside 0 to 2 leaves textX at 0 with the paint's default alignment.
            when (params.textAlignment) {
                0 -> {
                    paint.textAlign = Paint.Align.LEFT
                    textX = barcodeLeft
                }
                1 -> {
                    paint.textAlign = Paint.Align.CENTER
                    textX = viewW / 2.0f
                }
                2 -> {
                    paint.textAlign = Paint.Align.RIGHT
                    textX = viewW - barcodeLeft
                }
            }

            // Location 1 draws the text above and shifts the bars down by topPadding. Location 2
            // draws the bars first and puts the baseline one font size below them. Any other value
            // draws bars only.
            when (params.textLocation) {
                1 -> {
                    canvas.drawText(text, textX, fontSize, paint)
                    canvas.drawBitmap(scaledBarcodeBitmap, barcodeLeft, topPadding, null)
                }
                2 -> {
                    canvas.drawBitmap(scaledBarcodeBitmap, barcodeLeft, 0f, null)
                    canvas.drawText(text, textX, scaledBarcodeBitmap.height + fontSize, paint)
                }
                else -> canvas.drawBitmap(scaledBarcodeBitmap, barcodeLeft, 0f, null)
            }
        }
        
        scaledBarcodeBitmap.recycle()
        return finalBitmap
    }

    /**
     * 根据编码规则返回条码数组
     */
    @Throws(Exception::class)
    private fun getBarCodeArray(coding: Int, content: String): BooleanArray {
        // Unknown coding values fall back to the same writer as coding 0.
        return when (coding) {
            0 -> Code128Writer().encode(content)
            1 -> CodaBarWriter().encode(content)
            2 -> Code39Writer().encode(content)
            3 -> Code93Writer().encode(content)
            4 -> EAN8Writer().encode(content)
            5 -> {
                // Puts 11 blank modules before the encoded pattern, widening the symbol on the
                // left. renderResult's index ranges for coding 5 count from the start of this
                // padded array.
                val strTemp = EAN13Writer().encode(content)
                val resultArray = BooleanArray(11 + strTemp.size)
                for (i in 0..10) {
                    resultArray[i] = false
                }
                for (i in strTemp.indices) {
                    resultArray[i + 11] = strTemp[i]
                }
                resultArray
            }
            6 -> EAN13Writer().encode(ean13PreEncode(content))
            7 -> ITFWriter().encode(content)
            else -> Code128Writer().encode(content)
        }
    }

    /**
     * Builds a 13-digit string for the EAN-13 writer. Eleven digits get a computed check digit and
     * then a leading zero. Twelve digits get only the leading zero. Any other length is returned
     * with a leading zero and left for the writer to accept or reject.
     */
    private fun ean13PreEncode(contents: String): String {
        var ws = contents
        val ceil = ws.length
        when (ceil) {
            11 -> {
                var countA = 0
                for (i in 0..10) {
                    // Even indexes count three times and odd ones once. For example, "12345678901"
                    // sums to 78 + 20 = 98, giving (1000 − 98) % 10 = 2, so the result is
                    // "0123456789012".
                    val x = (ws[i] - '0') * if (i % 2 == 0) 3 else 1
                    countA += x
                }
                ws += (1000 - countA) % 10
            }
            12 -> {
            }
            else -> return "0$contents"
        }
        return "0$ws"
    }

    /**
     * 渲染条形码矩阵
     */
    private fun renderResult(code: BooleanArray, coding: Int, textLocation: Int, sizex: Int): BitMatrix {
        val result = BitMatrix(code.size * sizex, 50)
        val length = code.size
        for (i in 0 until length) {
            val j = i * sizex
            if (code[i]) {
                // For coding 5 with text, only modules 11 to 13, 56 to 60 and 103 onward run the
                // full 50 pixels; the other dark modules stop at 40. When there is no text, or for
                // other codings, every dark module is full height.
                if (coding == 5 && textLocation != 0) {
                    if (i in 11..13 || i in 56..60 || i >= 103) {
                        result.setRegion(j, 0, sizex, 50)
                    } else {
                        result.setRegion(j, 0, sizex, 40)
                    }
                } else {
                    result.setRegion(j, 0, sizex, 50)
                }
            }
        }
        return result
    }
}
