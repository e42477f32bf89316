package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R

/**
 * Holds single shared instances of the composable lambdas used by the template search screen.
 */
@Suppress("ClassName")
internal object `ComposableSingletons$SearchTemplateActivityKt` {
    /**
     * Icon that clears the search input.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Cancel,
            contentDescription = "清除搜索内容",
            modifier = Modifier.size(18.dp),
            tint = colorResource(id = com.solnevo.base.R.color.text3)
        )
    }

    /**
     * Label of the search button.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.str_search),
            modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight(align = Alignment.CenterVertically),
            color = Color.White,
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Icon that clears the search history.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_del),
            contentDescription = stringResource(com.solnevo.print.R.string.clear_log),
            modifier = Modifier.size(20.dp),
            tint = colorResource(id = com.solnevo.base.R.color.text3)
        )
    }
}
