package com.alsafen.print.model

import android.graphics.Bitmap
import com.solnevo.base.base.BaseEvent
import com.solnevo.sdk.Bean.ViewParmasBean

/**
 * Events of the product print settings screen.
 */
sealed class ProductPrintSetEvent : BaseEvent() {

    /** Signals that printing is being prepared. */
    object PreparePrintEvent : ProductPrintSetEvent()

    /** Template size plus its layers. */
    data class UpdateTicketViewEvent(
        val width: Int,
        val height: Int,
        val viewList: List<ViewParmasBean>
    ) : ProductPrintSetEvent()

    /** Background image, frame image and layers. */
    data class UpdateTicketAssetsEvent(
        val bgBitmap: Bitmap?,
        val frameBitmap: Bitmap?,
        val viewList: List<ViewParmasBean>
    ) : ProductPrintSetEvent()

    /** Printing finished with [entryCount] entries. */
    data class PrintCompletedEvent(val entryCount: Int) : ProductPrintSetEvent()
}
