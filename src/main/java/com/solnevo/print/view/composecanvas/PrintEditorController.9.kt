package com.solnevo.print.view.composecanvas

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.solnevo.print.R
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PrintEditorController(
    private val context: Context,
    val elements: SnapshotStateList<ViewParmasBean>,
) {
    companion object {
        private const val ARC_TYPE_CODE = 116
    }

    private var onSelectionChanged: (() -> Unit)? = null

    fun moveTier(tier: Int) {
        val targets = tierMoveIndexes()
        if (targets.isEmpty()) return
        // The new selection follows the moved block: for tier 1 it is the highest moved index plus
        // one, for tier -1 the first nonzero moved index minus one, then clamped into range.
        val oldFirstIndex = when {
            tier == 2 -> elements.lastIndex
            tier == -2 -> 0
            else -> when {
                choiceType != 0 && tier > 0 -> targets.maxOrNull() ?: 0
                choiceType != 0 -> javaDownTierBaseIndex(targets)
                else -> targets.firstOrNull() ?: 0
            } + tier
        }.coerceIn(0, elements.lastIndex)
        val targetSet = targets.toSet()
        // Moved items are copied before the list is cleared, so they outlive elements.clear()
        // below.
        val movedElements = targets.map { index -> ViewParmasBean().copyFrom(elements[index]) }
        val remaining = elements.mapIndexedNotNull { index, item -> item.takeIf { index !in targetSet }?.let { index to it } }
        val anchorPosition = when (tier) {
            2 -> elements.size
            -2 -> 0
            // The anchor is one slot past the highest target for tier 1, one slot before the
            // lowest for tier -1, clamped to the list bounds.
            1 -> (targets.maxOrNull()?.let { min(elements.lastIndex, it + 1) } ?: 0)
            -1 -> (targets.minOrNull()?.let { max(0, it - 1) } ?: 0)
            else -> targets.first()
        }
        val insertPosition = when {
            tier == -2 -> 0
            tier == 2 -> remaining.size
            // When moving down, moved items go before every remaining item that sat below the
            // anchor; moving up they go after the anchor itself, which is why the comparisons are
            // < and <=.
            tier < 0 -> remaining.count { (oldIndex, _) -> oldIndex < anchorPosition }
            else -> remaining.count { (oldIndex, _) -> oldIndex <= anchorPosition }
        }.coerceIn(0, remaining.size)
        val result = ArrayList<ViewParmasBean>(elements.size)
        remaining.forEachIndexed { position, (_, item) ->
            if (position == insertPosition) {
                // Each insert makes fresh copies, so the list never holds the same instances as
                // movedElements.
                result.addAll(movedElements.map { ViewParmasBean().copyFrom(it) })
            }
            result.add(item)
        }
        // forEachIndexed never reaches position remaining.size, so appending at the end is handled
        // here, including when remaining is empty.
        if (insertPosition == remaining.size) {
            result.addAll(movedElements.map { ViewParmasBean().copyFrom(it) })
        }
        // The list is replaced in two steps, clear then addAll, and render caches are dropped
        // afterwards because indexes have shifted.
        elements.clear()
        elements.addAll(result)
        clearElementRenderCaches()
        // The selection is clamped again because the list size may differ from the one used for
        // oldFirstIndex.
        selectedIndex = oldFirstIndex.coerceAtMost(elements.lastIndex).coerceAtLeast(0)
        selectedCellIndex = -1
        val toastRes = when (tier) {
            -2 -> R.string.bottom_was_successful
            -1 -> R.string.downward_move_successful
            1 -> R.string.upward_move_successful
            2 -> R.string.pinned_successfully
            else -> null
        }
        toastRes?.let { resId ->
            Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show()
        }
        onSelectionChanged?.invoke()
        recordSnapshot()
    }

    // 取第一个非 0 的下标，没有则为 0。
    private fun javaDownTierBaseIndex(targets: List<Int>): Int {
        var base = 0
        for (index in targets) {
            // base is taken from the first nonzero index only; a later nonzero index never
            // replaces it, so 0 results only when every target is 0.
            if (base == 0) base = index
        }
        return base
    }

    private fun mutateSelected(mutation: ViewParmasBean.(Int) -> Unit) {
        val targets = selectedIndexes()
        if (targets.isEmpty()) return
        targets.forEach { index -> updateElement(index, false) { mutation(index) } }
        notifySelectionSize()
        recordSnapshot()
    }

    private fun mutateTopBarSelected(mutation: ViewParmasBean.(Int) -> Unit) {
        // Top-bar edits in multi-select mode ignore selectedIndex and use only elements marked
        // isChoice.
        val targets = if (choiceType == 0) selectedIndexes() else choiceOnlyIndexes()
        if (targets.isEmpty()) return
        targets.forEach { index -> updateElement(index, false) { mutation(index) } }
        notifySelectionSize()
        recordSnapshot()
    }

    private fun selectedIndexes(): List<Int> = when {
        choiceType == 2 -> elements.indices.toList()
        // Partial choice also includes the current selectedIndex even when it is not marked
        // isChoice.
        choiceType == 1 -> elements.indices.filter { elements[it].isChoice || it == selectedIndex }
        selectedIndex in elements.indices -> listOf(selectedIndex)
        else -> emptyList()
    }

    private fun choiceOnlyIndexes(): List<Int> = when {
        choiceType == 2 -> elements.indices.toList()
        choiceType == 1 -> elements.indices.filter { elements[it].isChoice }
        else -> emptyList()
    }

    private fun lockChoiceIndexes(): List<Int> = when {
        choiceType == 2 -> elements.indices.toList()
        choiceType == 1 -> elements.indices.filter { index ->
            val item = elements[index]
            // Tables whose own cells are chosen are left out, so locking targets the whole element
            // only when no cell is picked.
            item.isChoice && !item.hasChosenSheetCell()
        }
        else -> emptyList()
    }

    private fun ViewParmasBean.hasChosenSheetCell(): Boolean {
        return viewType == 117 && cell.any { it.isChoice }
    }

    private fun ViewParmasBean.isSheetCellOnlyChoiceTarget(): Boolean {
        return choiceType == 1 && hasChosenSheetCell()
    }

    private fun alignGroupIndexes(): List<Int> = if (choiceType == 0) {
        selectedIndex.takeIf { it in elements.indices && !elements[it].isLock}?.let { listOf(it) } ?: emptyList()
    } else choiceOnlyIndexes().filter { !elements[it].isLock }

    private fun copyDeleteIndexes(): List<Int> = if (choiceType == 0) {
        selectedIndex.takeIf { it in elements.indices }?.let { listOf(it) } ?: emptyList()
    } else choiceOnlyIndexes().filter {
        !elements[it].isSheetCellOnlyChoiceTarget()
    }

    private fun tierMoveIndexes(): List<Int> = when {
        // 全选时处理所有元素；部分选择时只取 isChoice 的元素。
        choiceType == 2 -> elements.indices.toList()
        choiceType == 1 -> elements.indices.filter { elements[it].isChoice }
        selectedIndex in elements.indices -> listOf(selectedIndex)
        else -> emptyList()
    }

    private fun selectedCellIndicesFor(param: ViewParmasBean, elementIndex: Int): List<Int> {
        return if (param.viewType == 117) {
            param.cell.indices
                .filter { param.cell[it].isChoice && !isCellCoveredByPriorSpan(param, it) }
                .ifEmpty {
                    // With no cells marked isChoice, the single selectedCellIndex is used, but
                    // only for the selected element and only if no earlier span covers it.
                    if (elementIndex == selectedIndex && selectedCellIndex in param.cell.indices &&
                        !isCellCoveredByPriorSpan(param, selectedCellIndex)) listOf(selectedCellIndex) else emptyList()
                }
        } else emptyList()
    }

    private fun topBarCellIndicesFor(param: ViewParmasBean, elementIndex: Int): List<Int> {
        return if (param.viewType == 117) {
            param.cell.indices
                .filter { param.cell[it].isChoice }
                .ifEmpty { if (choiceType == 0 && elementIndex == selectedIndex && selectedCellIndex in param.cell.indices) listOf(selectedCellIndex) else emptyList() }
        } else emptyList()
    }

    private fun applySizeConstraints(
        param: ViewParmasBean,
        originWidth: Float,
        originHeight: Float,
    ): Pair<Float, Float> {
        // Scale is floored at 0.01 so every 1/scale limit stays finite, at most 100.
        val safeScale = scale.coerceAtLeast(0.01f)
        val minLimit = 1f / safeScale
        var width = max(minLimit, originWidth)
        var height = max(minLimit, originHeight)
        when (param.viewType) {
            111, 118, 123 -> {
                val b = 2f / safeScale
                return max(b, width) to max(b, height)
            }
            112, 119 -> {
                width = max(param.codeSize / safeScale, width)
                height = max(3f / safeScale, height)
            }
            113, 114, 115, 120, 121, 122, 124 -> {
                if (!isImageEffectType(param.viewType) || param.isLockScale) {
                    // Source sizes are floored at 0.001 so the ratio divisions never divide by
                    // zero.
                    val sourceWidth = param.width.coerceAtLeast(0.001f)
                    val sourceHeight = param.height.coerceAtLeast(0.001f)
                    val widthRatio = width / sourceWidth
                    val heightRatio = height / sourceHeight
                    val widthChanged = abs(width - param.width) > 0.001f
                    val heightChanged = abs(height - param.height) > 0.001f
                    // 按原宽高比缩放，并保证宽高都不小于最小显示尺寸。
                    val ratioBase = if (widthChanged) widthRatio else if (heightChanged) heightRatio else 1f
                    val pixelFloor = 2f / safeScale
                    // The ratio is raised until both sides reach the 2/scale floor, so the aspect
                    // ratio is kept while the floor is met; e.g. a 10x40 source at scale 1 asked
                    // for width 1 gives ratio 0.2, yielding 2x8.
                    val appliedRatio = max(ratioBase, max(pixelFloor / sourceWidth, pixelFloor / sourceHeight))
                    width = sourceWidth * appliedRatio
                    height = sourceHeight * appliedRatio
                } else {
                    val b = 2f / safeScale
                    width = max(b, width)
                    height = max(b, height)
                }
            }
            117 -> {
                // 表格最小尺寸：各边框宽度加上单元格之间的最小间距。
                val tableWidth = (param.col + 1) * param.borderWidth + param.col * 3f / safeScale
                val tableHeight = (param.row + 1) * param.borderWidth + param.row * 3f / safeScale
                width = max(tableWidth, width)
                height = max(tableHeight, height)
            }
            ARC_TYPE_CODE -> {
                // 高度额外预留 10dp。
                val minimumArcSize = 0.1f / safeScale
                width = max(minimumArcSize, width)
                // The extra 10 is multiplied by the display density, so it is converted to pixels.
                height = max(minimumArcSize + context.resources.displayMetrics.density * 10f, height)
            }
            else -> {
                val minElementSize = 2f / safeScale
                width = max(minElementSize, width)
                height = max(minElementSize, height)
            }
        }
        return width to height
    }

}
