/*
 * Zero-argument click callback that passes its captured style item to the fragment view model's
 * print handler.
 */
package com.alsafen.print.activity.main

import com.solnevo.print.bean.SavePrintStyleBean

/**
 * 打印样式的点击回调。
 */
class PrintStyleClick(
    private val fragment: HomeNewFragment,
    private val item: SavePrintStyleBean,
) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.onPrintStyleClick(item)
    }
}
