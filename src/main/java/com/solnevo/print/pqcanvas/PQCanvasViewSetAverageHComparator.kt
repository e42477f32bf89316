/*
 * Generic only in name: compare casts both arguments to PQCanvasView.SelectedInfo, so other types
 * throw ClassCastException.
 */
package com.solnevo.print.pqcanvas

import kotlin.comparisons.compareValues

// 按元素左边界（bounds[0]）排序
class PQCanvasViewSetAverageHComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as PQCanvasView.SelectedInfo).element.bounds[0], (b as PQCanvasView.SelectedInfo).element.bounds[0])
    }
}
