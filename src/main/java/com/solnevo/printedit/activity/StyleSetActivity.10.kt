package com.solnevo.printedit.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.printedit.R
import com.solnevo.printedit.model.StyleSetViewModel

class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {



    private companion object {
        val SegmentHeight = 28.dp
        val SegmentBorderWidth = 1.dp
        val SegmentCornerRadius = 15.dp
        val SegmentIndicatorWidth = 1.dp
        val SegmentIndicatorHeight = 28.dp

        val RowHorizontalPadding = 15.dp
        val StepRowHeight = 55.dp
    }

    @Composable
    private fun SegmentedControl(
        modifier: Modifier,
        list: List<Pair<Int, String>>,
        selectedValue: Int,
        onSelect: (Int) -> Unit
    ) {

        // The border is drawn over the background with the same corner radius, so the outline and
        // the white fill share one rounded edge.
        Row(
            modifier = modifier
                .height(SegmentHeight)
                .background(color = Color.White, shape = RoundedCornerShape(SegmentCornerRadius))
                .border(
                    width = SegmentBorderWidth,
                    color = colorResource(R.color.color3),
                    shape = RoundedCornerShape(SegmentCornerRadius)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Selection matches on the pair's Int value, not the index. If two items share a
            // value, both show as selected, and a value not in the list leaves none selected.
            list.forEachIndexed { index, pair ->
                val selected = pair.first == selectedValue
                // Equal weight gives every segment the same width whatever its label length. Long
                // labels are cut with an ellipsis on one line rather than widening the segment or
                // wrapping.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(SegmentHeight)
                        .background(
                            color = if (selected) colorResource(R.color.color3) else Color.Transparent,
                            shape = segmentShape(index, list.lastIndex)
                        )
                        .clickable { onSelect(pair.first) },
                    contentAlignment = Alignment.Center

                ) {
                    Text(pair.second, color = if (selected) Color.White else colorResource(R.color.color3), fontSize = 12.sp,   overflow = TextOverflow.Ellipsis,
                        softWrap = false,   // 不换行
                        maxLines = 1)
                }
                // A divider goes between segments only, so n items get n-1 dividers. Each divider
                // takes its fixed width from the row before the weighted segments split the rest.
                if (index != list.lastIndex) {
                    Box(
                        modifier = Modifier
                            .width(SegmentIndicatorWidth)
                            .height(SegmentIndicatorHeight)
                            .background(colorResource(R.color.color3))
                    )
                }
            }
        }
    }


    /**
     * Rounds only the outer corners so a selected first or last segment's fill follows the
     * control's rounded border. With a single item, index 0 matches first, so only the start
     * corners round and the end corners of the fill stay square.
     */
    private fun segmentShape(index: Int, lastIndex: Int) =
        when (index) {
            0 -> RoundedCornerShape(topStart = SegmentCornerRadius, bottomStart = SegmentCornerRadius)
            lastIndex -> RoundedCornerShape(topEnd = SegmentCornerRadius, bottomEnd = SegmentCornerRadius)
            else -> RoundedCornerShape(0.dp)
        }

    @Composable
    private fun StepDisplayRow(
        title: String,
        label: String,
        onLeftClick: () -> Unit,
        onRightClick: () -> Unit
    ) {
        Row(modifier = Modifier.fillMaxWidth().height(StepRowHeight).padding(horizontal = RowHorizontalPadding), verticalAlignment = Alignment.CenterVertically) {

            StyleTitle(title)
            // The weighted spacer pushes the step box to the end of the row, leaving the title at
            // the start.
            Spacer(modifier = Modifier.weight(1f))
            StepBox(
                content = {
                    Box(Modifier
                        .weight(1f)
                    ) {
                        Text(label, fontSize = 14.sp,   overflow = TextOverflow.Ellipsis,
                            softWrap = false,   // 不换行
                            maxLines = 1, textAlign = TextAlign.Center)
                    }
                },
                onLeftClick = onLeftClick,
                onRightClick = onRightClick
            )

        }

    }

}
