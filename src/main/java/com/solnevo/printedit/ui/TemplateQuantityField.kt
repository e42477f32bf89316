/*
 * Shows one template's quantity as a centered, single-line numeric text box and reports each edit
 * upward as a number.
 */
package com.solnevo.printedit.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.solnevo.base.R
import com.solnevo.print.bean.SavePrintStyleBean

private class TemplateQuantityField(
    private val template: SavePrintStyleBean,
    private val onSetTemplateQuantity: (Int) -> Unit,
) {
    /**
     * The field keeps the typed text while it is empty or matches printNum; otherwise what is shown
     * is printNum.toString() from the template.
     */
    @Composable operator fun invoke() {
        // This is seeded once from printNum on first composition; since remember has no key, a
        // different template shown in the same slot does not reset it.
        var text by remember { mutableStateOf(template.printNum.toString()) }
        // Example: printNum is 3 and the user types 30. The callback gets 30, but the box keeps
        // showing 3 until printNum reads 30.
        BasicTextField(
            value = if (text.isEmpty() || text.toIntOrNull() == template.printNum) text else template.printNum.toString(),
            onValueChange =
                remember(onSetTemplateQuantity) {
                    { quantity: String ->
                        text = quantity
                        // Empty or non-numeric text reports 1, yet an empty box still displays
                        // empty, so clearing the box sends 1 without showing it.
                        onSetTemplateQuantity(quantity.toIntOrNull() ?: 1)
                    }
                },
            modifier = Modifier.fillMaxWidth().wrapContentHeight(Alignment.CenterVertically),
            textStyle =
                TextStyle(
                    color = colorResource(R.color.text1),
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
    }
}
