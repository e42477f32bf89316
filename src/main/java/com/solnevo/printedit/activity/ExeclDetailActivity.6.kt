package com.solnevo.printedit.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.printedit.R

// A row with a checkbox, a tappable quantity label that opens a popup, and a divider.
// ExcelQuantityPopup is declared in another part of this file.
@Composable
private fun QuantityCell(
    text: String,
    value: String,
    checked: Boolean,
    height: Dp,
    description: String,
    emphasize: Boolean = false,
    onToggle: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Popup visibility is kept per cell and survives recomposition; it is not saved across
    // configuration changes.
    val showPopup = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .width(86.dp)
            .height(height),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Toggling the checkbox opens the popup when the row becomes checked and closes it when
        // unchecked, so the quantity is asked for at the moment of selection.
        Box(
            modifier = Modifier
                .width(36.dp)
                .fillMaxHeight()
                .toggleable(
                    value = checked,
                    role = Role.Checkbox,
                    onValueChange = {
                        onToggle()
                        showPopup.value = it
                    },
                )
                .semantics { contentDescription = description },
            contentAlignment = Alignment.CenterEnd,
        ) {
            // Null description because the enclosing toggleable Box already carries the semantics;
            // Unspecified tint keeps the drawable's own colours.
            Icon(
                painter = painterResource(
                    if (checked) R.drawable.ic_excel_checked else R.drawable.ic_excel_unchecked
                ),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified,
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable(role = Role.Button) {
                    // Tapping the label never unchecks a row; it only checks an unchecked one
                    // before opening the popup, so editing a quantity always leaves the row
                    // selected.
                    if (!checked) onToggle()
                    showPopup.value = true
                },
            contentAlignment = Alignment.Center,
        ) {
            Box {
                Text(
                    text = text,
                    color = colorResource(R.color.text1),
                    fontSize = 14.sp,
                    fontWeight = if (emphasize) FontWeight.Medium else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )

                // The popup sits in the same inner Box as the label so it is placed relative to
                // the text, not the whole row.
                if (showPopup.value) {
                    // Both dismiss and confirm close the popup; confirm reports the new value
                    // first, so the caller sees it before the popup leaves composition.
                    ExcelQuantityPopup(
                        title = stringResource(if (emphasize) R.string.excel_edit_all_copies else R.string.excel_edit_copies),
                        value = value,
                        onDismiss = { showPopup.value = false },
                        onConfirm = {
                            onConfirm(it)
                            showPopup.value = false
                        },
                    )
                }
            }
        }
        // A 0.5 dp vertical divider separates this cell from the next.
        Box(
            modifier = Modifier
                .width(0.5.dp)
                .fillMaxHeight()
                .background(colorResource(R.color.line3))
        )
    }
}
