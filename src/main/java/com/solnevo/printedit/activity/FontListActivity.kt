/*
 * Shows a scrolling list of fonts in two parts: fonts already on the device under a fixed header,
 * then the view model's full list, where entries of type 1 act as section headers. The activity
 * collects two state flows from FontListViewModel, so the list redraws whenever either one
 * changes. Taps on a row and on its progress circle lead either to handleFontClick or to the view
 * model's download action, depending on the font's progress value. What a tap does on a finished
 * font depends on activityType. In type 1 the font's file name and display name go back to the
 * caller and the activity closes; in any other type the font is deleted.
 */
package com.solnevo.printedit.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.print.Util.MyUtil
import com.solnevo.print.bean.FontBean
import com.solnevo.printedit.model.FontListViewModel
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.solnevo.base.ui.CircleProgress
import com.solnevo.printedit.R as PrintEditR

class FontListActivity : BaseComposeActivity<FontListViewModel>() {
    override val viewModel: FontListViewModel by viewModels()

    @Composable
    override fun AppContent() {
        // Both lists are read through collectAsState, so each new value the view model emits
        // recomposes AppContent.
        val fonts by viewModel.fonts.collectAsState()
        val fontExists by viewModel.fontExists.collectAsState()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = com.solnevo.base.R.color.b1)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 16.dp)
            ) {

                // The downloaded section and its header are added only when at least one such font
                // exists; an empty list adds nothing to the column.
                if(fontExists.isNotEmpty()){
                    item {
                        FontHeader("已下载字体")
                    }
                    itemsIndexed(fontExists) { index, it: FontBean ->
                        FontItem(
                            font = it,
                            activityType = activityType,
                            onItemClick = { handleFontClick(it) },
                            onDownloadClick = {
                                if(it.progress != 0 && it.progress != -1) {
                                    // Progress values other than 0 and -1, such as 40 or 100, are
                                    // handled like a row tap. Only 0 and -1 go straight to
                                    // onDownloadAction, so the circle can start a download for
                                    // both values.
                                    handleFontClick(it)
                                }else {
                                    viewModel.onDownloadAction(it)
                                }
                            }
                        )
                    }
                }


                // An entry of type 1 is drawn only as its fontName in header style, with no image
                // or progress circle; every other type becomes a font row.
                itemsIndexed(fonts) { index, font ->
                    if(font.type == 1) {
                        FontHeader(font.fontName)
                    }else{
                        FontItem(
                            font = font,
                            activityType = activityType,
                            onItemClick = { handleFontClick(font) },
                            onDownloadClick = {
                                if(font.progress != 0 && font.progress != -1) {
                                    // This is the same progress split as in the downloaded
                                    // section, applied to the full list.
                                    handleFontClick(font)
                                }else {
                                    viewModel.onDownloadAction(font)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    // Activity type 1 picks a downloaded font or starts its download; otherwise a downloaded font is deleted.
    fun handleFontClick(font:FontBean){
        // In type 1, progress 100 means the font can be picked and 0 starts its download. Any
        // other value, for example 50 or -1, does nothing here.
        if(activityType == 1){
            if(font.progress == 100) {
                // The result carries the name MyUtil derives from downUrl rather than the URL
                // itself.
                val fontName = MyUtil.getNameFromUrl(font.downUrl)
                onFontSelected(fontName,font.fontName)
            }else if(font.progress == 0){
                viewModel.onDownloadAction(font)
            }
        }else{
            // Outside type 1, only a fully downloaded font (progress 100) is deleted; other
            // progress values are ignored.
            if (font.progress == 100) {
                viewModel.deleteFont(font)
            }
        }
    }


    /**
     * Puts the path under "font" and the display name under "fontName", sets RESULT_OK and
     * finishes. The calling screen then reads both extras from its activity result.
     */
    private fun onFontSelected(path: String, name: String) {
        val intent = Intent()
        intent.putExtra("font", path)
        intent.putExtra("fontName", name)
        setResult(RESULT_OK, intent)
        finish()
    }
}

/**
 * Header row with a fixed 30dp height and its text centered vertically, indented to line up with
 * the rows' 15dp padding.
 */
@Composable
fun FontHeader(name: String){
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
    // For a downUrl ending in "/f/Sans.ttf" the preview becomes "/f/Sans.png"; a null downUrl
    // gives an empty model, so no preview image is loaded.
    with(font) {
        // Preview image shares the font file's path with a .png extension
        val imageUrl = if(this.downUrl != null) this.downUrl!!.substring(0,this.downUrl!!.lastIndexOf(".")) + ".png" else ""
        // The whole card calls onItemClick, while the progress circle has its own onClick. Both
        // callbacks go back to the handlers supplied by the activity.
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
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(max = 80.dp),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Fit)
                // The circle receives the raw 0–100 progress as a Float. At 100 outside type 1,
                // the gradient and icon turn red and the complete icon is Delete; type 1 keeps
                // color3 and shows a Check.
                CircleProgress(
                    progress = this@with.progress.toFloat(),
                    modifier = Modifier
                        .size(45.dp)
                        .padding(5.dp),
                    gradientStart = if(this@with.progress == 100 && activityType != 1) Color.Red else colorResource(
                        id = PrintEditR.color.color3
                    ),
                    gradientEnd = if(this@with.progress == 100 && activityType != 1) Color.Red else colorResource(
                        id = PrintEditR.color.color3
                    ),
                    trackColor = colorResource(id = PrintEditR.color.color7),
                    iconTint = if(this@with.progress == 100 && activityType != 1) Color.Red else colorResource(
                        id = PrintEditR.color.color3
                    ),
                    startIcon = Icons.Outlined.Download,
                    errorIcon = Icons.Outlined.Download,
                    completeIcon = if(activityType == 1) Icons.Outlined.Check else Icons.Outlined.Delete,
                    onClick = { onDownloadClick.invoke() }
                )
            }
        }
    }

}
