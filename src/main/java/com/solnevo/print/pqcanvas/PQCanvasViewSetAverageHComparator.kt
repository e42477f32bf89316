package com.solnevo.print.pqcanvas

import kotlin.comparisons.compareValues

// 按元素左边界（bounds[0]）排序
class PQCanvasViewSetAverageHComparator<T> : Comparator<T> {
    /**
     * Casts both arguments to SelectedInfo, so it only works on lists of that type; sorts by left
     * edge.
     */
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as PQCanvasView.SelectedInfo).element.bounds[0], (p1 as PQCanvasView.SelectedInfo).element.bounds[0])
    }
}
