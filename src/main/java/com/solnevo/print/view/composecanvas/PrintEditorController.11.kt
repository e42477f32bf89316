package com.solnevo.print.view.composecanvas

import android.graphics.PointF
import android.graphics.RectF
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class PrintEditorController {
    private val elements = SnapshotStateList<ViewParmasBean>()
    private val auxiliaryLines = SnapshotStateList<AuxiliaryLine>()

    fun getRotatedBounds(x: Float, y: Float, width: Float, height: Float, angle: Float): RectF = getRotatedBoundsFast(x, y, width, height, angle)

    private fun getRotatedBoundsFast(x: Float, y: Float, w: Float, h: Float, degrees: Float): RectF {
        // Whole turns, including negative ones such as -360, skip the trigonometry so the
        // unrotated box comes back exactly, free of float error from cos and sin.
        if (degrees % 360f == 0f) return RectF(x, y, x + w, y + h)
        val cx = x + w / 2f
        val cy = y + h / 2f
        val hw = w / 2f
        val hh = h / 2f
        // The axis-aligned box that holds a w-by-h rectangle turned about its centre has
        // half-extents hw*|cos|+hh*|sin| and hw*|sin|+hh*|cos|. For example, 100x50 at 90 degrees
        // gives halfW 25 and halfH 50, so the box stays centred but swaps sides.
        val rad = Math.toRadians(degrees.toDouble())
        val cosV = abs(cos(rad)).toFloat()
        val sinV = abs(sin(rad)).toFloat()
        val halfW = hw * cosV + hh * sinV
        val halfH = hw * sinV + hh * cosV
        return RectF(cx - halfW, cy - halfH, cx + halfW, cy + halfH)
    }

    private fun rotatePoint(px: Float, py: Float, cx: Float, cy: Float, degrees: Float): PointF {
        val rad = Math.toRadians(degrees.toDouble())
        val nx = (px - cx) * cos(rad) - (py - cy) * sin(rad) + cx
        val ny = (px - cx) * sin(rad) + (py - cy) * cos(rad) + cy
        return PointF(nx.toFloat(), ny.toFloat())
    }

    private fun applyAuxiliarySnap(index: Int, rawX: Float, rawY: Float): PointF {
        // Old guides are dropped on every call, so only the lines from this snap stay visible,
        // even when an early return follows.
        auxiliaryLines.clear()
        val param = elements.getOrNull(index) ?: return PointF(rawX, rawY)
        var currentX = rawX
        var currentY = rawY

        // With an empty or inverted print area, nothing snaps and no guides are drawn.
        if (printW <= 0 || printH <= 0) return PointF(currentX, currentY)

        var needsHorizontal = true
        var needsVertical = true

        val initialBounds = getRotatedBounds(currentX, currentY, param.displayWidth, param.displayHeight, param.angle)
        val printRight = printX + printW
        val printBottom = printY + printH
        val printCenterX = printX + printW / 2f
        val printCenterY = printY + printH / 2f
        val grayColor = 0xFF999900.toInt()

        // Snap to the print area edges and centre first, then to the other elements.
        if (isSimilarityLine(initialBounds.left, printX)) {
            currentX += (printX - initialBounds.left)
            addVerticalGuide(printX, grayColor)
            needsVertical = false
        } else if (isSimilarityLine(initialBounds.right, printRight)) {
            currentX += (printRight - initialBounds.right)
            addVerticalGuide(printRight, grayColor)
            needsVertical = false
        } else if (isSimilarityLine(initialBounds.centerX(), printCenterX)) {
            currentX += (printCenterX - initialBounds.centerX())
            addVerticalGuide(printCenterX, grayColor)
            needsVertical = false
        } else if (isSimilarityLine(initialBounds.left, printRight)) {
            currentX += (printRight - initialBounds.left)
            addVerticalGuide(printRight, grayColor)
            needsVertical = false
        } else if (isSimilarityLine(initialBounds.right, printX)) {
            currentX += (printX - initialBounds.right)
            addVerticalGuide(printX, grayColor)
            needsVertical = false
        }

        if (isSimilarityLine(initialBounds.top, printY)) {
            currentY += (printY - initialBounds.top)
            addHorizontalGuide(printY, grayColor)
            needsHorizontal = false
        } else if (isSimilarityLine(initialBounds.bottom, printBottom)) {
            currentY += (printBottom - initialBounds.bottom)
            addHorizontalGuide(printBottom, grayColor)
            needsHorizontal = false
        } else if (isSimilarityLine(initialBounds.centerY(), printCenterY)) {
            currentY += (printCenterY - initialBounds.centerY())
            addHorizontalGuide(printCenterY, grayColor)
            needsHorizontal = false
        } else if (isSimilarityLine(initialBounds.top, printBottom)) {
            currentY += (printBottom - initialBounds.top)
            addHorizontalGuide(printBottom, grayColor)
            needsHorizontal = false
        } else if (isSimilarityLine(initialBounds.bottom, printY)) {
            currentY += (printY - initialBounds.bottom)
            addHorizontalGuide(printY, grayColor)
            needsHorizontal = false
        }

        // Bounds are rebuilt after the print-area shift, so element matching starts from the moved
        // position.
        var corrected = getRotatedBounds(currentX, currentY, param.displayWidth, param.displayHeight, param.angle)
        // Other elements are scanned in list order, and the first match per axis wins, so a lower
        // index takes priority. An axis that is already snapped is skipped.
        for (i in 0 until elements.size) {
            if (i == index) continue
            val other = elements[i]
            val otherBounds = getRotatedBounds(other.x, other.y, other.displayWidth, other.displayHeight, other.angle)

            if (needsVertical) {
                if (isSimilarityLine(corrected.left, otherBounds.left)) {
                    currentX += (otherBounds.left - corrected.left)
                    addVerticalGuide(otherBounds.left, 0xFF336699.toInt())
                    needsVertical = false
                } else if (isSimilarityLine(corrected.right, otherBounds.right)) {
                    currentX += (otherBounds.right - corrected.right)
                    addVerticalGuide(otherBounds.right, 0xFF336699.toInt())
                    needsVertical = false
                } else if (isSimilarityLine(corrected.centerX(), otherBounds.centerX())) {
                    currentX += (otherBounds.centerX() - corrected.centerX())
                    addVerticalGuide(otherBounds.centerX(), 0xFF336699.toInt())
                    needsVertical = false
                } else if (isSimilarityLine(corrected.left, otherBounds.right)) {
                    currentX += (otherBounds.right - corrected.left)
                    addVerticalGuide(otherBounds.right, 0xFF336699.toInt())
                    needsVertical = false
                } else if (isSimilarityLine(corrected.right, otherBounds.left)) {
                    currentX += (otherBounds.left - corrected.right)
                    addVerticalGuide(otherBounds.left, 0xFF336699.toInt())
                    needsVertical = false
                }
            }

            if (needsHorizontal) {
                if (isSimilarityLine(corrected.top, otherBounds.top)) {
                    currentY += (otherBounds.top - corrected.top)
                    addHorizontalGuide(otherBounds.top, 0xFF336699.toInt())
                    needsHorizontal = false
                } else if (isSimilarityLine(corrected.bottom, otherBounds.bottom)) {
                    currentY += (otherBounds.bottom - corrected.bottom)
                    addHorizontalGuide(otherBounds.bottom, 0xFF336699.toInt())
                    needsHorizontal = false
                } else if (isSimilarityLine(corrected.centerY(), otherBounds.centerY())) {
                    currentY += (otherBounds.centerY() - corrected.centerY())
                    addHorizontalGuide(otherBounds.centerY(), 0xFF336699.toInt())
                    needsHorizontal = false
                } else if (isSimilarityLine(corrected.top, otherBounds.bottom)) {
                    currentY += (otherBounds.bottom - corrected.top)
                    addHorizontalGuide(otherBounds.bottom, 0xFF336699.toInt())
                    needsHorizontal = false
                } else if (isSimilarityLine(corrected.bottom, otherBounds.top)) {
                    currentY += (otherBounds.top - corrected.bottom)
                    addHorizontalGuide(otherBounds.top, 0xFF336699.toInt())
                    needsHorizontal = false
                }
            }

            if (!needsVertical && !needsHorizontal) break
            // The bounds are refreshed after each element, because a snap on one axis moves the
            // box that the next element is tested against.
            corrected = getRotatedBounds(currentX, currentY, param.displayWidth, param.displayHeight, param.angle)
        }

        // This recomputes the bounds, because the loop can break before its refresh runs, and the
        // dashed box must show the final position.
        corrected = getRotatedBounds(currentX, currentY, param.displayWidth, param.displayHeight, param.angle)
        addDashedBoxGuides(corrected)
        return PointF(currentX, currentY)
    }

    private fun addDashedBoxGuides(range: RectF) {
        val dashedGray = 0xFF808080.toInt()
        val sLeft = localXToScreen(range.left)
        val sRight = localXToScreen(range.right)
        val sTop = localYToScreen(range.top)
        val sBottom = localYToScreen(range.bottom)
        // Dashed guides run the full viewport in screen coordinates, marking all four edges of the
        // given range.
        auxiliaryLines.add(AuxiliaryLine(sLeft, 0f, sLeft, viewportHeight.toFloat(), dashedGray, true))
        auxiliaryLines.add(AuxiliaryLine(sRight, 0f, sRight, viewportHeight.toFloat(), dashedGray, true))
        auxiliaryLines.add(AuxiliaryLine(0f, sTop, viewportWidth.toFloat(), sTop, dashedGray, true))
        auxiliaryLines.add(AuxiliaryLine(0f, sBottom, viewportWidth.toFloat(), sBottom, dashedGray, true))
    }

    private fun addChoiceAuxiliaryLines() {
        // Indexes with no element behind them are dropped. If none are left, no box is drawn.
        val targetList = choiceOnlyIndexes().mapNotNull { idx ->
            elements.getOrNull(idx)?.let { param ->
                getRotatedBounds(param.x, param.y, param.displayWidth, param.displayHeight, param.angle)
            }
        }
        if (targetList.isEmpty()) return
        val rangeT = targetList.minOf { it.top }
        val rangeB = targetList.maxOf { it.bottom }
        val rangeL = targetList.minOf { it.left }
        val rangeR = targetList.maxOf { it.right }
        // The dashed box is the union of the rotated bounds of every chosen element.
        val synth = RectF(rangeL, rangeT, rangeR, rangeB)
        addDashedBoxGuides(synth)
    }

    private fun addVerticalGuide(lx: Float, color: Int) {
        val sx = localXToScreen(lx)
        auxiliaryLines.add(AuxiliaryLine(sx, 0f, sx, viewportHeight.toFloat(), color, false))
    }

    private fun addHorizontalGuide(ly: Float, color: Int) {
        val sy = localYToScreen(ly)
        auxiliaryLines.add(AuxiliaryLine(0f, sy, viewportWidth.toFloat(), sy, color, false))
    }

    private fun averageHorizontally() {
        val group = alignGroupIndexes()
        val boundsMap = group.associateWith { idx ->
            getRotatedBoundsForIndex(idx)
        }.entries.sortedBy { it.value.left }

        if (boundsMap.size <= 1) return
        val allBounds = boundsMap.map { it.value }
        val totalWidth = allBounds.sumOf { (it.right - it.left).toDouble() }.toFloat()
        val maxR = allBounds.maxOf { it.right }
        // The gap is the span from the first left edge to the furthest right edge, minus the
        // summed widths, split across size-1 gaps. For example, lefts 0, 30, 100 with widths 20,
        // 10, 20 give span 120, total 50 and a gap of 35. A negative gap makes the boxes overlap.
        val space = (maxR - allBounds.first().left - totalWidth) / (boundsMap.size - 1)
        var currentLeft = allBounds.first().left

        // Bounds are read again for each element rather than taken from the sorted entries, so the
        // shift is measured against the element's position at the moment it moves.
        boundsMap.forEachIndexed { i, (originalIndex, _) ->
            val b = getRotatedBoundsForIndex(originalIndex)
            val shiftX = currentLeft - b.left
            moveElementTo(originalIndex, elements[originalIndex].x + shiftX, elements[originalIndex].y)
            currentLeft += (b.right - b.left)
            if (i < boundsMap.lastIndex) currentLeft += space
        }
        recordSnapshot()
    }

    private fun averageVertically() {
        val group = alignGroupIndexes()
        val boundsMap = group.associateWith { idx ->
            getRotatedBoundsForIndex(idx)
        }.entries.sortedBy { it.value.top }

        if (boundsMap.size <= 1) return
        val allBounds = boundsMap.map { it.value }
        val totalHeight = allBounds.sumOf { (it.bottom - it.top).toDouble() }.toFloat()
        val maxB = allBounds.maxOf { it.bottom }
        // This mirrors the horizontal case. The vertical gap is (lowest bottom - first top -
        // summed heights) / (size - 1).
        val space = (maxB - allBounds.first().top - totalHeight) / (boundsMap.size - 1)
        var currentTop = allBounds.first().top

        boundsMap.forEachIndexed { i, (originalIndex, _) ->
            val b = getRotatedBoundsForIndex(originalIndex)
            val shiftY = currentTop - b.top
            moveElementTo(originalIndex, elements[originalIndex].x, elements[originalIndex].y + shiftY)
            currentTop += b.bottom - b.top
            if (i < boundsMap.lastIndex) currentTop += space
        }
        recordSnapshot()
    }

    private fun alignByBounds(
        vertical: Boolean = false,
        selector: (RectF) -> Float,
        groupTarget: (Collection<RectF>) -> Float,
        singleTarget: (() -> Float)? = null,
        fallbackSingleInChoice: Boolean = true
    ) {
        val group = alignGroupIndexes()
        // With fewer than two in the group, only the selected element moves, and only toward
        // singleTarget. A non-zero choiceType with fallbackSingleInChoice false stops this
        // entirely.
        if (group.size < 2) {
            if (choiceType != 0 && !fallbackSingleInChoice) return
            if (selectedIndex in elements.indices && singleTarget != null) {
                // A locked element is not moved, and no snapshot is recorded for it.
                if (elements[selectedIndex].isLock) {
                    showLockedToastIfNeeded()
                    return
                }
                val bounds = getRotatedBoundsForIndex(selectedIndex)
                val shift = singleTarget() - selector(bounds)
                if (vertical) moveElementTo(selectedIndex, elements[selectedIndex].x, elements[selectedIndex].y + shift)
                else moveElementTo(selectedIndex, elements[selectedIndex].x + shift, elements[selectedIndex].y)
                recordSnapshot()
            }
            return
        }

        val boundsByIndex = group.associateWith { idx -> getRotatedBoundsForIndex(idx) }
        // The target comes from the bounds as they were before any move, so each element shifts
        // independently toward the same line.
        val target = groupTarget(boundsByIndex.values)
        group.forEach { idx ->
            val bounds = boundsByIndex[idx] ?: return@forEach
            val shift = target - selector(bounds)
            if (vertical) {
                moveElementTo(idx, elements[idx].x, elements[idx].y + shift)
            } else {
                moveElementTo(idx, elements[idx].x + shift, elements[idx].y)
            }
        }
        // One snapshot covers the whole group move.
        recordSnapshot()
    }

    private fun getRotatedBoundsForIndex(index: Int): RectF {
        val param = elements[index]
        return getRotatedBounds(param.x, param.y, param.displayWidth, param.displayHeight, param.angle)
    }

    private fun findSheetCellAt(param: ViewParmasBean, localX: Float, localY: Float): Int {
        val centerX = param.x + param.displayWidth / 2f
        val centerY = param.y + param.displayHeight / 2f
        // The hit point is turned by -angle about the element centre, which undoes the rotation so
        // the cells can be tested in unrotated coordinates.
        val invertible = rotatePoint(localX, localY, centerX, centerY, -param.angle)
        // A flip mirrors the point through the centre (2c - p). This runs after the rotation is
        // undone, so the mirror acts on the straightened frame.
        val straightenedX = if (param.horizontalFlip == 1) (2f * centerX) - invertible.x else invertible.x
        val straightenedY = if (param.verticalFlip == 1) (2f * centerY) - invertible.y else invertible.y
        // This returns the first cell whose rect holds the point, or -1 when none does. A null
        // rect counts as a miss.
        return param.cell.indices.firstOrNull { cellIndex ->
            getSheetCellRect(param, cellIndex)?.contains(straightenedX, straightenedY) == true
        } ?: -1
    }
}
