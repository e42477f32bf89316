/*
 * Draws a modal single-line text-input dialog from an InputDialogState in one of two looks:
 * EDIT_TEXT_DIALOG, or any other style. Nothing is drawn unless state.show is true. The typed text
 * lives only in this composable. It is seeded from state.initialValue, and only the positive
 * button hands it back, through positiveAction. The negative button runs negativeAction and then
 * dismissAction. The code never writes to the state, so the caller must clear show to close the
 * dialog.
 */
package com.solnevo.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.solnevo.base.R
import com.solnevo.base.utils.stringResource

@Composable
fun InputDialogContent(state: InputDialogState) {
    // Returning before any remember call drops the dialog and its remembered text from
    // composition, so reopening starts from initialValue again.
    if (!state.show) return

    val dialogStyle = state.style
    val isEditTextDialogStyle = dialogStyle == InputDialogStyle.EDIT_TEXT_DIALOG
    // The text survives recompositions and is reset to initialValue whenever that key changes. A
    // null initialValue gives an empty field.
    var textFieldValue by remember(state.initialValue, state.show) {
        mutableStateOf(TextFieldValue(state.initialValue.orEmpty()))
    }

    // A system dismiss (back press or tap outside) calls only dismissAction, never negativeAction.
    // If dismissAction is null, show stays true and the dialog stays up. The edit-text style turns
    // off the platform default width and decorFitsSystemWindows, so the width comes from the
    // Surface below instead.
    Dialog(
        onDismissRequest = { state.dismissAction?.invoke() },
        properties = DialogProperties(
            usePlatformDefaultWidth = !isEditTextDialogStyle,
            decorFitsSystemWindows = !isEditTextDialogStyle
        )
    ) {
        // Fills the window width. In the edit-text style, 20dp side padding keeps it off the
        // screen edges, and the corners are 10dp instead of 15dp.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (isEditTextDialogStyle) {
                        Modifier.padding(horizontal = 20.dp)
                    } else {
                        Modifier
                    }
                ),
            shape = RoundedCornerShape(if (isEditTextDialogStyle) 10.dp else 15.dp),
            color = Color.Companion.White
        ) {
            Column {
                // A null title drops the row. The fixed 45dp or 47dp height plus wrapContentHeight
                // centres the text vertically inside that band.
                state.title?.let { titleRes ->
                    Text(
                        text = stringResource(titleRes),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(if (isEditTextDialogStyle) 45.dp else 47.dp)
                            .wrapContentHeight(Alignment.CenterVertically),
                        color = colorResource(R.color.text1),
                        fontSize = if (isEditTextDialogStyle) 16.sp else 17.sp,
                        fontWeight = if (isEditTextDialogStyle) FontWeight.Bold else FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }

                // This divider belongs to the non-edit style only and is drawn even when there is
                // no title.
                if (!isEditTextDialogStyle) {
                    HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.line3))
                }

                state.message?.let { messageRes ->
                    Text(
                        text = stringResource(messageRes),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 25.dp, vertical = 8.dp),
                        color = colorResource(R.color.text1),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start
                    )
                }

                // The input strip has the same fixed height as the title and button rows. Only the
                // non-edit style fills it with the b1 background and insets the field by 10dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (isEditTextDialogStyle) 45.dp else 47.dp)
                        .then(
                            if (isEditTextDialogStyle) {
                                Modifier
                            } else {
                                Modifier.background(colorResource(R.color.b1))
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The field and the hint share this centred Box. The hint comes later, so it
                    // is laid over the same spot as the field.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = if (isEditTextDialogStyle) 0.dp else 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The field is single-line, so there is no wrapping, and the keyboard type
                        // comes straight from state.keyboardType.
                        BasicTextField(
                            value = textFieldValue,
                            onValueChange = { textFieldValue = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = colorResource(R.color.text1),
                                fontSize = 15.sp,
                                textAlign = TextAlign.Center
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = state.keyboardType
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(colorResource(R.color.color4))
                        )

                        // The hint shows only while the field is empty and disappears with the
                        // first typed character. A null hint shows nothing.
                        if (textFieldValue.text.isEmpty()) {
                            state.hint?.let { hintRes ->
                                Text(
                                    text = stringResource(hintRes),
                                    modifier = Modifier.fillMaxWidth(),
                                    style = TextStyle(
                                        color = colorResource(R.color.text3),
                                        fontSize = 15.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }
                    }
                }

                HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.line3))

                // When no button text is given, the buttons fall back to the shared confirm and
                // cancel strings.
                val positiveButtonTextRes = state.positiveButtonText ?: R.string.str_confirm
                val negativeButtonTextRes = state.negativeButtonText ?: R.string.str_cancel

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (isEditTextDialogStyle) 45.dp else 47.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The negative button appears if either an action or a custom label is set.
                    // For example, a label with a null negativeAction gives a button that only
                    // calls dismissAction. When both are null, the positive button is the only
                    // weighted child and takes the whole row.
                    val showNegativeButton =
                        state.negativeAction != null || state.negativeButtonText != null

                    if (showNegativeButton) {
                        // negativeAction runs before dismissAction, so the caller sees the cancel
                        // before the close.
                        TextButton(
                            onClick = {
                                state.negativeAction?.invoke()
                                state.dismissAction?.invoke()
                            },
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                        ) {
                            Text(
                                text = stringResource(negativeButtonTextRes),
                                color = colorResource(
                                    if (isEditTextDialogStyle) {
                                        R.color.text1
                                    } else {
                                        R.color.text2
                                    }
                                ),
                                fontSize = if (isEditTextDialogStyle) 15.sp else 17.sp
                            )
                        }
                    }

                    if (showNegativeButton) {
                        // This is a 1dp separator. In the non-edit style the 15dp vertical padding
                        // comes before background, so in the 47dp row the drawn line is 47 - 30 =
                        // 17dp tall. The edit-text style draws the full 45dp.
                        Spacer(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(1.dp)
                                .then(
                                    if (isEditTextDialogStyle) {
                                        Modifier
                                    } else {
                                        Modifier.padding(vertical = 15.dp)
                                    }
                                )
                                .background(colorResource(R.color.line3))
                        )
                    }

                    // The positive button sends the current text, possibly "", to positiveAction
                    // without checking it, and does not call dismissAction. Closing is left to the
                    // caller.
                    TextButton(
                        onClick = {
                            state.positiveAction?.invoke(textFieldValue.text)
                        },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    ) {
                        Text(
                            text = stringResource(positiveButtonTextRes),
                            color = colorResource(R.color.color4),
                            fontSize = if (isEditTextDialogStyle) 15.sp else 17.sp
                        )
                    }
                }
            }
        }
    }
}
