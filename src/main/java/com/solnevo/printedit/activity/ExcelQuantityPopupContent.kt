/*
 * Draws a popup body for picking a quantity: a centred title, a stepper row with minus, a small
 * numeric text field and plus, then a Cancel and Confirm row. All three stepper controls read and
 * write the one MutableState<String> the caller passes in, so every edit lands in the caller's
 * state at once and Compose redraws the field. Typing keeps at most three digits and the buttons
 * clamp to 0 through 999, so edits made here leave a digit string of up to three characters, or an
 * empty one. Cancel only calls onDismiss. Confirm hands the current string to onConfirm.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.printedit.R

/**
 * Holds the popup's inputs, and invoking the instance like a function draws it, so callers use it
 * as a composable; the value must be a MutableState so that writes from the buttons and the field
 * trigger recomposition.
 */
internal class ExcelQuantityPopupContent(
    private val title: String,
    private val value: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val onConfirm: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = 11.dp
                ),
            color = colorResource(id = R.color.text1),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )
        // A half-dp line that separates the title from the stepper row; a matching line below the
        // stepper separates it from the actions.
        HorizontalDivider(
            thickness = 0.5f.dp,
            color = colorResource(id = R.color.line3)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(colorResource(id = R.color.b1)),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "−",
                modifier = Modifier
                    .size(44.dp)
                    .clickable(role = androidx.compose.ui.semantics.Role.Button) {
                        // Text that is empty or not a number counts as 0, and the result never
                        // goes below 0. For example "5" becomes "4", "0" stays "0", "" becomes
                        // "0", and "007" becomes "6", so leading zeros are dropped.
                        value.value = (value.value.toIntOrNull() ?: 0)
                            .minus(1)
                            .coerceAtLeast(0)
                            .toString()
                    }
                    .padding(top = 4.dp),
                color = colorResource(id = R.color.text1),
                fontSize = 26.sp,
                textAlign = TextAlign.Center
            )
            // The field shows the shared state directly, so a change from the minus or plus button
            // appears here on the next recomposition. The three-character limit in the filter
            // matches the 999 cap on the plus button. Pasting "12a34" is filtered to "1234" and
            // then cut to "123".
            BasicTextField(
                value = value.value,
                onValueChange = { input ->
                    // Digits only, at most three of them
                    value.value = input
                        .filter { it.isDigit() }
                        .take(3)
                },
                modifier = Modifier
                    .width(49.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.White)
                    .padding(
                        horizontal = 0.dp,
                        vertical = 3.dp
                    )
                    .semantics {
                        // Screen readers announce the field by the popup title, because the field
                        // has no visible label of its own.
                        contentDescription = title
                    },
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text1),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(id = R.color.color4))
            )
            Text(
                text = "+",
                modifier = Modifier
                    .size(44.dp)
                    .clickable(role = androidx.compose.ui.semantics.Role.Button) {
                        // Unparsed text again counts as 0, and the result is held at 999 or less.
                        // For example "" becomes "1", "12" becomes "13", and "999" stays "999".
                        value.value = (value.value.toIntOrNull() ?: 0)
                            .plus(1)
                            .coerceAtMost(999)
                            .toString()
                    }
                    .padding(top = 4.dp),
                color = colorResource(id = R.color.text1),
                fontSize = 26.sp,
                textAlign = TextAlign.Center
            )
        }
        HorizontalDivider(
            thickness = 0.5f.dp,
            color = colorResource(id = R.color.line3)
        )
        // Each action takes an equal half of the row because both have weight 1f, and a short
        // vertical line between them divides the two halves.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Edits were already written into the shared state as they happened, and dismissing
            // does not restore the earlier value.
            Text(
                text = stringResource(id = R.string.cancel),
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onDismiss)
                    .padding(vertical = 8.dp),
                color = colorResource(id = R.color.text1),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier
                    .width(0.5f.dp)
                    .height(19.dp)
                    .background(colorResource(id = R.color.line3))
            )
            Text(
                text = stringResource(id = R.string.excel_confirm),
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // Passes the raw string, which can be empty if the user cleared the field;
                        // any parsing to a number is left to the callback.
                        onConfirm(value.value)
                    }
                    .padding(vertical = 8.dp),
                color = colorResource(id = R.color.color4),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
    }
}
