/*
 * Renders the printer status card as a grid cell, passing device name, device state, connection
 * flag and print type from the shared screen state to the fragment's PrinterStatusCard. The card's
 * two actions go through the fragment to the Bluetooth and device settings screens.
 */
package com.alsafen.print.activity.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsafen.print.model.HomeScreenState
import com.solnevo.printedit.activity.BlueToothActivity
import com.solnevo.printedit.activity.DeviceSetActivity

class PrinterStatusItem(
    private val fragment: HomeNewFragment,
    private val screenState: State<HomeScreenState>
) {

    @Composable
    operator fun invoke(item: LazyStaggeredGridItemScope) {
        // Leaves the same 5 dp gap above the card that the menu cell uses.
        Spacer(
            modifier = Modifier
                .height(5.dp)
        )

        // Each read of screenState.value registers this cell with the state, so a change to any
        // field recomposes the card.
        fragment.PrinterStatusCard(
            deviceName = screenState.value.deviceName,
            deviceState = screenState.value.deviceState,
            isConnected = screenState.value.isConnected,
            printType = screenState.value.qPrintType,
            onBlueToothClick = {
                fragment.navigateTo(BlueToothActivity::class.java)
            },
            onDeviceSetClick = {
                fragment.navigateTo(DeviceSetActivity::class.java)
            },
            modifier = Modifier
                .padding(horizontal = 5.dp)
        )
    }
}
