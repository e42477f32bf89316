package com.solnevo.printedit.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.solnevo.base.ui.CircleProgress
import com.solnevo.print.bean.FontBean
import com.solnevo.printedit.R as PrintEditR

@Composable
fun FontHeader(name: String){
    // The fixed 30dp height plus wrapContentHeight centres the text vertically in the header row.
    Text(
        text = name,
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .padding(start = 15.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        color = colorResource(id = com.solnevo.base.R.color.text2),
        fontSize = 14.sp
    )
}
@Composable
fun FontItem(font: FontBean, activityType: Int,onItemClick: () -> Unit, onDownloadClick: () -> Unit) {
    // Every character up to the last dot is kept, so "fonts/a.b.ttf" gives "fonts/a.b.png". A
    // non-null downUrl must contain a dot, or the substring end of -1 throws. A null downUrl gives
    // an empty model instead.
    with(font) {
        // Preview image shares the font file's path with a .png extension
        val imageUrl = if(this.downUrl != null) this.downUrl!!.substring(0,this.downUrl!!.lastIndexOf(".")) + ".png" else ""
        // The whole card is clickable and calls onItemClick.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 3.dp)
                .clickable { onItemClick.invoke() },
            shape = RoundedCornerShape(15.dp),
            color = Color.White
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the preview whatever width the fixed 45dp progress control
                // leaves. The height cap keeps tall previews from stretching the card.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(max = 80.dp),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Fit)
                // When a font is at 100 and activityType is not 1, the ring, text and centre turn
                // red and the finished icon is Delete. With activityType 1, the colours stay
                // color3 and the finished icon is Check. The before and after icons are both
                // Download, so only the finished state looks different. Clicks here go to
                // onDownloadClick, separate from the card's onItemClick.
                CircleProgress(
                    progress = this@with.progress.toFloat(),
                    modifier = Modifier
                        .size(45.dp)
                        .padding(5.dp),
                    textColor = if(this@with.progress == 100 && activityType != 1) Color.Red else colorResource(
                        id = PrintEditR.color.color3
                    ),
                    progressBarColor = if(this@with.progress == 100 && activityType != 1) Color.Red else colorResource(
                        id = PrintEditR.color.color3
                    ),
                    backgroundColor = colorResource(id = PrintEditR.color.color7),
                    centerTextColor = if(this@with.progress == 100 && activityType != 1) Color.Red else colorResource(
                        id = PrintEditR.color.color3
                    ),
                    centerImageBefore = Icons.Outlined.Download,
                    centerImageAfter = Icons.Outlined.Download,
                    centerImageFinished = if(activityType == 1) Icons.Outlined.Check else Icons.Outlined.Delete,
                    downloadedAnim = false,
                    onClick = { onDownloadClick.invoke() }
                )
            }
        }
    }

}
