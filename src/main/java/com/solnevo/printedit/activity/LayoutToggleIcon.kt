/*
 * Renders the 20dp layout-switch icon, tinted with the base text1 colour. It shows the columns
 * drawable when columnCount is one and the list drawable otherwise. One form wraps a State of the
 * cloud screen state and is called like a composable. The other is a plain composable that takes
 * the main screen state directly.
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
import com.solnevo.base.R as B
import com.solnevo.printedit.model.MainTemplateScreenState


internal class LayoutToggleIcon(private val screenState: State<CloudTemplateScreenState>) {

    /**
     * Because screenState.value is read during composition, the icon recomposes whenever that
     * state changes.
     */
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(
                if (screenState.value.columnCount == 1) R.drawable.icon_list_cloumns
                else R.drawable.icon_list_lists
            ),
            contentDescription = "切换布局",
            modifier = Modifier.size(20.dp),
            tint = colorResource(com.solnevo.base.R.color.text1)
        )
    }
}

@Composable
internal fun LayoutToggleIcon(mainState: MainTemplateScreenState) {
    Icon(
        modifier = Modifier.size(20.dp),
        painter = painterResource(
            id = if (mainState.columnCount == 1) R.drawable.icon_list_cloumns
            else R.drawable.icon_list_lists
        ),
        contentDescription = "切换布局",
        tint = colorResource(id = B.color.text1),
    )
}
