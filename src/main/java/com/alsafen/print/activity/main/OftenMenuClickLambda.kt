/*
 * Click handler for one frequently used menu entry that passes the fragment's host activity and
 * the menu's id to MenuUtil.toMenuId.
 */
package com.alsafen.print.activity.main

import com.alsafen.print.bean.utils.MenuUtil
import com.solnevo.printedit.bean.OftenMenuBean

/**
     * 常用菜单
     */
        internal class OftenMenuClickLambda(
    private val fragment: HomeNewFragment,
    private val menu: OftenMenuBean,
) : () -> Unit {
    override fun invoke() {
                            // requireActivity throws when the fragment is not attached, so invoke
                            // must run only while it is.
                            MenuUtil.toMenuId(
                                fragment.requireActivity(),
                                menu.id
                            )
    }
}
