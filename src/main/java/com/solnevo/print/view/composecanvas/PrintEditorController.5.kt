package com.solnevo.print.view.composecanvas

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.solnevo.print.view.composecanvas.elements.ElementRenderers
import com.solnevo.sdk.Bean.ViewParmasBean
import kotlin.math.max

class PrintEditorController(
    private val resolver: PrintContentResolver
) {
    private val elements: SnapshotStateList<ViewParmasBean> = mutableStateListOf()

    fun updateSelectedDataType(value: Int) {
        updateSelectedContentTarget(
            cell = {
            val currentContent = contentText.orEmpty()
            dataType = value
            if (value == 1) {
                contentStart = currentContent
                contentText = normalizeSequenceBase(currentContent, stepVolume)
            } else {
                contentText = resolver.getResolvedCellText(this, true)
            }
            },
            block = {
            val currentContent = contentText.orEmpty()
            dataType = value
            if (value == 1) {
                contentStart = currentContent
                contentText = normalizeSequenceBase(currentContent, stepVolume)
            } else {
                contentText = resolver.getResolvedText(this, true)
                // Only dataType 2 on a page-image element reloads the photo, and a missing image
                // falls back to a placeholder bitmap so originalPhoto is never left null here.
                if (value == 2 && isJavaPageImageType(viewType)) {
                    originalPhoto = resolver.getImageAt(printPage) ?: placeholderBitmap()
                }
            }
            syncBarcodeDerivedState(this)
            }
        )
    }

    fun updateSelectedStep(step: Int) {
        updateSelectedContentTarget(
            cell = {
            stepVolume = step
            contentText = resolver.getResolvedCellText(this, false)
            },
            block = {
            stepVolume = step
            contentText = resolver.getResolvedText(this, false)
            syncBarcodeDerivedState(this)
            }
        )
    }

    fun updateSelectedFieldName(field: String) {
        updateSelectedContentTarget(
            cell = {
            fieldName = field
            contentText = resolver.getResolvedCellText(this, true)
            },
            block = {
            fieldName = field
            contentText = resolver.getResolvedText(this, true)
            syncBarcodeDerivedState(this)
            }
        )
    }

    fun updateSelectedFieldIds(field: String) {
        updateSelectedContentTarget(
            cell = {
            fieldId = field
            contentText = resolver.getResolvedCellText(this, true)
            },
            block = {
            fieldId = field
            contentText = resolver.getResolvedText(this, true)
            syncBarcodeDerivedState(this)
            }
        )
    }

    fun updateSelectedPrefix(prefix: String) {
        updateSelectedContentTarget(
            cell = {
            dataPrefix = prefix
            syncResolvedCellText(this, true)
            },
            block = {
            dataPrefix = prefix
            syncResolvedParamText(this, true)
            }
        )
    }

    fun updateSelectedSuffix(suffix: String) {
        updateSelectedContentTarget(
            cell = {
            dataSuffix = suffix
            syncResolvedCellText(this, true)
            },
            block = {
            dataSuffix = suffix
            syncResolvedParamText(this, true)
            }
        )
    }

    /**
     * Only view types 113 and 122 accept a level here, while setCorrectLevel stores the level for
     * any type and resyncs only QR2 types.
     */
    fun updateSelectedCorrectLevel(level: Int) {
        updateElement(selectedIndex) {
            if (viewType == 113 || viewType == 122) {
                this.level = level
                syncBarcodeDerivedState(this)
            }
        }
    }

    fun setCorrectLevel(level: Int) {
        updateElement(selectedIndex) {
            this.level = level
            if (isQr2Type(viewType)) {
                syncBarcodeDerivedState(this)
            }
        }
    }

    fun updateSelectedCoding(coding: Int) {
        updateElement(selectedIndex) {
            if (isBarcodeType(viewType)) {
                this.coding = coding
                // The content is normalized for the new coding before the barcode state is
                // rebuilt, so the text already fits that coding when the sync runs.
                contentText = ElementRenderers.normalizeBarcodeContent(
                    coding,
                    contentText.orEmpty()
                )
                syncBarcodeDerivedState(this)
            }
        }
    }

    fun updateSelectedTextLocation(location: Int) {
        updateElement(selectedIndex) {
            if (isBarcodeType(viewType)) {
                textLocation = location
                syncBarcodeDerivedState(this)
            }
        }
    }

    fun updateSelectedDateFormat(format: String) {
        updateElement(selectedIndex) {
            // Date and time settings apply only to view type 123. Each change recomputes the
            // time-derived state.
            if (viewType == 123) {
                dateFormat = format
                syncTimeDerivedState(this)
            }
        }
    }

    fun updateSelectedTimeFormat(format: String) {
        updateElement(selectedIndex) {
            if (viewType == 123) {
                timeFormat = format
                syncTimeDerivedState(this)
            }
        }
    }

    fun updateSelectedOffset(value: Int) {
        updateElement(selectedIndex) {
            if (viewType == 123) {
                offset = value
                syncTimeDerivedState(this)
            }
        }
    }

    fun updateSelectedHourOffset(value: Int) {
        updateElement(selectedIndex) {
            if (viewType == 123) {
                hourOffset = value
                syncTimeDerivedState(this)
            }
        }
    }

    fun updateSelectedMinuteOffset(value: Int) {
        updateElement(selectedIndex) {
            if (viewType == 123) {
                minOffset = value
                syncTimeDerivedState(this)
            }
        }
    }

    fun updateSelectedSecondOffset(value: Int) {
        updateElement(selectedIndex) {
            if (viewType == 123) {
                secondOffset = value
                syncTimeDerivedState(this)
            }
        }
    }

    fun updateSelectedColorType(value: Int) {
        updateElement(selectedIndex) {
            if (isImageEffectType(viewType)) {
                colorType = value
            }
        }
    }

    fun updateSelectedColorSize(value: Int) {
        updateElement(selectedIndex) {
            if (isImageEffectType(viewType)) {
                colorSize = value
            }
        }
    }

    fun updateSelectedRow(row: Int) {
        updateElement(selectedIndex) {
            // Row and column counts are clamped to at least 1. The cells are then grown or shrunk,
            // the sheet size is recomputed from the cell dimensions and merged cells are
            // normalized, in that order, because each step reads the result of the one before.
            this.row = max(1, row)
            ensureSheetCells(this, normalizeDimensions = false)
            syncSheetSizeFromCellDimensions(this)
            normalizeSheetMergedState(this)
        }
    }

    fun updateSelectedCol(col: Int) {
        updateElement(selectedIndex) {
            this.col = max(1, col)
            ensureSheetCells(this, normalizeDimensions = false)
            syncSheetSizeFromCellDimensions(this)
            normalizeSheetMergedState(this)
        }
    }

    fun updateSelectedColCell(position: Int, width: Float) {
        updateElement(selectedIndex) {
            // An out-of-range position changes no width, but the sheet size is still recomputed.
            if (position in colWidth.indices) {
                colWidth[position] = width
            }
            syncSheetSizeFromCellDimensions(this)
        }
    }

    fun updateSelectedRowCell(position: Int, height: Float) {
        updateElement(selectedIndex) {
            if (position in rowHeight.indices) {
                rowHeight[position] = height
            }
            syncSheetSizeFromCellDimensions(this)
        }
    }

    fun updateSelectedBorderWidth(value: Float) {
        updateElement(selectedIndex) {
            // A negative border width is clamped to 0. For sheets (117) the border affects the
            // size and merges, so both are recomputed.
            borderWidth = value.coerceAtLeast(0f)
            if (viewType == 117) {
                syncSheetSizeFromCellDimensions(this)
                normalizeSheetMergedState(this)
            }
        }
    }

    fun updateSelectedInterval(value: Float) {
        updateElement(selectedIndex) {
            // Interval is stored only for types 210 and 116, clamped to at least 0. stype holds
            // the shape for 210 and the line style for 116.
            if (viewType == 210 || viewType == 116) {
                interval = value.coerceAtLeast(0f)
            }
        }
    }

    fun updateSelectedFill(value: Boolean) {
        updateElement(selectedIndex) {
            if (viewType == 210) {
                fill = value
            }
        }
    }

    fun updateSelectedShape(value: Int) {
        updateElement(selectedIndex) {
            if (viewType == 210) {
                stype = value
            }
        }
    }

    fun updateSelectedLineStyle(value: Int) {
        updateElement(selectedIndex) {
            if (viewType == 116) {
                stype = value
            }
        }
    }

    fun setViewWH(width: Int, height: Int) {
        setViewWH(selectedIndex, width, height)
    }

    fun setViewWH(index: Int, width: Int, height: Int) {
        setViewSize(index, width.toFloat(), height.toFloat())
    }

    private fun setViewSize(index: Int, width: Float, height: Float) {
        updateElement(index) {
            applyJavaResize(this, width, height)
        }
        // Listeners are told the selection size even when the index was invalid and nothing
        // changed.
        notifySelectionSize()
    }

    fun setViewXY(index: Int, x: Float, y: Float) {
        moveElementTo(index, x, y, recordHistory = true)
    }

    /**
     * History is off by default so that group moves in setALLViewXY do not record one entry per
     * element. A single snapshot is taken at the end instead.
     */
    private fun moveElementTo(index: Int, x: Float, y: Float, recordHistory: Boolean = false) {
        updateElement(index, recordHistory) {
            this.x = x
            this.y = y
        }
    }

    fun setALLViewXY(dx: Float, dy: Float) {
        // With no multi-selection, a locked target shows a toast and returns before any snapshot
        // is recorded. In a multi-selection, locked elements are skipped silently.
        if (!isChoice()) {
            val target = selectedIndex
            if (target in elements.indices && elements[target].isLock) {
                showLockedToastIfNeeded()
                return
            }
            if (target in elements.indices) {
                moveElementTo(
                    target,
                    elements[target].x + dx,
                    elements[target].y + dy
                )
            }
        } else {
            selectedIndexes().forEach { index ->
                val element = elements[index]
                if (!element.isLock) {
                    moveElementTo(
                        index,
                        element.x + dx,
                        element.y + dy
                    )
                }
            }
        }
        // The snapshot is recorded even when no element moved, for example when the selected index
        // is out of range.
        recordSnapshot()
    }

    fun setViewX(index: Int, x: Float) {
        if (index in elements.indices) {
            // Only one axis changes here. The other coordinate is read from the element's current
            // position, and the move is recorded in history.
            val element = elements[index]
            moveElementTo(
                index,
                x,
                element.y,
                recordHistory = true
            )
        }
    }

    fun setViewY(index: Int, y: Float) {
        if (index in elements.indices) {
            val element = elements[index]
            moveElementTo(
                index,
                element.x,
                y,
                recordHistory = true
            )
        }
    }

}
