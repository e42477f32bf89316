/*
 * Row content for the connect button that draws the text given at construction as a single Text at
 * 15sp.
 */
package com.alsafen.print.activity.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
     * 连接按钮文本
     */
        internal class ConnectButtonTextLambda(private val text: String) {
    @Composable
    operator fun invoke(scope: RowScope) {
            Text(
                text = text,
                fontSize = 15.sp
            )
    }
}
