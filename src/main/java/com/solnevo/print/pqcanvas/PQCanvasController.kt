/*
 * Holds the editable parameter list plus an undo/redo history of snapshots made of new
 * ViewParmasBean objects filled through copyFrom. saveToHistory should run after each change, and
 * once for the starting state, because undo never steps before the first snapshot. undo and redo
 * refill listViewParams in place and return that same list, or null when there is nowhere to move.
 */
package com.solnevo.print.pqcanvas

import com.solnevo.sdk.Bean.ViewParmasBean

class PQCanvasController {
    var listViewParams = mutableListOf<ViewParmasBean>()
    private val historyStack = ArrayList<List<ViewParmasBean>>()
    /**
     * -1 means no snapshot yet; otherwise the index of the snapshot that listViewParams currently
     * matches.
     */
    private var historyPointer = -1

    fun saveToHistory() {
        val snapshot = listViewParams.map { p ->
            val copy = ViewParmasBean()
            copy.copyFrom(p)
            copy
        }
        // 如果当前不在栈顶，删除指针后方的所有快照
        if (historyPointer < historyStack.size - 1) {
            // Saving after undos drops the redo branch: with five snapshots and pointer 2, indices
            // 4 and 3 go and the new snapshot lands at 3.
            for (i in historyStack.size - 1 downTo historyPointer + 1) {
                historyStack.removeAt(i)
            }
        }
        historyStack.add(snapshot)
        historyPointer = historyStack.size - 1
        // 限制最大 50 步
        if (historyStack.size > 50) {
            historyStack.removeAt(0)
            historyPointer--
        }
    }

    fun undo(): List<ViewParmasBean>? {
        if (historyStack.isEmpty()) return null
        // Index 0 is the oldest state kept, so undo stops there and returns null.
        if (historyPointer > 0) {
            historyPointer--
            val snapshot = historyStack[historyPointer]
            listViewParams.clear()
            listViewParams.addAll(snapshot.map { p ->
                val copy = ViewParmasBean()
                copy.copyFrom(p)
                copy
            })
            return listViewParams
        }
        return null
    }

    fun redo(): List<ViewParmasBean>? {
        // On an empty stack both sides are -1, so redo returns null.
        if (historyPointer < historyStack.size - 1) {
            historyPointer++
            val snapshot = historyStack[historyPointer]
            listViewParams.clear()
            listViewParams.addAll(snapshot.map { p ->
                val copy = ViewParmasBean()
                copy.copyFrom(p)
                copy
            })
            return listViewParams
        }
        return null
    }
}
