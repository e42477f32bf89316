/*
 * Builds a composable lambda that draws a 20 dp layout toggle icon. It picks the drawable from the
 * column count in the shared screen state and tints the icon with the base text color.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnevo.printedit.R
import com.solnevo.printedit.model.CloudTemplateScreenState

@Composable
internal fun LocalTemplateActivityAppContentIcon(screenState: State<CloudTemplateScreenState>)  =
    @Composable {
            // Exactly one column picks icon_list_cloumns; any other count, including zero or
            // three, picks icon_list_lists.
            val resId = if (screenState.value.columnCount == 1) R.drawable.icon_list_cloumns else R.drawable.icon_list_lists
            Icon(
                painter = painterResource(id = resId),
                contentDescription = "切换布局",
                modifier = Modifier.size(20.dp),
                tint = colorResource(id = com.solnevo.base.R.color.text1)
            )
        }
