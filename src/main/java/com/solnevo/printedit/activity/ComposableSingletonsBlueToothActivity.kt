/*
 * Holds two fixed composable lambdas for the Bluetooth screen: a list header text and a button
 * label. Each is stored as a val, so one instance is created once and reused on every
 * recomposition.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R

internal object `ComposableSingletons$BlueToothActivityKt` {
    /**
     * The LazyItemScope receiver means this can only be used as the content of a lazy list item.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(id = R.string.select_bluetooth),
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 4.dp),
            color = colorResource(id = R.color.text3), fontSize = 14.sp
        )
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, which lay their content
     * out in a Row.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.search_again), fontSize = 15.sp)
    }
}
