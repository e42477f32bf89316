/*
 * Draws the new-folder entry of a folder list as a clickable, full-width column 99 dp tall, with
 * an icon centered above a label, followed by a divider. It extends LazyItemScope, so it is called
 * inside a lazy list item block. Tapping only forwards to onAddFolderClick.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R

/**
 * 云端模板列表文件夹列表中的新建文件夹项。
 */
@Composable
fun LazyItemScope.CloudTemplateListFolderListAddFolderItem(
    onAddFolderClick: () -> Unit
) {
    // clickable comes last in the chain, after the height and width are set, so the whole 99 dp
    // area takes taps. The transparent background draws nothing visible.
    Column(
        modifier = Modifier
            .height(99.dp)
            .fillMaxWidth()
            .background(Color.Transparent)
            .clickable { onAddFolderClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the icon as decorative, leaving the label below as the
        // readable text.
        Image(
            painter = painterResource(id = R.mipmap.icon_folder_new),
            contentDescription = null,
            modifier = Modifier.size(49.dp)
        )
        // The new_folder label is drawn in text1 at 11 sp under the 49 dp icon.
        Text(
            text = stringResource(R.string.new_folder),
            color = colorResource(com.solnevo.base.R.color.text1),
            fontSize = 11.sp
        )
    }
    // The divider sits outside the clickable column, so tapping it does not call onAddFolderClick.
    HorizontalDivider(
        color = colorResource(id = com.solnevo.base.R.color.line3)
    )
}
