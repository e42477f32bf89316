/*
 * Defines the one-off UI events for print setup: log saving, ticket view and data updates, print
 * preparation, job start and finish, and messages. Each nested type extends UiEvent directly
 * rather than this sealed class.
 */
package com.solnevo.printedit.model

import android.graphics.Bitmap
import com.solnevo.base.base.UiEvent
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.sdk.Bean.ViewParmasBean

// 打印状态
sealed class PrintSetEvent : UiEvent() {
    data class SaveLogEvent(
        val bgBitmap: Bitmap?,
        val data: SavePrintStyleBean,
        val num: Int
    ) : UiEvent()

    data class UpdateTicketViewEvent(
        val bgBitmap: Bitmap?,
        val width: Int,
        val height: Int
    ) : UiEvent()

    data class UpdateTicketDataListEvent(val viewList: List<ViewParmasBean>) : UiEvent()

    /**
     * 准备和初始化打印任务。
     * @param homePage 起始页码。
     * @param pageCountToPrint 要打印的标签总数。
     * @param copiesPerPage 每标签（或每项）打印的份数。
     * @param totalSets 打印的总套数。
     */
    data class PrepareAndInitiatePrintEvent(
        val homePage: Int,
        val pageCountToPrint: Int,
        val copiesPerPage: Int,
        val totalSets: Int
    ) : UiEvent()


    /**
     * 打印流程开始。
     */
    object PrintJobStartedEvent : UiEvent()


    /**
     * 打印作业结束（成功或失败）。
     * @param success 表示打印流程是否成功完成。
     */
    data class PrintJobFinishedEvent(val success: Boolean) : UiEvent()


    /**
     * messageResId is an Android string resource id. isError defaults to true, so a success
     * message must pass false explicitly.
     */
    data class ShowPrintResultMessageEvent(val messageResId: Int, val isError: Boolean = true) : UiEvent()

    /**
     * Carries literal text, unlike ShowPrintResultMessageEvent, which carries a resource id.
     */
    data class ShowTip(val ss: String) : UiEvent()


}
