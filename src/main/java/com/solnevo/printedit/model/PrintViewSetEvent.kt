/*
 * Closed set of event payloads extending BaseEvent; because the parent is sealed, a when over it
 * can cover all four cases without an else branch.
 */
package com.solnevo.printedit.model

import android.graphics.Bitmap
import com.solnevo.base.base.BaseEvent
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.sdk.Bean.ViewParmasBean

sealed class PrintViewSetEvent : BaseEvent() {
    /**
     * Data-class equality compares viewList element by element, so two events with equal lists
     * count as equal.
     */
    data class UpdateTicketViewEvent(
        val width: Int,
        val height: Int,
        val viewList: MutableList<ViewParmasBean>
    ) : PrintViewSetEvent()

    data class SaveLogEvent(
        val bgBitmap: Bitmap?,
        val data: SavePrintStyleBean,
        val num: Int
    ) : PrintViewSetEvent()

    data class UpdateTicketDataListEvent(
        val bgBitmap: Bitmap?,
        val viewList: MutableList<ViewParmasBean>
    ) : PrintViewSetEvent()

    /**
     * The four print counts are stored as given, and nothing here checks them for zero or negative
     * values.
     */
    data class PrepareAndInitiatePrintEvent(
        val homePage: Int,
        val pageCountToPrint: Int,
        val copiesPerPage: Int,
        val totalSets: Int
    ) : PrintViewSetEvent()
}
