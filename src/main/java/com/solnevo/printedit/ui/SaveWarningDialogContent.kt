/*
 * Draws a centred dialog for naming a template before it is saved, with a folder picker row when
 * the save is not local. SaveWarningDialogContent reads show, isLocal, text and folderName from
 * SaveWarningDialogState and sends every edit and click out through callbacks. The caller must
 * therefore write each typed change back into state.text for the field to change. The local
 * variant shows a warning line where the other variant shows the folder row. The name field takes
 * focus when the dialog appears, and the keyboard's Done key calls the same onConfirm as the
 * confirm button.
 */
package com.solnevo.printedit.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.solnevo.base.R as BaseR
import com.solnevo.print.R as PrintR


private val cancelLabel: @Composable (RowScope.() -> Unit) = {
	Text(
		text = stringResource(R.string.cancel),
		color = colorResource(com.solnevo.base.R.color.text1),
		fontSize = 15.sp
	)
}

private val saveLabel: @Composable (RowScope.() -> Unit) = {
	Text(
		text = stringResource(R.string.save),
		color = colorResource(com.solnevo.base.R.color.color4),
		fontSize = 15.sp
	)
}

/**
 * 保存警告弹窗：输入模板名称，非本地保存时可选择文件夹。
 */
@Composable
fun SaveWarningDialogContent(
    state: SaveWarningDialogState,
    onTextChange: (String) -> Unit,
    onFolderClick: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Returning early removes the whole dialog from composition. The input row then leaves too, so
    // its focus request runs again each time show becomes true.
    if (!state.show) return

    // With usePlatformDefaultWidth off, the Surface's fillMaxWidth and 20dp side padding set the
    // dialog width instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        )
    ) {
        // The negative y offset draws the card 12dp above the centred position without changing
        // its size.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .offset(y = (-12).dp),
            shape = RoundedCornerShape(10.dp),
            color = Color.White
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 50dp height includes the 15dp top padding, leaving 35dp for the title line.
                Text(
                    text = stringResource(R.string.save_laber),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(top = 15.dp),
                    color = colorResource(BaseR.color.text1),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                // isLocal picks exactly one of two extras: this warning text when true, or the
                // folder row further down when false.
                if (state.isLocal) {
                    Text(
                        text = stringResource(R.string.save_warning),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 25.dp),
                        color = colorResource(BaseR.color.text2),
                        fontSize = 14.sp
                    )
                }

                // The label gets a trailing colon here, so the string resource itself holds only
                // the words.
                SaveWarningInputRow(
                    label = stringResource(R.string.template_name) + ":",
                    text = state.text,
                    hint = stringResource(R.string.enter_laber_name),
                    onTextChange = onTextChange,
                    onConfirm = onConfirm
                )

                // Only non-local saves can choose a folder. Tapping the row hands control to
                // onFolderClick, and the chosen name comes back through state.folderName.
                if (!state.isLocal) {
                    SaveWarningFolderRow(
                        folderName = state.folderName,
                        onClick = onFolderClick
                    )
                }

                HorizontalDivider(
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(BaseR.color.line3)
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both buttons take weight 1f, so they split the row evenly on either side of
                    // the 1dp divider.
                    TextButton(
                        onClick = onCancel,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    ) {
                        Text(text = stringResource(R.string.cancle), color = Color.Gray, fontSize = 15.sp)
                    }
                    // A 1dp-wide Spacer with a background serves as the vertical line between the
                    // two buttons, filling the 45dp row height.
                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                            .background(colorResource(BaseR.color.line3))
                    )
                    TextButton(
                        onClick = onConfirm,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    ) {
                        Text(text = stringResource(R.string.sure), color = Color.Gray, fontSize = 15.sp)
                    }
                }
            }
        }
    }
}

/**
 * A fixed 120dp label cell, then a centred single-line field that fills the remaining width minus
 * 30dp at the end.
 */
@Composable
private fun SaveWarningInputRow(
    label: String,
    text: String,
    hint: String,
    onTextChange: (String) -> Unit,
    onConfirm: () -> Unit,
) {
    // The FocusRequester is remembered so the same instance stays attached to the field across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so this runs once each time the row enters composition. It runs after the
    // first composition, when focusRequester is already attached to the field below.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 25.dp, top = 5.dp, end = 25.dp)
            .height(50.dp),
        shape = RoundedCornerShape(20.dp),
        color = colorResource(BaseR.color.b1)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                modifier = Modifier.Companion.width(120.dp),
                color = colorResource(BaseR.color.text1),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                // The field is controlled: it shows only the text passed in, and onValueChange
                // just forwards the new string. A keystroke stays visible only once the caller
                // feeds it back as text.
                BasicTextField(
                    value = text,
                    onValueChange = onTextChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { onConfirm() }),
                    cursorBrush = SolidColor(colorResource(BaseR.color.color4)),
                    textStyle = TextStyle(
                        color = colorResource(BaseR.color.text1),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    )
                )
                // The hint is drawn in the same Box on top of the empty field, centred by the Box.
                // It disappears as soon as the first character arrives.
                if (text.isEmpty()) {
                    Text(
                        text = hint,
                        color = colorResource(BaseR.color.text3),
                        fontSize = 15.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * The whole rounded row is clickable. Long folder names are cut to one line with an ellipsis, and
 * the trailing arrow is decorative, so its content description is null.
 */
@Composable
private fun SaveWarningFolderRow(
    folderName: String,
    onClick: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 25.dp, top = 10.dp, end = 25.dp)
            .height(50.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(20.dp),
        color = colorResource(BaseR.color.b1)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.folder) + ":",
                modifier = Modifier.Companion.width(120.dp),
                color = colorResource(BaseR.color.text1),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = folderName,
                modifier = Modifier.Companion.weight(1f),
                color = colorResource(BaseR.color.text1),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Image(
                painter = painterResource(PrintR.drawable.icon_next1),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 20.dp)
                    .size(width = 10.dp, height = 20.dp)
            )
        }
    }
}
