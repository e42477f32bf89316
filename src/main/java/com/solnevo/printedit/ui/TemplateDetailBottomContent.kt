/*
 * Shows a bottom sheet for one template: a header with an icon, the template's name and size, and
 * a delete button, followed by a list of menu actions. TemplateDetailBottomContent composes
 * nothing while visible is false. Each menu row first runs the item's own action and then calls
 * onDismissRequest, so the sheet asks to close after any action. The header's delete button is
 * wired to onCancel.
 */
package com.solnevo.printedit.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.solnevo.base.data.MenuData
import com.solnevo.base.ui.PopupItemView
import com.solnevo.base.utils.stringResource
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R


/**
 * Shared size for the top handle icon and the delete icon inside the header button.
 */
private val iconSize20 = 20.dp

@OptIn(ExperimentalMaterial3Api::class)
private val sheetDragHandle: @Composable () -> Unit = {
	BottomSheetDefaults.DragHandle(
		width = 40.dp, height = 4.dp, shape = RoundedCornerShape(10.dp), color = colorResource(R.color.line3)
	)
}

private val closeIcon: @Composable () -> Unit = {
	Icon(
		imageVector = Icons.Filled.Cancel,
		contentDescription = "",
		modifier = Modifier.size(24.dp),
		tint = colorResource(R.color.text3)
	)
}

/**
 * data supplies the header's name and size, and menuItems supplies the action rows in order.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TemplateDetailBottomContent(
    visible: Boolean = true,
    data : SavePrintStyleBean,
    menuItems: List<MenuData>,
    onCancel: () -> Unit,
    onDismissRequest: () -> Unit
) {
    if (visible) {
        // Created inside the visible check, so the sheet state is dropped while hidden and a fresh
        // one is made on each open.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The default drag handle is replaced by a 20dp icon drawn at the top edge of the sheet.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.wrapContentHeight(),
            sheetState = sheetState,
            containerColor = Color.White,
            dragHandle = {
                Icon(
                    painterResource(id = R.drawable.ic_no_dark),
                    contentDescription = "",
                    modifier = Modifier.size(iconSize20)
                )
            }
        ) {
            Column(
                modifier = Modifier
                    .padding(bottom = 15.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 30.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painterResource(id = R.drawable.ic_template_file),
                        contentDescription = "",
                        modifier = Modifier.size(33.dp)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // weight(1f) lets the name and size column take the width left between the
                    // 33dp icon, the 10dp spacer and the 34dp delete button.
                    Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                        Text(
                            text = data.templateName,
                            color = colorResource(id = com.solnevo.base.R.color.text1),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                        // Passes data.width and data.height as format arguments to the size string
                        // resource.
                        Text(
                            text = stringResource(R.string.size_d_dmm, data.width, data.height),
                            color = colorResource(id = com.solnevo.base.R.color.text3),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                    // Color.Unspecified as the tint keeps the drawable's own colours instead of
                    // the default icon tint.
                    IconButton(
                        onClick = onCancel,
                        modifier = Modifier.size(34.dp)
                    ) {
                        Icon(
                            tint = Color.Unspecified,
                            painter = painterResource(id = R.drawable.vector_delete),
                            contentDescription = "",
                            modifier = Modifier.size(iconSize20)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                // Horizontal padding insets the 0.5dp line by 15dp from each side of the sheet.
                HorizontalDivider(modifier = Modifier
                    .height(0.5.dp)
                    .padding(horizontal = 15.dp))
                LazyColumn(modifier = Modifier.padding(horizontal = 15.dp)) {
                    // The click lambda is remembered per item and per onDismissRequest, so it is
                    // rebuilt only when either changes. An item whose action is null still
                    // dismisses the sheet.
                    itemsIndexed(menuItems) { _, item ->
                        PopupItemView(item, onClick = remember(item,onDismissRequest) { {
                            item.action?.invoke()
                            onDismissRequest.invoke()
                        } })
                    }
                }
            }
        }
    }
}
