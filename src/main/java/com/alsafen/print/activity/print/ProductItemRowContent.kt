/*
 * Draws one product row in Compose: an edit icon, the product name and code, the activity's
 * quantity editor, and a delete icon. The instance holds only the bean and callbacks given at
 * construction and keeps no state of its own. Every tap is passed on through a callback. The
 * quantity shown is read from bean.printQty each time invoke() composes, so a change shows only
 * after the caller composes the row again.
 */
package com.alsafen.print.activity.print

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alsafen.print.R
import com.solnevo.printedit.bean.ProductBean

/**
 * The constructor takes the bean and every callback once, so a new instance is needed to show
 * another product or use other handlers.
 */
class ProductItemRowContent(
    private val onClick: () -> Unit,
    private val onEdit: () -> Unit,
    private val activity: ProductPrintSetCompareActivity,
    private val bean: ProductBean,
    private val onMinus: () -> Unit,
    private val onPlus: () -> Unit,
    private val onQtyChanged: (Int) -> Unit,
    private val onDelete: () -> Unit
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example row(),
     * from inside a composition.
     */
    @Composable
    operator fun invoke() {

        // The heightIn minimum of 56 dp, combined with IntrinsicSize.Min, sizes the row to its
        // tallest child. That lets the edit box's fillMaxHeight span the full row height. A tap on
        // the edit or delete icon goes to that icon's own clickable, not to the row's onClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .heightIn(min = 56.dp)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧编辑图标
            Box(
                modifier = Modifier
                    .width(52.dp)
                    .fillMaxHeight()
                    .clickable { onEdit() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.mipmap.icon_product_edit),
                    contentDescription = stringResource(id = R.string.edit_product),
                    modifier = Modifier.size(25.dp)
                )
            }


            // 中间：商品名称 + 编码
            Column(modifier = Modifier
                .weight(1f)
                .padding(vertical = 10.dp)) {
                // A null name shows as empty. Because softWrap is false, the text breaks only at
                // explicit newlines, so the second allowed line is used only when goodsName
                // contains one, and longer text is cut with an ellipsis.
                Text(
                    text = bean.goodsName ?: "",
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 12.sp,

                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines =2
                )

                Spacer(modifier = Modifier.height(1.dp))
                // A null code shows as empty text, kept to one ellipsized line.
                Text(
                    text = bean.code?:"",
                    color = colorResource(com.solnevo.printedit.R.color.text2),
                    fontSize = 11.sp,

                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines =1
                )
            }

            // Spacers of 5 dp on each side separate the quantity editor from the name column and
            // the delete icon.
            Spacer(Modifier.width(5.dp))

            // 右侧数量编辑
            activity.ProductQuantityEditor(bean.printQty, onMinus, onPlus, onQtyChanged)

            // The delete icon has no content description, so accessibility services get no label
            // for it. Its click area is just its 25 dp square.
            Spacer(Modifier.width(5.dp))

            // 右侧垃圾桶图标
            Image(
                painter = painterResource(R.mipmap.icon_prouduct_del),
                contentDescription = null,
                modifier = Modifier
                    .size(25.dp, 25.dp)
                    .clickable { onDelete() }
            )

            // A 10 dp trailing gap keeps the delete icon off the row's end edge.
            Spacer(Modifier.width(10.dp))
        }
    }
}
