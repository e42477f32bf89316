package com.solnevo.printedit.activity

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.printedit.R
import com.solnevo.printedit.model.StyleSetViewModel

/**
 * Screen for editing print styles, built from bordered rows that share one height and shape.
 */
class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {

    @Composable
    private fun StyleCard(topPadding: Dp, content: @Composable ColumnScope.() -> Unit) {
        // Shared white card with a 5dp rounded border, stacked below the previous card by
        // topPadding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topPadding)
                .background(Color.White, RoundedCornerShape(5.dp))
                .border(1.dp, colorResource(R.color.line3), RoundedCornerShape(5.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }

    /**
     * Read-only row: the title on the left and the current value right-aligned, cut to one line
     * with an ellipsis.
     */
    @Composable
    private fun StyleTextRow(
        title: String,
        value: String,
        hint: String,
        topPadding: Dp,
        onClick: () -> Unit,
        onClear: () -> Unit
    ) {
        // Clicking anywhere on the 55dp row calls onClick; the clear icon has its own onClear
        // handler inside the row.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topPadding)
                .height(55.dp)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(5.dp),
            color = Color.White,
            border = BorderStroke(1.dp, colorResource(R.color.line3))
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyleTitle(title)
                // Shows the hint in the secondary color while no value is set
                Text(
                    text = value.ifBlank { hint },
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp),
                    color = colorResource(if (value.isBlank()) R.color.text2 else R.color.text1),
                    fontSize = 15.sp,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The clear action is only shown while a value is set, so an empty row never
                // offers to clear.
                RowIcon(visible = value.isNotBlank(), onClear = onClear)
            }
        }
    }

    @Composable
    private fun StyleInputRow(
        title: String,
        value: String,
        hint: String,
        topPadding: Dp,
        keyboardType: KeyboardType,
        onValueChange: (String) -> Unit
    ) {
        // Editable counterpart of StyleTextRow: same 55dp bordered surface, but not clickable,
        // since input goes through the field in the content.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topPadding)
                .height(55.dp),
            shape = RoundedCornerShape(5.dp),
            color = Color.White,
            border = BorderStroke(1.dp, colorResource(R.color.line3))
        ) {
            // No unit label and zero spacing, so the field sits directly after the title;
            // keyboardType picks the soft keyboard for the field.
            StyleInputRowContent(
                title = title,
                value = value,
                hint = hint,
                keyboardType = keyboardType,
                unit = null,
                spacing = 0.dp,
                onValueChange = onValueChange
            )
        }
    }

}
