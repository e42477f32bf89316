/*
 * Lays out the list of templates picked for printing, each with a copies stepper and a remove
 * button, plus the template card used by other screens. TemplateListDialogContent shows checkList
 * in a bottom sheet and turns each row's callbacks into index-based ones, so
 * onSetTemplateQuantity(index, count) and onItemDel(index) refer to positions in checkList.
 * TemplateCheckItem places a TemplateListItem in DIALOG state between a 1-based position badge and
 * a delete button. TemplateListItem chooses the card's click handler from the state, and
 * TemplateListItemContent chooses the trailing controls. Counts are not stored here: the stepper
 * derives the next value from bean.printNum, so the caller must write it back.
 */
package com.solnevo.printedit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import coil.compose.AsyncImage
import androidx.compose.ui.unit.sp
import com.solnevo.base.utils.stringResource
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.solnevo.printedit.R
import com.solnevo.print.bean.SavePrintStyleBean


/**
 * A 40dp by 4dp pill with 10dp corners in the line3 colour, used as this file's sheet handle.
 */
@OptIn(ExperimentalMaterial3Api::class)
private val sheetDragHandle: @Composable() () -> Unit = {
	BottomSheetDefaults.DragHandle(
		width = 40.dp, height = 4.dp, shape = RoundedCornerShape(10.dp), color = colorResource(R.color.line3)
	)
}

private val cancelLabel: @Composable (RowScope.() -> Unit) = {
	Text(
		text = stringResource(R.string.str_cancel),
		color = colorResource(R.color.text3),
		fontSize = 16.sp
	)
}

private val confirmLabel: @Composable (RowScope.() -> Unit) = {
	Text(
		text = stringResource(R.string.str_confirm),
		color = Color.White,
		fontSize = 16.sp
	)
}

/**
 * Shared by the remove button of each dialog row and the delete button of MANAGE cards.
 */
private val deleteIcon: @Composable() () -> Unit = {
	Icon(
		Icons.Filled.Cancel,
		contentDescription = "删除",
		tint = colorResource(R.color.text3)
	)
}

private val printIcon: @Composable() () -> Unit = {
	Image(
		painter = painterResource(com.solnevo.printedit.R.drawable.icon_print_connnect),
		contentDescription = "打印",
		modifier = Modifier.size(20.dp)
	)
}

private val moreIcon: @Composable() () -> Unit = {
	Icon(
		Icons.Filled.MoreHoriz,
		contentDescription = "更多"
	)
}

/**
 * Both stepper icons are tinted onSurface so they match the count text between them.
 */
private val decreaseIcon: @Composable() () -> Unit = {
	Icon(
		Icons.Filled.Remove,
		contentDescription = "减少",
		tint = MaterialTheme.colorScheme.onSurface
	)
}

private val increaseIcon: @Composable() () -> Unit = {
	Icon(
		Icons.Filled.Add,
		contentDescription = "增加",
		tint = MaterialTheme.colorScheme.onSurface
	)
}

/**
 * Removal and quantity changes are reported by position in checkList, and the caller owns the list
 * and the counts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TemplateListDialogContent(
    visible: Boolean = true,
    checkList: List<SavePrintStyleBean>,
    onSetTemplateQuantity: (Int, Int) -> Unit,
    onItemDel: (Int) -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Created outside the visible check, so the sheet state is kept while the sheet is hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    if(visible) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.wrapContentHeight(),
            sheetState = sheetState,
            containerColor = Color.White,
            dragHandle = {
                sheetDragHandle()
            },
        ) {
            // The content takes 90 percent of the sheet's available height, whatever the number of
            // rows.
            Column(
                modifier = Modifier
                    .padding(bottom = 15.dp)
                    .fillMaxHeight(0.9f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The heading passes the number of picked templates as the format argument, so it
                // updates as rows are removed.
                Text(
                    stringResource(R.string.selected_items, checkList.size),
                    fontSize = 15.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold
                )
                // weight(1f) gives the list the height left after the heading, the spacer and the
                // 42dp button row, so the buttons stay on screen and the list scrolls.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Rows are keyed by position. After a deletion, each row below takes the key
                    // of its new position.
                    itemsIndexed(
                        checkList,
                        key = { index, it ->
                            index
                        }) { index, item ->
                        TemplateCheckItem(
                            index,
                            item,
                            {
                                // The index captured here tells the caller which entry of
                                // checkList gets the new count.
                                onSetTemplateQuantity(index, it)
                            },
                        ) {
                            onItemDel(index)
                        }
                    }
                }
                Spacer(
                    modifier = Modifier
                        .height(
                            15.dp
                        )
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) { //按钮
                    // outlinedButtonColors with the theme background gives the cancel button a
                    // plain fill next to the primary-coloured confirm button.
                    Button(
                        onClick = onCancel,
                        modifier = Modifier.width(141.dp).fillMaxHeight(),
                        shape = RoundedCornerShape(11.dp),
                        colors = ButtonDefaults.outlinedButtonColors(containerColor = MaterialTheme.colorScheme.background)
                    ) {
                        cancelLabel()
                    }
                    Spacer(modifier = Modifier.width(40.dp))
                    Button(
                        onClick = {
                            onConfirm()
                        },
                        modifier = Modifier.width(141.dp).fillMaxHeight(),
                        shape = RoundedCornerShape(11.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                    ) {
                        confirmLabel()
                    }
                }
            }
        }
    }
}

/**
 * index is used only for the badge, which shows index plus one. The two callbacks are already
 * bound to this row by the caller.
 */
