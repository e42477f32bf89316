/*
 * A compact stepper control lays out a minus button, a small centered numeric text field and a
 * plus button in one row. The field shows the caller's value string and reports each edit through
 * onValueChanged, while the buttons only invoke onMinus and onPlus. The caller therefore owns the
 * number, any parsing and any bounds, and must pass the updated string back for the display to
 * change.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun NumberEditor(value: String, onMinus: () -> Unit, onPlus: () -> Unit, onValueChanged: (String) -> Unit, readOnly: Boolean = false, enabled: Boolean = true) {
    // Enabled draws text in text1 and disabled in text3; this color is shared by the field text
    // and the disabled icon tints.
    val textColor = colorResource(if (enabled) com.solnevo.base.R.color.text1 else com.solnevo.base.R.color.text3)

    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        IconButton(modifier = Modifier.size(30.dp).padding(5.dp), onClick = onMinus, enabled = enabled) {
            // Enabled icons use the theme's onSurface, while disabled ones reuse text3, so the
            // whole control greys out together.
            Icon(Icons.Filled.Remove, tint = if (enabled) MaterialTheme.colorScheme.onSurface else textColor, contentDescription = "减少")
        }

        Surface(modifier = Modifier.size(33.dp, 22.dp), shape = RoundedCornerShape(6.dp), color = colorResource(id = com.solnevo.printedit.R.color.b1)) {
            // Disabling forces readOnly, so no typing is possible even when readOnly is false. The
            // Number keyboard type is only a hint, and onValueChanged can still receive non-digit
            // text.
            BasicTextField(modifier = Modifier.fillMaxWidth().wrapContentHeight(align = Alignment.CenterVertically), value = value, enabled = enabled, readOnly = readOnly || !enabled, onValueChange = onValueChanged, textStyle = TextStyle(color = textColor, fontSize = 11.sp, textAlign = TextAlign.Center), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
            // A grey "1" placeholder is drawn over the field only while the value is empty. It is
            // purely visual, so the value itself stays empty.
            if (value.isEmpty()) {
                Text(text = "1", modifier = Modifier.fillMaxWidth().wrapContentHeight(align = Alignment.CenterVertically), style = TextStyle(color = colorResource(com.solnevo.base.R.color.text3), fontSize = 11.sp, textAlign = TextAlign.Center))
            }
        }

        // Mirrors the minus button's size, padding and enabled rule.
        IconButton(modifier = Modifier.size(30.dp).padding(5.dp), onClick = onPlus, enabled = enabled) {
            Icon(Icons.Filled.Add, tint = if (enabled) MaterialTheme.colorScheme.onSurface else textColor, contentDescription = "增加")
        }
    }
}
