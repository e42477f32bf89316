/*
 * Generic only in name: compare casts both arguments to PQCanvasView.SelectedInfo, so other types
 * throw ClassCastException.
 */
package com.solnevo.print.pqcanvas

import kotlin.comparisons.compareValues

// 按元素上边界（bounds[1]）排序
class PQCanvasViewSetAverageVComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as PQCanvasView.SelectedInfo).element.bounds[1], (b as PQCanvasView.SelectedInfo).element.bounds[1])
    }
}
