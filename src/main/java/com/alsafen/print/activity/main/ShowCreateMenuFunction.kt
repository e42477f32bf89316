/*
 * Wraps MainViewModel.showCreateMenu as a no-argument callback that forwards every call.
 */
package com.alsafen.print.activity.main

import com.alsafen.print.model.MainViewModel

internal class ShowCreateMenuFunction(private val viewModel: MainViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.showCreateMenu()
    }
}
