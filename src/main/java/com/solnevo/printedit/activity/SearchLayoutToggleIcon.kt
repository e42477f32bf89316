/*
 * Shows a 20dp icon for the layout toggle, picking the drawable from the column count and tinting
 * it text1; it draws only and handles no click.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnevo.base.R

private class SearchLayoutToggleIcon(
    private val columnCount: Int
) {
    @Composable
    fun Content() {
        // 根据列数选择对应的图标
        val iconResId = if (columnCount == 1) {
            com.solnevo.printedit.R.drawable.icon_list_cloumns // 单列显示两列图标
        } else {
            com.solnevo.printedit.R.drawable.icon_list_lists   // 两列显示单列图标
        }

        Icon(
            painter = painterResource(iconResId),
            contentDescription = "切换布局",
            modifier = Modifier.size(20.dp),
            tint = colorResource(R.color.text1)
        )
    }
}
