/*
 * Holds one composable lambda that fills a column-scoped slot with a centered icon-over-label
 * stack for the "all" card. Because the lambda is a val inside an object, every caller gets the
 * same instance. The icon and the label string come from the printedit module's R, while the text
 * color comes from the base module's R.
 */
package com.alsafen.print.activity.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R

/**
 * The only member is the lambda below. It is internal, so it is visible only within this module.
 */
object HomeNewFragmentComposableSingletons {
    // Content of the outlined "all" card: icon above a bold label, centered.
    internal val allCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed 32 by 26 dp size sets the icon's box, whatever the drawable's own
            // dimensions are.
            Image(
                painter = painterResource(id = R.drawable.icon_home_all_list),
                contentDescription = "",
                modifier = Modifier.size(32.dp, 26.dp)
            )
            // The 5 dp top padding is the only gap between icon and label. The Center arrangement
            // then centers icon and label together as one block.
            Text(
                text = stringResource(id = R.string.all),
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(id = com.solnevo.base.R.color.text1),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }

    }
}
