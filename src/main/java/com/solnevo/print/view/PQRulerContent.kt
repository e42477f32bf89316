/*
 * Draws ruler ticks on a Compose Canvas, horizontally when orientation equals
 * PQRulerView.HORIZONTAL and vertically for any other value. A start value is derived from origin
 * and scale, and the loop then steps one unit at a time up to maxLong + 20, placing each tick at
 * padding plus its distance from the start. Every value divisible by 5 gets a longer tick and a
 * number label; all other values get a short tick. The layout matches PQRulerView's drawing, but
 * here the spacing per unit is scale pixels rather than 1 / scale.
 */
package com.solnevo.print.view

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.print.R
import com.solnevo.print.Util.DensityUtil

/**
 * 标尺内容（刻度线）
 */
@Composable
fun PQRulerContent(
    modifier: Modifier = Modifier,
    scale: Float,
    origin: Offset,
    maxLong: Int,
    orientation: Int
) {
    val textColor = colorResource(R.color.text2)
    val context = LocalContext.current
    DensityUtil.dip2px(context, 1f)

    Canvas(modifier = modifier.fillMaxSize()) {
        // One ruler unit (mm) spans scale pixels, the paper's own scale, so the ticks follow the paper.
        val unitSize = scale
        // padding offsets the first tick from the edge, height is the ruler's thickness, and the
        // two tick lengths are drawn inward from that edge.
        val padding = 5.dp.toPx()
        val height = 15.dp.toPx()
        val maxTick = 6.dp.toPx()
        val normalTick = 3.dp.toPx()

        // The first tick value comes from the origin measured in units and truncated toward zero.
        // Example: origin.x 50 at scale 2 gives a start of -25.
        val startValue = if (orientation == PQRulerView.HORIZONTAL) {
            -(origin.x / unitSize).toInt()
        } else {
            -(origin.y / unitSize).toInt()
        }

        // A platform Paint is needed because labels go through nativeCanvas.drawText. It is built
        // inside the draw block, so it is recreated on every draw.
        val paint = Paint().apply {
            color = textColor.toArgb()
            textSize = 7.sp.toPx()
            isAntiAlias = true
        }

        // The loop runs 20 units past maxLong, so ticks continue beyond the stated length.
        val endValue = maxLong + 20
        for (i in startValue..endValue) {
            // The first tick always sits at padding, whatever its value. Example: with a start of
            // -25 and scale 2, value 0 lands 50 px past padding.
            val pos = padding + (i - startValue) * unitSize

            if (orientation == PQRulerView.HORIZONTAL) {
                // Negative multiples of 5, such as -25, also have remainder 0 in Kotlin, so they
                // get labels too.
                if (i % 5 == 0) {
                    // 长刻度 + 文字
                    drawLine(
                        color = textColor,
                        start = Offset(pos, height),
                        end = Offset(pos, height - maxTick)
                    )
                    // The label is centred on its tick by subtracting half of its measured width;
                    // its baseline is fixed at 6 dp from the top.
                    drawContext.canvas.nativeCanvas.drawText(
                        i.toString(),
                        pos - paint.measureText(i.toString()) / 2,
                        6.dp.toPx(),
                        paint
                    )
                } else {
                    // 短刻度
                    drawLine(
                        color = textColor,
                        start = Offset(pos, height),
                        end = Offset(pos, height - normalTick)
                    )
                }
            } else {
                // Vertical ticks run leftward from x = height, which mirrors the horizontal case
                // on the other axis.
                if (i % 5 == 0) {
                    // 长刻度 + 文字
                    drawLine(
                        color = textColor,
                        start = Offset(height, pos),
                        end = Offset(height - maxTick, pos)
                    )

                    val text = i.toString()
                    val textX = 5.dp.toPx()
                    val textY = pos + 2.dp.toPx()
                    // Rotating 270 degrees about the text's own anchor makes the label read bottom
                    // to top beside its tick. The rotate block restores the transform afterwards,
                    // so later ticks are not rotated.
                    rotate(270f, Offset(textX, textY)) {
                        drawContext.canvas.nativeCanvas.drawText(text, textX, textY, paint)
                    }
                } else {
                    // 短刻度
                    drawLine(
                        color = textColor,
                        start = Offset(height, pos),
                        end = Offset(height - normalTick, pos)
                    )
                }
            }
        }
    }
}
