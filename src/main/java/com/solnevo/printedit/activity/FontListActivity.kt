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

class FontListActivity : BaseComposeActivity<FontListViewModel>() {
    override val viewModel: FontListViewModel by viewModels()

    @Composable
    override fun AppContent() {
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

                // The downloaded section and its header appear only when at least one font is
                // present locally, and they sit above the full list.
                if(fontExists.isNotEmpty()){
                    item {
                        FontHeader("已下载字体")
                    }
                    itemsIndexed(fontExists) { index, it: FontBean ->
                        FontItem(
                            item = it,
                            activityType = activityType,
                            onItemClicked = { handleFontClick(it) },
                            onDownloadClicked = {
                                if(it.progress != 0 && it.progress != -1) {
                                    handleFontClick(it)
                                }else {
                                    viewModel.onDownloadAction(it)
                                }
                            }
                        )
                    }
                }


                // Entries with type 1 are section headings that reuse fontName as their title;
                // every other type is a selectable font row.
                itemsIndexed(fonts) { index, font ->
                    if(font.type == 1) {
                        FontHeader(font.fontName)
                    }else{
                        FontItem(
                            item = font,
                            activityType = activityType,
                            onItemClicked = { handleFontClick(font) },
                            onDownloadClicked = {
                                if(font.progress != 0 && font.progress != -1) {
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
        // Only progress 100 (selectable or deletable) and 0 (download started) do anything here;
        // any other value leaves the click with no effect.
        if(activityType == 1){
            if(font.progress == 100) {
                // The result carries the file name taken from the download URL, not the URL
                // itself, plus the display name.
                val fontName = MyUtil.getNameFromUrl(font.downUrl)
                onFontSelected(fontName,font.fontName)
            }else if(font.progress == 0){
                viewModel.onDownloadAction(font)
            }
        }else{
            // Outside type 1 a click never downloads; it deletes only a font whose progress is
            // 100.
            if (font.progress == 100) {
                viewModel.deleteFont(font)
            }
        }
    }


    private fun onFontSelected(path: String, name: String) {
        val intent = Intent()
        intent.putExtra("font", path)
        intent.putExtra("fontName", name)
        // The caller reads the extras "font" and "fontName" from this result; finish closes the
        // list right after one selection.
        setResult(RESULT_OK, intent)
        finish()
    }
}
