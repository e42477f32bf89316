package com.solnevo.printedit.activity

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.printedit.R
import com.solnevo.printedit.model.ExcelListItem
import com.solnevo.printedit.model.ExcelListItemType

@Composable
private fun ExcelFileItem(
    item: ExcelListItem,
    onClick: () -> Unit,
    onPreviewClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 5.dp, end = 15.dp)
            .height(70.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(5.dp),
        color = colorResource(com.solnevo.base.R.color.white),
        border = BorderStroke(1.dp, colorResource(R.color.line3)),
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(R.mipmap.icon_excel),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 15.dp)
                    .size(35.dp),
            )
            // The weight of 1f makes the title take whatever width is left, so the fixed-size
            // icons on each side are never pushed off the row; long titles wrap to two lines and
            // then end in an ellipsis.
            Text(
                text = if (item.dataFile == "product_data") {
                    stringResource(R.string.product_list)
                } else {
                    item.title
                },
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f),
                color = colorResource(R.color.text2),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            ImageAction(R.mipmap.icon_item_sel, onPreviewClick)
            Row(
                modifier = Modifier
                    .width(51.dp)
                    .height(50.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Rows of type PROVIDER_DATA never show the divider or the delete action, but this
                // 51dp box is always laid out, so the preview icon stays in the same place on
                // every row.
                if (item.type != ExcelListItemType.PROVIDER_DATA) {
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(30.dp)
                            .background(colorResource(R.color.line3)),
                    )
                    ImageAction(R.mipmap.icon_del, onDeleteClick)
                }
            }
        }
    }
}

@Composable
private fun ImageAction(icon: Int, onClick: () -> Unit) {
    // Modifier order matters here. The clip comes before clickable, so the ripple stays inside the
    // circle. The padding comes after, so the whole 50dp circle takes touches while the drawn icon
    // is 24dp (50 - 2 × 13).
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier
            .size(50.dp)
            .clip(RoundedCornerShape(25.dp))
            .clickable(onClick = onClick)
            .padding(13.dp),
    )
}

@Composable
fun PrimaryActionButton(text: String, height: Int, onClick: () -> Unit) {
    // The clip and background come before clickable, so the pressed ripple keeps the rounded
    // shape. Height is given in dp, and the outer padding adds 30dp of vertical space on top of
    // it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp)
            .height(height.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(colorResource(R.color.color4))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = colorResource(R.color.text1),
            fontSize = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
