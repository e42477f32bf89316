/*
 * Renders the bottom bar's print label, whose text and color depend on the template state and the
 * print flag. In DEFAULT state it shows the batch-printing text in white, with a small corner
 * badge on top. In any other state it shows the start-print text, which is white only while
 * isOnPrint is true and the text3 color otherwise.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R
import com.solnevo.printedit.ui.TemplateState

/**
 * 底部栏打印按钮。
 */
@Composable
fun CloudTemplateListBottomBarPrintButton(modelState: TemplateState, isOnPrint: Boolean) {
    Box(modifier = Modifier) {
        // Text and color are chosen separately, for example non-DEFAULT with isOnPrint false gives
        // start_print in text3, while DEFAULT always gives white whatever isOnPrint is.
        Text(
            text = if (modelState == TemplateState.DEFAULT) stringResource(R.string.batch_printing) else stringResource(
                R.string.start_print
            ),
            modifier = Modifier.align(Alignment.Center),
            color = if (isOnPrint || modelState == TemplateState.DEFAULT) Color.White else colorResource(
                com.solnevo.base.R.color.text3
            ),
            fontSize = 11.sp
        )
        // The badge is emitted after the text, so it draws above it, and only in DEFAULT state.
        if (modelState == TemplateState.DEFAULT) {
            // A fixed 35 by 14 dp surface pinned to the box's top-end, with only its top-end and
            // bottom-start corners rounded.
            Surface(
                modifier = Modifier
                    .size(width = 35.dp, height = 14.dp)
                    .align(Alignment.TopEnd),
                shape = RoundedCornerShape(topEnd = 15.dp, bottomStart = 15.dp),
                color = Color(0xFFFCCD95)
            ) {
                // wrapContentSize centers the fixed label inside the badge's fixed size.
                Text(
                    text = "多模板",
                    modifier = Modifier.wrapContentSize(Alignment.Center),
                    color = Color.White,
                    fontSize = 8.sp
                )
            }
        }
    }
}
