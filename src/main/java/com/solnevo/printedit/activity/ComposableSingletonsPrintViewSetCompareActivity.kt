package com.solnevo.printedit.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Holds single shared instances of the composable lambdas used by the compare settings screen.
 */
internal object ComposableSingletonsPrintViewSetCompareActivity {
    /**
     * Trailing content of a setting row.
     */
    internal val trailingNextArrow: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = com.solnevo.print.R.drawable.icon_next),
            contentDescription = null,
            modifier = Modifier
                .size(width = 30.dp, height = 20.dp)
        )
    }

    /**
     * "Next" arrow shown at the end of a setting row.
     */
    internal val nextArrow: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = com.solnevo.print.R.drawable.icon_next),
            contentDescription = null,
            modifier = Modifier
                .size(width = 30.dp, height = 20.dp)
        )
    }
}