@Composable
fun TemplateCheckItem(index: Int, template: SavePrintStyleBean, onSetTemplateQuantity: (Int)->Unit, onItemDel: () -> Unit){
    Row (
        modifier = Modifier
            .padding(15.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        Spacer(Modifier.width(20.dp))
        OutlinedCard(
            modifier = Modifier.size(23.dp),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, colorResource(com.solnevo.base.R.color.line3))
        ){
            // The badge is 1-based: the first row shows 1.
            Text(
                modifier = Modifier.fillMaxSize().wrapContentHeight(Alignment.CenterVertically),
                text = (index+1).toString(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(Modifier.width(20.dp))
        // weight(1f) gives the card the width left after the 23dp badge, the 24dp button and four
        // 20dp spacers, which is 127dp of fixed width.
        TemplateListItem(
            modifier = Modifier.weight(1f),
            modelState = TemplateState.DIALOG,
            template = template,
            onSetTemplateQuantity = {
                onSetTemplateQuantity(it)
            },
        )
        Spacer(Modifier.width(20.dp))
        IconButton(
            onClick = onItemDel,
            modifier = Modifier.size(24.dp),
        ){
            deleteIcon()
        }
        Spacer(Modifier.width(20.dp))
    }
}

/**
 * modelState decides both what a tap on the card does and which controls TemplateListItemContent
 * draws after the size.
 */
@Composable
fun TemplateListItem(
    modifier: Modifier,
    modelState: TemplateState,
    template: SavePrintStyleBean,
    onSetTemplateQuantity: (Int) -> Unit = {},
    onManageClick: ()->Unit = {},
    onSelectClick: () -> Unit = {},
    onDetailClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
) {
    // The card uses this radius, and the picture inside is clipped at half of it.
    val radius = 13.dp
    // A tap on the card calls onManageClick in MANAGE and PRINT states and onSelectClick in every
    // other state, including DIALOG.
    OutlinedCard(
        onClick = if(modelState == TemplateState.MANAGE || modelState == TemplateState.PRINT)onManageClick else onSelectClick,
        modifier = modifier,
        shape = RoundedCornerShape(radius),
        colors = CardDefaults.outlinedCardColors(containerColor = colorResource(com.solnevo.base.R.color.b1)),//背景
        border = BorderStroke(1.dp, colorResource(com.solnevo.base.R.color.line3))//边框
    ) {
        // onManageClick is passed on as well, so in HOME and DEFAULT states the print button
        // triggers the same callback.
        TemplateListItemContent(
            radius = radius,
            bean = template,
            state = modelState,
            onManageClick = onManageClick,
            onDetailClick = onDetailClick,
            onDeleteClick = onDeleteClick,
            onSetTemplateQuantity = onSetTemplateQuantity
        )
    }
}

/**
 * The card body of TemplateListItem: picture, name and size, then what the state offers (the
 * copies stepper in the list dialog, edit and print on the home and list screens).
 */
@Composable
fun TemplateListItemContent(
    radius: Dp,
    bean: SavePrintStyleBean,
    state: TemplateState,
    onManageClick: () -> Unit,
    onDetailClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onSetTemplateQuantity: (Int) -> Unit,
) {
    // A card of a grid column: the picture (fitted into 80dp), the name, then the size
    // beside what the state offers (a row of 60dp picture, texts and two buttons left the texts
    // no width in a 160dp column).
    Column(modifier = Modifier.padding(10.dp).fillMaxWidth()) {
        // The picture is loaded asynchronously from templatePhoto, fitted into the full width by
        // 80dp, and clipped with corners of radius / 2, which is 6.5dp for the 13dp card radius.
        AsyncImage(
            model = bean.templatePhoto,
            contentDescription = bean.templateName,
            modifier = Modifier.fillMaxWidth().height(80.dp).clip(RoundedCornerShape(radius / 2))
        )
        // Long names are cut to one line with no ellipsis.
        Text(text = bean.templateName, color = colorResource(R.color.text1), fontSize = 14.sp, maxLines = 1)
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Builds the size from the bean's numbers: width 50 and height 30 read "50x30mm". The
            // weight lets the controls keep their width.
            Text(
                text = "${bean.width}x${bean.height}mm", color = colorResource(R.color.text3), fontSize = 12.sp,
                maxLines = 1, modifier = Modifier.weight(1f)
            )
            when (state) {
                TemplateState.DIALOG -> {
                    // The decrease button never asks for fewer than 1 copy: printNum 3 sends 2,
                    // printNum 1 sends 1, and printNum 0 also sends 1.
                    IconButton(onClick = { onSetTemplateQuantity((bean.printNum - 1).coerceAtLeast(1)) }) { decreaseIcon() }
                    Text(text = bean.printNum.toString(), fontSize = 14.sp)
                    // The increase button has no upper bound and sends printNum plus one.
                    IconButton(onClick = { onSetTemplateQuantity(bean.printNum + 1) }) { increaseIcon() }
                }
                TemplateState.MANAGE -> IconButton(onClick = onDeleteClick) { deleteIcon() }
                // HOME and DEFAULT cards get a more button for onDetailClick and a print button
                // for onManageClick. PRINT and any other state show nothing after the size.
                TemplateState.HOME, TemplateState.DEFAULT -> {
                    IconButton(onClick = onDetailClick) { moreIcon() }
                    IconButton(onClick = onManageClick) { printIcon() }
                }
                else -> {}
            }
        }
    }
}
