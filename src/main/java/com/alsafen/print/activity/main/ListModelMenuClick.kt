/*
 * Click callback that opens a menu chosen by the current listModel: 0, 1 and 2 each map to a fixed
 * id, and any other value does nothing.
 */
package com.alsafen.print.activity.main

import androidx.compose.runtime.State

import com.alsafen.print.bean.utils.MenuUtil
import com.alsafen.print.model.HomeScreenState

/**
 * 按列表模式跳转到对应菜单。
 */
class ListModelMenuClick(
    private val fragment: HomeNewFragment,
    private val screenState: State<HomeScreenState>,
) : Function0<Unit> {

    override fun invoke() {
        when (screenState.value.listModel) {
            0 -> MenuUtil.toMenuId(fragment.requireActivity(), "3")
            1 -> MenuUtil.toMenuId(fragment.requireActivity(), "4")
            2 -> MenuUtil.toMenuId(fragment.requireActivity(), "2")
        }
    }
}
