package com.solnevo.printedit.activity

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.printedit.R

// Page bar for the Excel detail screen:
// previous and next buttons around the current page number, inside a raised surface.
@Composable
private fun ExcelPageBar(
    page: Int,
    modifier: Modifier,
    onPrevious: () -> Unit,
    onPageClick: () -> Unit,
    onNext: () -> Unit
) {
    // Width is capped at 520dp and otherwise fills the parent, so on wide screens the bar stays
    // compact instead of stretching edge to edge.
    Surface(
        modifier = modifier
            .widthIn(max = 520.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = Color.White,
        shadowElevation = 6.dp
    ) {
        // Fixed 48dp height; the side buttons use fillMaxHeight so their whole half of the bar is
        // tappable, not just the text.
        Row(
            modifier = Modifier.height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Previous and next each take weight 1f, so they split the space left after the
            // centred page box and stay symmetric whatever its width.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(onClick = onPrevious),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icons pass a null content description because the text beside them already names
                // the action.
                Icon(
                    painterResource(R.drawable.ic_excel_previous),
                    null,
                    Modifier.size(18.dp),
                    tint = colorResource(R.color.text3)
                )
                Text(
                    stringResource(R.string.previous_page),
                    Modifier.padding(start = 6.dp),
                    color = colorResource(R.color.text3),
                    fontSize = 16.sp
                )
            }
            // Current page (shown 1-based); tapping opens the page picker
            Row(
                modifier = Modifier
                    .widthIn(min = 55.dp)
                    .height(28.dp)
                    .border(0.7.dp, colorResource(R.color.text3), RoundedCornerShape(4.dp))
                    .clickable(onClick = onPageClick)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // page is 0-based, so page 0 shows as "1"; callers keep the 0-based index and only
                // the label adds one.
                Text(
                    (page + 1).toString(),
                    color = colorResource(R.color.text3),
                    fontSize = 16.sp
                )
                // The down arrow marks the page box as a picker; the click is attached to the
                // whole box, not just the arrow.
                Icon(
                    painterResource(R.drawable.ic_excel_down),
                    null,
                    Modifier
                        .padding(start = 10.dp)
                        .size(12.dp),
                    tint = colorResource(R.color.text3)
                )
            }
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(onClick = onNext),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // On the next button the text comes before the icon, mirroring the previous button
                // so the arrows point outward.
                Text(
                    stringResource(R.string.next_page),
                    Modifier.padding(end = 6.dp),
                    color = colorResource(R.color.text3),
                    fontSize = 16.sp
                )
                Icon(
                    painterResource(R.drawable.ic_excel_next),
                    null,
                    Modifier.size(18.dp),
                    tint = colorResource(R.color.text3)
                )
            }
        }
    }
}
