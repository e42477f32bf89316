package com.alsafen.print.model

import com.solnevo.base.base.UiEvent
import com.solnevo.printedit.bean.PrintUserBean

/** 导航到其他 Activity */
data class NavigateToUserActivity(
    val activityType: Int,
    val user: PrintUserBean? = null
) : UiEvent()
