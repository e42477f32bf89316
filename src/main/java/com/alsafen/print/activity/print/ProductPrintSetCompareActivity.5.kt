package com.alsafen.print.activity.print

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsafen.print.R
import com.alsafen.print.model.ProductPrintSetViewModel
import com.solnevo.base.base.BaseComposeActivity

class ProductPrintSetCompareActivity : BaseComposeActivity<ProductPrintSetViewModel>() {
    /**
     * Shows four actions in fixed order: template, quantity, scan, add product. Each callback runs
     * on a tap anywhere in its cell.
     */
    @Composable
    private fun ProductActionCard(
        onTemplate: () -> Unit,
        onQuantity: () -> Unit,
        onScan: () -> Unit,
        onAddProduct: () -> Unit
    ) {
        // Fixed 56dp height with zero elevation draws a flat white bar. Items size their height
        // from this.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(14.dp),
            color = Color.White,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ProductActionItem(
                    icon = {
                        Icon(
                            painter = painterResource(id = com.solnevo.printedit.R.drawable.ic_action_template),
                            contentDescription = stringResource(id = R.string.print_action_template),
                            modifier = Modifier.size(22.dp),
                            tint = Color.Unspecified
                        )
                    },
                    label = stringResource(id = R.string.print_action_template),
                    onClick = onTemplate
                )
                ProductActionItem(
                    icon = {
                        Icon(
                            painter = painterResource(id = com.solnevo.printedit.R.drawable.ic_action_quantity),
                            contentDescription = stringResource(id = R.string.print_action_quantity),
                            modifier = Modifier.size(22.dp),
                            tint = Color.Unspecified
                        )
                    },
                    label = stringResource(id = R.string.print_action_quantity),
                    onClick = onQuantity
                )
                ProductActionItem(
                    icon = {
                        Icon(
                            painter = painterResource(id = com.solnevo.printedit.R.drawable.ic_action_scan),
                            contentDescription = stringResource(id = R.string.print_action_scan),
                            modifier = Modifier.size(22.dp),
                            tint = Color.Unspecified
                        )
                    },
                    label = stringResource(id = R.string.print_action_scan),
                    onClick = onScan
                )
                ProductActionItem(
                    icon = {
                        Icon(
                            painter = painterResource(id = com.solnevo.printedit.R.drawable.ic_action_add_product),
                            contentDescription = stringResource(id = R.string.print_action_add),
                            modifier = Modifier.size(22.dp),
                            tint = Color.Unspecified
                        )
                    },
                    label = stringResource(id = R.string.print_action_add),
                    onClick = onAddProduct
                )
            }
        }
    }

    @Composable
    private fun RowScope.ProductActionItem(
        label: String,
        onClick: () -> Unit,
        icon: @Composable () -> Unit
    ) {
        // weight(1f) gives each of the four items an equal quarter of the row, so this must be
        // called inside a Row. Because clickable comes before padding, the tap area and ripple
        // cover the padding too, filling the whole cell.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable(onClick = onClick)
                .padding(top = 7.dp, bottom = 5.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            icon()
            // With maxLines = 1 a long label is cut rather than wrapped, so the layout fits in
            // 56dp: 44dp after padding, minus the 22dp icon and 12sp line, leaves about 10dp of
            // gap.
            Text(
                text = label,
                color = colorResource(id = com.solnevo.printedit.R.color.text1),
                fontSize = 11.sp,
                lineHeight = 12.sp,
                maxLines = 1
            )
        }
    }
}
