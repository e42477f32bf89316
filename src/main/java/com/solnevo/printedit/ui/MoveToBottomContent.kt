/*
 * Shows a modal bottom sheet that lists folders as rows and puts a check mark on one, then reports
 * the chosen folder on confirm. MoveToBottomContent keeps the pending choice in local state,
 * seeded from selectedId. A click on a FolderListItem only moves that state, and nothing leaves
 * the sheet until the confirm button looks the folder up by id and passes it to onConfirm. Cancel
 * and dismissal go straight to their callbacks, so the caller decides when show turns false.
 */
package com.solnevo.printedit.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.utils.stringResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.solnevo.base.data.MenuData
import com.solnevo.printedit.R


@OptIn(ExperimentalMaterial3Api::class)
private val sheetDragHandle: @Composable () -> Unit = {
	BottomSheetDefaults.DragHandle(
		width = 40.dp, height = 4.dp, shape = RoundedCornerShape(10.dp), color = colorResource(R.color.line3)
	)
}

/**
 * A Surface stretches its content to its own size, so wrapContentHeight and TextAlign.Center are
 * what place the word in the middle of the 141dp by 42dp cancel box.
 */
private val cancelLabel: @Composable () -> Unit = {
	Text(
		text = stringResource(R.string.str_cancel),
		modifier = Modifier.wrapContentHeight(align = Alignment.CenterVertically),
		color = colorResource(R.color.text3),
		fontSize = 16.sp,
		textAlign = TextAlign.Center
	)
}

/**
 * Takes a RowScope receiver so it fits the content lambda type of the Material3 Button it is
 * passed to.
 */
private val confirmLabel: @Composable (RowScope.() -> Unit) = {
	Text(
		text = stringResource(R.string.str_confirm),
		color = Color.White,
		fontSize = 16.sp
	)
}

/**
 * selectedId preselects a row by folder id, and contentHeightFraction is the share of the sheet's
 * available height the content column takes. onConfirm receives null when no folder's id equals
 * the current selection, for example when selectedId is null and no row was tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoveToBottomContent(
    show: Boolean = true,
    titleId: Int? = null,
    folders: List<MenuData>,
    selectedId: Int? = null,
    onConfirm: (MenuData?) -> Unit,
    onCancel: () -> Unit,
    onDismissRequest: () -> Unit,
    contentHeightFraction: Float = 0.6f
) {
    // Keyed on selectedId and show, so a choice that was not confirmed is dropped once show goes
    // false and back to true, or once a new selectedId arrives. For example, with selectedId 3,
    // tapping id 7 and cancelling shows 3 again on the next open.
    val currentSelectedId = remember(selectedId, show) { mutableStateOf<Int?>(selectedId) }
    // skipPartiallyExpanded opens the sheet fully instead of stopping half-way. The state is
    // created outside the show check, so it is kept while the sheet is hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // While show is false no sheet is composed at all, and only the two remembered states above
    // stay alive.
    if (show) {
        // An empty dragHandle lambda draws no handle, so the title sits at the very top of the
        // sheet.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.wrapContentHeight(),
            sheetState = sheetState,
            containerColor = Color.White,
            dragHandle = {}
        ) {
            // fillMaxHeight takes a fraction of the height the sheet offers. With the default 0.6
            // and 800dp available, the column is 480dp tall, less its 15dp bottom padding for
            // content.
            Column(
                modifier = Modifier
                    .padding(bottom = 15.dp)
                    .fillMaxHeight(contentHeightFraction),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Falls back to the move_to string when the caller passes no titleId.
                Text(
                    text = titleId?.let { stringResource(it) } ?: stringResource(R.string.move_to),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(13.dp))
                // weight(1f) gives the list whatever the title, spacer and button row leave. A
                // long list therefore scrolls inside this area while the buttons stay visible.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 10.dp)
                    ) {
                        // Selection is matched by id, not by position. If two folders share an id,
                        // both show the check mark, and confirm returns the first of them.
                        itemsIndexed(folders) { index, folder ->
                            FolderListItem(
                                folder = folder,
                                selected = folder.id == currentSelectedId.value,
                                onClick = { currentSelectedId.value = folder.id }
                            )
                            // Draws dividers only between rows: three folders get two dividers,
                            // and one folder or an empty list gets none.
                            if (index < folders.size - 1) {
                                    HorizontalDivider(
                                        thickness = 0.5.dp,
                                        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
                                    )
                            }
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // A Surface with onClick acts as a clickable cancel button without Button's
                    // filled colours.
                    Surface(
                        onClick = onCancel,
                        modifier = Modifier.width(141.dp).fillMaxHeight(),
                        shape = RoundedCornerShape(11.dp),
                        color = colorResource(id = com.solnevo.base.R.color.b1)
                    ) { cancelLabel() }

                    Spacer(Modifier.width(40.dp))

                    Button(
                        // Confirms with the folder matching the current selection, or null if none matches.
                        onClick = { onConfirm(folders.find { it.id == currentSelectedId.value }) },
                        modifier = Modifier
                            .width(141.dp)
                            .fillMaxHeight(),
                        shape = RoundedCornerShape(11.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary
                        )
                    ) { confirmLabel() }
                }
            }
        }
    }
}

/**
 * The whole row is the click target. The label comes from the textId string resource when present,
 * otherwise from the folder's text.
 */
@Composable
fun FolderListItem(folder: MenuData, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.mipmap.icon_folder_ck),
            contentDescription = folder.textId?.let { stringResource(it) } ?: folder.text,
            modifier = Modifier.size(49.dp)
        )

        Spacer(Modifier.width(23.dp))

        Text(
            text = folder.textId?.let { stringResource(it) } ?: folder.text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp
        )

        // The unselected branch reserves the same 24dp as the check icon, so the name keeps its
        // width and does not shift when the selection moves.
        if (selected) {
            Image(
                painter = painterResource(R.mipmap.icon_select_ck),
                contentDescription = "Selected",
                modifier = Modifier.size(24.dp)
            )
        } else Spacer(Modifier.size(24.dp))
    }
}
