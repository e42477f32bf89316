package com.solnevo.printedit.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.printedit.R
import com.solnevo.printedit.model.StyleSetViewModel

class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {

    /**
     * 通用样式设置行组件
     *
     * @param title: 左侧标题文本
     * @param label: 样式描述文本
     * @param value: 当前值的字符串表示
     * @param onValueChange: 参数值改变时的回调
     * @param onDecrease: 点击减少按钮时的回调
     * @param onIncrease: 点击增加按钮时的回调
     */
    @Composable
    private fun StepInputRow(
        title: String,
        label: String,
        value: String,
        onValueChange: (String) -> Unit,
        onDecrease: () -> Unit,
        onIncrease: () -> Unit,
    ) {
        // At a height of 55dp the row leaves room around the 30dp step control, which is centred
        // vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 标题
            StyleTitle(title)
            Text(
                text = label,
                fontSize = 10.sp,
                color = colorResource(R.color.text3)
            )
            // Weight 1f takes all the width left over, pushing the step control to the right edge
            // whatever the title and label lengths are.
            Spacer(modifier = Modifier.weight(1f))

            // 输入控制
            StepBox(
                content = {
                    StepInputContent(value, onValueChange)
                },
                onDecrease = onDecrease,
                onIncrease = onIncrease,
            )


        }

    }

    /**
     * Lays out the decrease button, the caller's content and the increase button in that fixed
     * order.
     */
    @Composable
    private fun StepBox(
        content: @Composable RowScope.() -> Unit,
        onDecrease: () -> Unit,
        onIncrease: () -> Unit,
    ) {
        // The fixed 100dp width holds two 30dp buttons, so the middle content gets about 40dp (100
        // - 30 - 30) and must fit there or be pushed past the buttons.
        Row(
            modifier = Modifier
                .width(100.dp)
                .height(30.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 减少按钮
            StepButton("-", onClick = onDecrease)

            // 中间输入框
            content()

            // 增加按钮
            StepButton("+", onClick = onIncrease)
        }
    }

    @Composable
    private fun StepButton(label: String, onClick: () -> Unit) {
        // Background and border use the same 5dp rounded shape so the white fill stays inside the
        // outline; clickable comes last, so the tap area is the whole 30dp square.
        Box(
            modifier = Modifier
                .size(30.dp)
                .background(Color.White, shape = RoundedCornerShape(5.dp))
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.line2),
                    shape = RoundedCornerShape(5.dp)
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = label,
                fontSize = 15.sp,
                color = colorResource(R.color.text1),
                textAlign = TextAlign.Center
            )
        }
    }
}
