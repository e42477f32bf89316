/*
 * Draws a circular progress ring on a Canvas inside a square Box. It draws a grey track arc, then
 * a gradient arc whose sweep is scaled by progress on a 0–100 scale, and can add a centred icon
 * chosen from the progress value. Inverted mode draws a 270° arc that is open at the bottom;
 * otherwise it draws a full circle starting from the top.
 */
package com.solnevo.base.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 圆形进度
 * @param progress 进度
 * @param gradientStart 渐变色开始颜色
 * @param gradientEnd 渐变色结束颜色
 * @param trackColor 进度条背景颜色
 * @param strokeWidth 进度条宽度
 * @param iconTint 圆形按钮图标颜色
 * @param errorIcon 错误图标
 * @param startIcon 开始图标
 * @param completeIcon 完成图标
 * @param isInverted 是否倒置，倒置则从左下角开始
 * @param showIcon 是否展示圆形按钮图标
 * @param onClick 点击事件
 */

@Composable
fun CircleProgress(
    progress: Float,
    modifier: Modifier = Modifier,
    gradientStart: Color = Color(0xFFFFC288),
    gradientEnd: Color = Color(0xFFFF8F5D),
    trackColor: Color = Color(0xFFDFDEDE),
    strokeWidth: Dp = 3.dp,
    iconTint: Color = Color(0xFF8A949E),
    errorIcon: ImageVector? = null,
    startIcon: ImageVector? = null,
    completeIcon: ImageVector? = null,
    isInverted: Boolean = true,
    showIcon: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // 点击处理
    val clickModifier = onClick?.let {
        // Only attached when a callback is given, so without one the Box gets no clickable
        // handling at all.
        Modifier.clickable(
            onClick = it,
        )
    } ?: Modifier

    // aspectRatio(1f) keeps the Box square, and the click modifier comes after it so the click
    // area matches that square.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .then(clickModifier),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val strokePx = strokeWidth.toPx()
            // Inset the arc by half the stroke on each side so the stroke stays inside the canvas;
            // e.g. a 40px canvas with a 3px stroke gives a 37px arc box at (1.5, 1.5).
            val arcRect = size.minDimension - strokePx
            val topLeft = Offset(strokePx / 2, strokePx / 2)
            val arcSize = Size(arcRect, arcRect)

            // Angles run clockwise from 3 o'clock: inverted starts at 135° (bottom left) and
            // sweeps 270° to 45° (bottom right), leaving the bottom open; otherwise it is a full
            // 360° from 12 o'clock.
            val startAngle = if (isInverted) 135f else 270f
            val sweepAngle = if (isInverted) 270f else 360f

            // 背景进度
            drawArc(
                color = trackColor,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = Stroke(width = strokePx, cap = StrokeCap.Round)
            )

            // 前景进度
            if (progress != 0f) {
                // Sweep scales with progress/100, so 50 in inverted mode sweeps 135° and ends at
                // the top; the gradient runs diagonally from the canvas top-left to the arc box's
                // bottom-right.
                drawArc(
                    brush = Brush.linearGradient(
                        colors = listOf(gradientStart, gradientEnd),
                        start = Offset(0f, 0f),
                        end = Offset(arcSize.width, arcSize.height)
                    ),
                    startAngle = startAngle,
                    sweepAngle = sweepAngle * (progress / 100f),
                    useCenter = false,
                    topLeft = topLeft,
                    size = arcSize,
                    style = Stroke(width = strokePx, cap = StrokeCap.Round)
                )
            }
        }
        if (showIcon) {
            // dynamic icon
            when {
                // The first matching branch wins; values strictly between 0 and 100, values
                // between -1 and 0, or a matching icon left null show no icon.
                progress <= -1f && errorIcon != null -> Icon(
                    imageVector = errorIcon,
                    contentDescription = null,
                    tint = iconTint,
                    modifier = Modifier.size(20.dp)
                )

                progress == 0f && startIcon != null -> Icon(
                    imageVector = startIcon,
                    contentDescription = null,
                    tint = iconTint,
                    modifier = Modifier.size(20.dp)
                )

                progress >= 100f && completeIcon != null -> Icon(
                    imageVector = completeIcon,
                    contentDescription = null,
                    tint = iconTint,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}
