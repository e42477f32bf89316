/*
 * Returns a composable lambda for the content of the bottom bar print button. It shows a centered
 * label whose text and color depend on the template state and the print flag, plus a small
 * fixed-color badge pinned to the top end corner. The flag is a plain Ref, not Compose state, so a
 * change to it alone does not trigger recomposition.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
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
import kotlin.jvm.internal.Ref

@Composable
internal fun LocalTemplateActivityBottomBarPrintButton(modelState: TemplateState, isOnPrint: Ref.BooleanRef)  =
    @Composable {
            // The DEFAULT state shows the batch printing label; every other state shows the start
            // print label.
            val printBtnText = if (modelState == TemplateState.DEFAULT) stringResource(R.string.batch_printing) else stringResource(id = R.string.start_print)
            // The label is white when printing is flagged or the state is DEFAULT, and the muted
            // text3 color otherwise.
            val printBtnColor = if (isOnPrint.element || modelState == TemplateState.DEFAULT) Color.White else colorResource(id = com.solnevo.base.R.color.text3)
            Box(Modifier, contentAlignment = Alignment.TopStart) {
                Text(
                    text = printBtnText,
                    Modifier.align(Alignment.Center),
                    color = printBtnColor,
                    fontSize = 11.sp
                )
                Surface(
                    color = Color(0xFFFCCD95),
                    shape = RoundedCornerShape(topEnd = 15.dp, bottomStart = 15.dp),
                    modifier = Modifier
                        .size(width = 35.dp, height = 14.dp)
                        .align(Alignment.TopEnd),
                ) {}
            }
        }
