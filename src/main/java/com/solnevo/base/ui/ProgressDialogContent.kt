/*
 * Renders a dialog from a ProgressDialogState, and nothing at all while show is false. The state
 * decides which indicator appears, which message is shown and whether a stop button follows. The
 * back key and outside taps are switched by its two cancel flags. Both the stop button and
 * dismissal only call the actions the state supplies.
 */
package com.solnevo.base.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.solnevo.base.R
import com.solnevo.base.utils.stringResource

/**
 * Progress dialog drawn from its state: a spinner, or a bar of progress out of maxProgress, the
 * message and, when asked for, a stop button.
 */
@Composable
fun ProgressDialogContent(state: ProgressDialogState) {
    if (!state.show) return

    // Outside taps with isCancelOnTouchOutside true still reach dismissAction only when
    // isCancellable is true.
    Dialog(
        onDismissRequest = { if (state.isCancellable) state.dismissAction?.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = state.isCancellable,
            dismissOnClickOutside = state.isCancelOnTouchOutside,
        ),
    ) {
        Surface(shape = RoundedCornerShape(10.dp), color = colorResource(R.color.white)) {
            Column(
                modifier = Modifier.widthIn(min = 120.dp).padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A maxProgress of 0 or less keeps the spinner, so the division below never has a
                // zero divisor. Progress 30 of 120 fills a quarter of the bar.
                if (state.showProgress && state.maxProgress > 0) {
                    LinearProgressIndicator(progress = { state.progress.toFloat() / state.maxProgress })
                } else {
                    CircularProgressIndicator()
                }
                // A resource id in message wins over messageStr; null or empty text shows no line
                // at all.
                val message = state.message?.let { stringResource(it) } ?: state.messageStr
                if (!message.isNullOrEmpty()) {
                    Text(
                        text = message,
                        modifier = Modifier.padding(top = 12.dp),
                        color = colorResource(R.color.text1),
                        fontSize = 14.sp,
                    )
                }
                if (state.showStopButton) {
                    TextButton(onClick = { state.stopAction?.invoke() }) {
                        // Without stopButtonText, the button reads str_cancel.
                        Text(text = state.stopButtonText?.let { stringResource(it) } ?: stringResource(R.string.str_cancel))
                    }
                }
            }
        }
    }
}
