/*
 * Renders a modal tip dialog driven by a TipDialogState: nothing appears unless its show flag is
 * set. When shown, a rounded white card holds an optional bold title, an optional centered message
 * and a bottom row of one or two buttons. The state supplies texts as resource ids or a ready
 * message string, plus callbacks, and this composable only reads it. Every way of closing, whether
 * an outside dismiss request or a button press, runs dismissAction, and a button runs its own
 * action first.
 */
package com.solnevo.base.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.solnevo.base.R
import com.solnevo.base.utils.stringResource

@Composable
fun TipDialogContent(state: TipDialogState) {
    // Returning early composes no Dialog at all, and nothing here sets show to false, so the
    // dialog stays up until the state's owner turns show off.
    if (!state.show) return

    Dialog(
        onDismissRequest = { state.dismissAction?.invoke() },
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            shape = RoundedCornerShape(10.dp),
            color = colorResource(R.color.white),
        ) {
            Column(modifier = Modifier.padding(top = 10.dp)) {
                // A null title leaves out the header Text entirely, so the message starts right
                // under the card's 10dp top padding.
                state.title?.let { titleRes ->
                    Text(
                        text = stringResource(titleRes),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(35.dp)
                            .padding(bottom = 10.dp),
                        color = colorResource(R.color.text1),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }

                // A ready string in messageStr takes priority over the message resource id. The
                // resource is formatted with messageFormatArgs spread as varargs. If both are
                // null, no message Text is drawn.
                val messageString = state.messageStr
                    ?: state.message?.let { stringResource(it, *state.messageFormatArgs.toTypedArray()) }
                if (messageString != null) {
                    Text(
                        text = messageString,
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 120.dp)
                            .heightIn(max = 500.dp)
                            .padding(start = 25.dp, top = 15.dp, end = 25.dp, bottom = 25.dp),
                        color = colorResource(R.color.text1),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                    )
                }

                HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.line3))

                // Button cases: with neither text set, one confirm button appears. With only the
                // negative text set, there is no positive button. With both set, two buttons sit
                // side by side.
                val positiveText: Int? = state.positiveButtonText
                    ?: if (state.negativeButtonText == null) R.string.str_confirm else null
                val negativeText: Int? = state.negativeButtonText

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each button runs its own action before dismissAction, so the action still
                    // sees the state as it was while the dialog was showing.
                    if (negativeText != null) {
                        TextButton(
                            onClick = {
                                state.negativeAction?.invoke()
                                state.dismissAction?.invoke()
                            },
                            modifier = Modifier.weight(1f),
                        ) {
                            Text(
                                text = stringResource(negativeText),
                                color = colorResource(R.color.text1),
                                fontSize = 15.sp,
                            )
                        }
                    }

                    // The separator is drawn only when both buttons exist, so a single button has
                    // no stray line beside it.
                    if (positiveText != null && negativeText != null) {
                        // A HorizontalDivider given full height and 1dp width acts as a vertical
                        // line across the 45dp button row.
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(1.dp),
                            color = colorResource(R.color.line3),
                        )
                    }

                    if (positiveText != null) {
                        TextButton(
                            onClick = {
                                state.positiveAction?.invoke()
                                state.dismissAction?.invoke()
                            },
                            modifier = Modifier.weight(1f),
                        ) {
                            Text(
                                text = stringResource(positiveText),
                                color = colorResource(R.color.color4),
                                fontSize = 15.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}
