package com.alsafen.print.activity.print

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsafen.print.model.ProductPrintSetViewModel
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.printedit.R
import com.solnevo.printedit.activity.NumberEditor
import com.solnevo.printedit.bean.ProductBean
import kotlin.text.toIntOrNull

class ProductPrintSetCompareActivity : BaseComposeActivity<ProductPrintSetViewModel>() {

    @Composable
    private fun ProductItemRow(
        bean: ProductBean,
        isSelected: Boolean,
        onClick: () -> Unit,
        onAddClick: () -> Unit,
        onReduceClick: () -> Unit,
        onDelClick: () -> Unit,
        onCopyClick: () -> Unit,
        onNumChanged: (Int) -> Unit,
    ) {
        // A border is drawn only for the selected row.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(15.dp),
            color = Color.White,
            border = if (isSelected) BorderStroke(1.dp, colorResource(R.color.line2)) else null,
        ) {
            // Local to this row. It only controls whether the name wraps past one line.
            var expand by remember { mutableStateOf(false) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Here padding comes before clickable, so the 15dp margin around the name does not
                // respond to taps.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(15.dp)
                        .clickable(onClick = onClick),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = bean.name,
                            style = MaterialTheme.typography.labelLarge,
                            maxLines = if (expand) Int.MAX_VALUE else 1,
                            modifier = Modifier.weight(1f),
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Icon(
                            painter = painterResource(
                                if (expand) R.drawable.icon_up else R.drawable.icon_down,
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .clickable(
                                    onClick = { expand = !expand },
                                ),
                        )
                    }
                }
                Spacer(modifier = Modifier.width(10.dp))
                // The clickable comes before padding, so the touch target includes the padding.
                // The 15dp icon gets a 45dp by 55dp tap area.
                Icon(
                    painter = painterResource(R.drawable.icon_copy),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = onCopyClick)
                        .padding(15.dp, 20.dp)
                        .size(15.dp),
                )
                Spacer(modifier = Modifier.width(10.dp))
                Icon(
                    painter = painterResource(R.drawable.icon_del),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                onDelClick()
                            },
                        )
                        .padding(15.dp, 20.dp)
                        .size(15.dp),
                )
                ProductQuantityEditor(bean.num, onAddClick, onReduceClick) {
                    onNumChanged(it)
                }
                Spacer(modifier = Modifier.width(15.dp))
            }
        }
    }

    @Composable
    internal fun ProductQuantityEditor(num: Int, onAddClick: () -> Unit, onReduceClick: () -> Unit, onNumChanged: (Int) -> Unit) {
        // Keyed on num so the text resets whenever the count changes from outside (plus, minus, or
        // a different bean). While num stays the same, the typed text, even an empty one, is kept
        // as is.
        val memorizedResult = remember(num) {
            mutableStateOf(num.toString())
        }
        NumberEditor(
            memorizedResult.value,
            onAddClick,
            onReduceClick,
            remember(memorizedResult, onNumChanged) {
                { str ->
                    // Keep only the digits; report the number once it parses
                    val digits = str.orEmpty().filter { it.isDigit() }
                    memorizedResult.value = digits
                    // Non-digits are dropped first, so "12a3" reports 123. An empty field or a
                    // digit run beyond Int range parses to null, so no callback fires and bean.num
                    // keeps its old value while the field still shows the digits. Leading zeros
                    // stay on screen, so "007" shows as typed but reports 7.
                    digits.toIntOrNull()?.also {
                        onNumChanged(it)
                    }
                    // The explicit Unit makes the lambda return Unit rather than the Int? produced
                    // by the also chain.
                    Unit
                }
            },
        )
    }

    @Composable
    private fun BottomActionBar(
        modifier: Modifier = Modifier,
        onQuickSearchClick: () -> Unit,
        onConfirmClick: () -> Unit,
    ) {
        // The caller's modifier is applied first, so it sits outside this bar's padding and fixed
        // 46dp height.
        Row(
            modifier = Modifier
                .then(modifier)
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .padding(bottom = 10.dp)
                .height(46.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Center,
        ) {
            Surface(
                modifier = Modifier
                    .size(46.dp)
                    .clickable(onClick = onQuickSearchClick),
                shape = CircleShape,
                color = Color.White,
                border = BorderStroke(1.dp, colorResource(R.color.line3)),
            ) {
            }
            Spacer(modifier = Modifier.width(10.dp))
            Button(
                onClick = onConfirmClick,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                shape = RoundedCornerShape(25.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.color4),
                    contentColor = Color.White,
                ),
            ) {
                Text(
                    text = "新增",
                    fontSize = 16.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }

}
