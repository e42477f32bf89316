/*
 * Renders one lazy-grid cell for entering a custom template size as two single-line text fields
 * separated by a multiplication sign. Both fields are controlled: their text is read from
 * mainState.width and mainState.height, and each edit is passed to the activity's viewModel
 * through onWidthChanged or onHeightChanged. The shown text therefore changes only when the state
 * read here changes. While a value is empty, a dimmed hint string is laid over that field.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.R
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.model.MainTemplateScreenState

/**
 * 自訂模板尺寸的 grid item：寬度 × 高度 兩個輸入框
 */
class TemplateSizeItem(
    private val mainState: MainTemplateScreenState,
    private val activity: MainTemplateActivity
) {

    @Composable
    operator fun invoke(itemScope: LazyGridItemScope) {
        // A 30 dp height with a 15 dp corner radius makes both ends of the pill fully round,
        // because the radius is half the height.
        Surface(
            modifier = Modifier.height(30.dp),
            shape = RoundedCornerShape(15.dp),
            color = MaterialTheme.colorScheme.background
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) on both boxes splits the space left after the × sign evenly; for a
                // 200 dp row, each field gets half of what remains once the sign's width is taken.
                Box(
                    modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                    contentAlignment = Alignment.Center
                ) {
                    // remember keyed on activity keeps one lambda instance across recompositions
                    // and builds a new one only when a different activity is passed.
                    BasicTextField(
                        value = mainState.width,
                        onValueChange = remember(activity) { { text: String -> activity.viewModel.onWidthChanged(text) } },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle =
                            TextStyle(
                                color = colorResource(R.color.text1),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            ),
                        singleLine = true,
                        cursorBrush = SolidColor(LocalContentColor.current)
                    )
                    // 顯示佔位文字，當 mainState.width 為空時
                    if (mainState.width.isEmpty()) {
                        // Drawn after the field in the same Box, so it sits on top of it; matching
                        // width, size and centring keep the hint where typed text would appear.
                        Text(
                            text = stringResource(com.solnevo.printedit.R.string.customize_width),
                            modifier = Modifier.fillMaxWidth(),
                            color = colorResource(R.color.text3),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // Has no weight, so it keeps its natural width and the two boxes share the rest.
                Text(
                    text = "×",
                    color = colorResource(R.color.text1),
                    fontSize = 14.sp
                )
                Box(
                    modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                    contentAlignment = Alignment.Center
                ) {
                    // Mirrors the width field, reading mainState.height and reporting edits
                    // through onHeightChanged.
                    BasicTextField(
                        value = mainState.height,
                        onValueChange = remember(activity) { { text: String -> activity.viewModel.onHeightChanged(text) } }, // 使用 remember 避免重新創建 lambda
                        modifier = Modifier.fillMaxWidth(),
                        textStyle =
                            TextStyle(
                                color = colorResource(R.color.text1),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            ),
                        singleLine = true,
                        cursorBrush = SolidColor(LocalContentColor.current)
                    )
                    // 顯示佔位文字，當 mainState.height 為空時
                    if (mainState.height.isEmpty()) {
                        // Hidden as soon as mainState.height holds any character, spaces included,
                        // because only isEmpty is checked.
                        Text(
                            text = stringResource(com.solnevo.printedit.R.string.customize_height),
                            modifier = Modifier.fillMaxWidth(),
                            color = colorResource(R.color.text3),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }

}
