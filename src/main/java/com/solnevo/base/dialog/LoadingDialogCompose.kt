/*
 * Renders a loading card from a LoadingDialogState, showing an optional title, then either a
 * determinate linear bar or an indeterminate spinner, then a message, and last an optional
 * full-width cancel row that calls onCancelClick. The function keeps no state of its own, so what
 * it draws depends only on the state and callback passed in. To change what is shown, pass a new
 * state.
 */
package com.solnevo.base.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.R
import kotlin.ranges.coerceIn

@Composable
fun LoadingDialogContent(
    state: LoadingDialogState,
    onCancelClick: () -> Unit = {}
) {
    Surface(
        modifier = Modifier.padding(horizontal = 30.dp),
        shape = RoundedCornerShape(16.dp),
        color = Color.White,
        elevation = 8.dp
    ) {
        // The outer Column puts the padded content above the cancel row, so the divider and button
        // span the card's full width instead of sitting inside the 30dp padding.
        Column {
            Column(
                modifier = Modifier
                    .padding(30.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                    // 标题
                if (!state.title.isNullOrEmpty()) {
                    // A null or empty title drops both the text and its 10dp spacer, so the
                    // indicator sits at the top of the card.
                    Text(
                        text = state.title,
                        color = colorResource(R.color.text1),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }

                    // 进度条或加载动画
                if (state.showProgress) {
                    // The bar's value is the ratio of progress to maxProgress, clamped to 0..1:
                    // with the default max of 100, progress 30 gives 0.3, and progress 150 gives
                    // 1.5, which is clamped to a full bar.
                    LinearProgressIndicator(
                        progress = (state.progress.toFloat() / state.maxProgress).coerceIn(0f, 1f),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp),
                        color = colorResource(R.color.text1),
                        backgroundColor = colorResource(R.color.color6)
                    )
                } else {
                    // When showProgress is false, progress and maxProgress are ignored and an
                    // indeterminate spinner is shown instead.
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = colorResource(R.color.text1),
                        strokeWidth = 4.dp
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                // 消息文本
                Text(
                    text = state.message,
                    color = colorResource(R.color.text1),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            }


            // 底部按钮
            if (!state.cancelButtonText.isNullOrEmpty()) {
                // The divider and button appear only when cancelButtonText is non-empty; without
                // it the card ends at the message.
                Divider(
                    color = colorResource(R.color.line3),
                    thickness = 1.dp
                )
                // The clickable modifier comes after the 45dp height and before wrapContentHeight,
                // so the whole 45dp row takes taps while the text is centred vertically inside it.
                Text(
                    text = state.cancelButtonText,
                    color = colorResource(R.color.text1),
                    fontSize = 15.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp)
                        .clickable(onClick = onCancelClick)
                        .wrapContentHeight(Alignment.CenterVertically),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
