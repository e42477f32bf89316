/*
 * Composable header for the label section of a staggered grid: a bold title on the left and, only
 * when the screen state asks for it, a tappable print-record link on the right. The fragment is
 * kept only for its activity, which the link passes to MenuUtil with a fixed menu id. The screen
 * state is read on each composition, so the link follows its current value.
 */
package com.alsafen.print.activity.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alsafen.print.bean.utils.MenuUtil
import com.alsafen.print.model.HomeScreenState
import com.solnevo.base.utils.stringResource

/**
 * 标签模块的节头。
 */
class HomeStaggeredItem(
    private val fragment: HomeNewFragment,
    private val screenState: State<HomeScreenState>,
) {

    /**
     * The grid item scope arrives as an ordinary parameter, so the body runs inside it through
     * with(item).
     */
    @Composable
    operator fun invoke(item: LazyStaggeredGridItemScope) {
        with(item) {
            Spacer(Modifier.height(5.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(com.solnevo.printedit.R.string.my_laber),
                    color = colorResource(com.solnevo.base.R.color.text1),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // A spacer with weight 1 takes all the free width in the row, which pushes the
                // record link to the end edge.
                Spacer(Modifier.weight(1f))
                // Reading screenState.value here subscribes this composable, so a change to
                // showPrintRecord recomposes it and adds or removes the link.
                if (screenState.value.showPrintRecord) {
                    Row(
                        Modifier.clickable {
                            // requireActivity throws if the fragment is not attached when the
                            // click happens.
                            MenuUtil.toMenuId(fragment.requireActivity(), "6")
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is decorative, so contentDescription is null and accessibility
                        // services skip it.
                        Image(
                            painter = painterResource(com.alsafen.print.R.drawable.icon_home_record),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                        Spacer(Modifier.width(5.dp))
                        Text(
                            text = stringResource(com.solnevo.print.R.string.print_record),
                            fontSize = 10.sp
                        )
                        Image(
                            painter = painterResource(com.alsafen.print.R.mipmap.icon_next),
                            contentDescription = null,
                            modifier = Modifier.size(width = 12.dp, height = 10.dp)
                        )
                    }
                }
            }
        }
    }
}
