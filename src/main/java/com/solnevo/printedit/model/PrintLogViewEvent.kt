package com.solnevo.printedit.model

import com.solnevo.base.base.UiEvent
import com.solnevo.print.bean.SavePrintStyleBean

/**打印记录页面事件*/
sealed class PrintLogViewEvent : UiEvent() {
    //跳转到编辑
    data class NavigateToEdit(val style: SavePrintStyleBean) : PrintLogViewEvent()
    //返回
    data object NavigateBack : PrintLogViewEvent()
    //通知滚动监听加载完成
    data object NotifyScrollListenerLoadFinished : PrintLogViewEvent()
}
