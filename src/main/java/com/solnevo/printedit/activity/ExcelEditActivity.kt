/*
 * Shows the fields of one spreadsheet row for editing and returns the edited row to the screen
 * that opened it. The view model is built from the launching intent, and its state's field list is
 * drawn as a scrolling list. Each field's text edits and scan requests go back to the view model
 * by list index. Saving is started from the title-bar menu item.
 */
package com.solnevo.printedit.activity

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.data.MenuData
import com.solnevo.printedit.R
import com.solnevo.printedit.model.ExcelEditViewModel

class ExcelEditActivity : BaseComposeActivity<ExcelEditViewModel>() {

    /**
     * 初始化ViewModel
     */
    override val viewModel: ExcelEditViewModel by viewModels()

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Light appearance makes the system bar icons dark so they show against a light
        // background.
        windowInsetsController.isAppearanceLightStatusBars = true
        windowInsetsController.isAppearanceLightNavigationBars = true
        viewModel.initialize(intent, activityType)
        viewModel.setEndTitleItem(listOf(
            MenuData(textId = R.string.save, textColor = R.color.color4) { saveRow() }
        ))
    }

    /**
     * The launcher is registered as a property, which is before the activity starts, as the
     * activity result API requires; a cancelled scan is ignored, and a missing barCode extra
     * passes null.
     */
    val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.applyScanResult(result.data?.getStringExtra("barCode"))
        }
    }

    @Composable
    override fun AppContent() {
        val state by viewModel.state.collectAsState()
        // imePadding shrinks the column when the keyboard opens, and the list's weight(1f) gives
        // it the remaining height, so focused fields stay visible.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .background(colorResource(R.color.b1)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(bottom = 16.dp, top = 10.dp),
            ) {
                // index is the position in state.fields and is the only link from a field to the
                // view model.
                itemsIndexed(state.fields) { index, field ->
                    ExcelEditFieldItem(
                        field = field,
                        onCommentChange = { viewModel.updateComment(index, it) },
                        onScan = {
                            viewModel.markScanField(index)
                            scanLauncher.launch(Intent(this@ExcelEditActivity, BarcodeScanningActivity::class.java))
                        },
                    )
                }
            }
        }
    }

    private fun saveRow() {
        // finish runs only inside the save callback, so the screen stays open unless save invokes
        // it.
        viewModel.save { rowList, rowPos ->
            setResult(
                RESULT_OK,
                Intent()
                    .putStringArrayListExtra("rowList", rowList)
                    .putExtra("rowPos", rowPos),
            )
            finish()
        }
    }
}
