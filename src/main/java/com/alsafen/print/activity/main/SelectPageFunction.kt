/*
 * Adapts MainViewModel.selectPage into an (Int) -> Unit callback, passing the page index on
 * unchanged.
 */
package com.alsafen.print.activity.main

import com.alsafen.print.model.MainViewModel

internal class SelectPageFunction(private val viewModel: MainViewModel) : (Int) -> Unit {
    override fun invoke(value: Int) {
        viewModel.selectPage(value)
    }
}
