/*
 * Shows one editable field of an Excel row as a column: the field name above a row that holds a
 * single-line text box and a scan button. The composable is stateless. It displays field.comment
 * and sends every edit to onCommentChange, so the caller must store the new text and pass back an
 * updated field before the box shows it. The scan button only calls onScan, and putting a scanned
 * value into the field is left to the caller.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.printedit.R
import com.solnevo.printedit.model.ExcelEditFieldUiState

/**
 * One field of the Excel row editor: the column name, its editable value and a scan button that
 * fills the value from a barcode.
 */
@Composable
fun ExcelEditFieldItem(
    field: ExcelEditFieldUiState,
    onCommentChange: (String) -> Unit,
    onScan: () -> Unit,
) {
    // The background is applied before the padding, so the 15dp and 8dp insets are painted white
    // too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 15.dp, vertical = 8.dp)
    ) {
        // The name colour comes from the base module's text1 resource, not from this module's R.
        Text(text = field.name, color = colorResource(com.solnevo.base.R.color.text1), fontSize = 14.sp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text box all the width left over after the icon button, so the
            // button keeps its size on narrow rows.
            OutlinedTextField(
                value = field.comment,
                onValueChange = onCommentChange,
                modifier = Modifier.weight(1f),
                singleLine = true
            )
            // The 24dp icon sits inside IconButton's own touch target, and a tap only calls
            // onScan.
            IconButton(onClick = onScan) {
                Icon(
                    painter = painterResource(R.drawable.ic_action_scan),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}
