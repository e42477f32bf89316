package com.solnevo.printedit.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.view.BaseSwitch
import com.solnevo.printedit.R
import com.solnevo.printedit.model.StyleSetViewModel

/**
 * Style settings screen whose rows share a 55dp height, 15dp start padding and 15sp text.
 */
class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {

    @Composable
    private fun StyleInputRowContent(
        title: String,
        value: String,
        hint: String,
        keyboardType: KeyboardType,
        unit: String?,
        paddingEnd: Dp,
        onValueChange: (String) -> Unit
    ) {
        // Fixed 55dp height matches SwitchRow so input rows and switch rows line up in one list;
        // paddingEnd lets callers leave room for a trailing icon.
        Row(
            Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(start = 15.dp, end = paddingEnd, top = 0.dp, bottom = 0.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
        ) {
            StyleTitle(title)
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
                textStyle = TextStyle(
                    color = colorResource(R.color.text1),
                    fontSize = 15.sp,
                    textAlign = TextAlign.End,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(R.color.color4)),
                decorationBox = { innerTextField ->
                    // 输入为空时显示提示文字
                    Box(contentAlignment = Alignment.CenterEnd) {
                        if (value.isEmpty()) {
                            Text(
                                text = hint,
                                color = colorResource(R.color.text3),
                                fontSize = 15.sp,
                            )
                        }
                        // The hint is drawn before the inner field in the same CenterEnd box, so
                        // the cursor sits over the hint at the right edge while the value is
                        // empty.
                        innerTextField()
                    }
                }
            )

            // Whether or not a unit is given, this slot is always 30dp wide, so text fields in
            // rows with and without a unit end at the same x position.
            unit?.let {
                Text(
                    modifier = Modifier.width(30.dp),
                    text = unit,
                    color = colorResource(R.color.text3),
                    fontSize = 15.sp,
                )
            } ?: run {
                Spacer(modifier = Modifier.width(30.dp))
            }
        }
    }

    // Compose 组件：标题
    @Composable
    private fun StyleTitle(title: String) {
        Text(
            text = title,
            color = colorResource(R.color.text1),
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // Compose 组件：右侧图标
    @Composable
    private fun RowIcon(showDelete: Boolean, onClick: () -> Unit) {
        if (showDelete) {
            Image(
                painter = painterResource(R.drawable.icon_edit_mydel),
                contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .height(20.dp)
                    .clickable(onClick = onClick)
                    .padding(3.dp)
            )
        } else {
            // The arrow icon has no click handler, so onClick is ignored when showDelete is false;
            // only the delete icon reacts to taps.
            Image(
                painter = painterResource(com.solnevo.print.R.drawable.icon_next1),
                contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .height(20.dp)
                    .padding(4.dp)
            )
        }
    }

    // Compose 组件：分割线
    @Composable
    private fun DividerLine() {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.dp)
                .height(1.dp)
                .background(colorResource(R.color.line3))
        )
    }

    // Compose 组件：开关行
    @Composable
    private fun SwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(horizontal = 15.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
        ) {
            StyleTitle(title)
            // The weighted spacer pushes the switch to the right edge whatever the title length.
            Spacer(modifier = Modifier.weight(1f))
            BaseSwitch(checked, onCheckedChange, text = title)
        }
    }

}
