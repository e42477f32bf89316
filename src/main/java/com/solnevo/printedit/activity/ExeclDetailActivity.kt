package com.solnevo.printedit.activity

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.ToastUtils
import com.solnevo.printedit.R
import com.solnevo.printedit.model.ExcelDetailViewModel
import com.solnevo.printedit.util.ExcelDetailSnapshot
import java.io.File
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExeclDetailActivity : BaseComposeActivity<ExcelDetailViewModel>() {
    private val viewModelDelegate = viewModels<ExcelDetailViewModel>()
    private var submitting = false

    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        if (activityResult.resultCode != RESULT_OK) return@registerForActivityResult
        // A result without "rowList" is ignored. A missing "rowPos" falls back to 0.
        activityResult.data?.getStringArrayListExtra("rowList")?.let { values ->
            val position = activityResult.data?.getIntExtra("rowPos", 0) ?: 0
            viewModel.applyEditResult(values, position)
        }
    }

    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            // A null barcode is passed on unchanged; the view model decides what to do with it.
            viewModel.onScanSearchResult(activityResult.data?.getStringExtra("barCode"))
        }
    }

    override val viewModel: ExcelDetailViewModel get() = viewModelDelegate.value

    override fun initData() {
        super.initData()
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars = true

        viewModel.initialize(
            intent = intent,
            activityType = activityType,
            showTools = intent.getBooleanExtra("showExcelTools", false),
        )
        viewModel.setEndTitleItem(
            listOf(
                MenuData(
                    menuTextRes = if (activityType != 0) R.string.complete else 0,
                    textColor = R.color.color4,
                    onMenuClick = { submit() },
                ),
            ),
        )
    }

    @Composable
    override fun AppContent() {
        // Read once into a local so the callbacks below all refer to the same instance.
        val viewModel = viewModel
        val state by viewModel.state.collectAsState()
        Column(Modifier.fillMaxSize().background(colorResource(com.solnevo.base.R.color.white))) {
            if (state.showTools) {
                ExcelSearchBar(
                    state = state,
                    onShowColumns = viewModel::showColumnSheet,
                    onSearchTextChange = viewModel::setSearchText,
                    onClearSearch = viewModel::clearSearch,
                    onSearch = viewModel::search,
                    onScan = {
                        scanLauncher.launch(Intent(this@ExeclDetailActivity, BarcodeScanningActivity::class.java))
                    },
                )
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(35.dp)
                    .background(colorResource(R.color.b1)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    Modifier
                        .width(86.dp)
                        .padding(start = 18.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_excel_document),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = colorResource(R.color.color4),
                    )
                    Text(
                        text = stringResource(R.string.excel_data_table),
                        color = colorResource(R.color.color4),
                        fontSize = 14.sp,
                    )
                }
                Box(Modifier.width(0.5.dp).fillMaxHeight().background(Color.White))
                val fileName =
                    if (viewModel.dataFile == "product_data") {
                        stringResource(R.string.product_list)
                    } else {
                        File(viewModel.dataFile.orEmpty()).name
                    }
                Text(
                    text = fileName,
                    modifier = Modifier.weight(1f).padding(horizontal = 18.dp),
                    color = colorResource(R.color.color4),
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            ExcelTable(
                state = state,
                onSelectRow = viewModel::selectRow,
                onToggleChecked = viewModel::toggleRowChecked,
                onQuantityChange = viewModel::updateQuantity,
                onToggleAllChecked = viewModel::toggleAllRowsChecked,
                onBatchQuantityChange = viewModel::applyBatchQuantity,
                onPreviousPage = { viewModel.movePage(-1) },
                onNextPage = { viewModel.movePage(1) },
                onPageSelected = viewModel::selectPage,
                modifier = Modifier.fillMaxWidth().weight(1f),
            )
            if (state.showTools) {
                Row(
                    Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    ToolCircleButton("+", onClick = ::openNewRow)
                    ToolCircleButton(iconRes = R.drawable.icon_print_set, onClick = ::openEditRow)
                    ToolCircleButton(
                        iconRes = com.solnevo.print.R.mipmap.icon_print_del,
                        onClick = viewModel::deleteSelectedRow,
                    )
                }
            }
        }
    }

    private fun openNewRow() {
        val intent = Intent(this, ExcelEditActivity::class.java)
        // The field list is cast to Serializable so putExtra stores it as a list that the edit
        // screen can read back with getStringArrayListExtra.
        intent.putExtra("rowList", viewModel.createNewRowFields() as Serializable)
        intent.putExtra("rowPos", viewModel.newRowPos())
        intent.putExtra("dataFile", viewModel.dataFile)
        // activityType 0 opens the edit screen for a new row at newRowPos; openEditRow sends 1 for
        // an existing row.
        intent.putExtra("activityType", 0)
        editLauncher.launch(intent)
    }

    private fun openEditRow() {
        // Editing does nothing unless there are fields to edit and a row is selected.
        val fields = viewModel.createEditRowFields() ?: return
        val position = viewModel.selectedRowPos() ?: return
        val intent = Intent(this, ExcelEditActivity::class.java)
        intent.putExtra("rowList", fields as Serializable)
        intent.putExtra("rowPos", position)
        intent.putExtra("dataFile", viewModel.dataFile)
        intent.putExtra("activityType", 1)
        editLauncher.launch(intent)
    }

    private fun submit() {
        // Nothing is returned while a submit is running or before any header is loaded.
        if (submitting || viewModel.state.value.headers.isEmpty()) return

        val baseResultIntent = Intent().apply {
            putExtra("dataFile", viewModel.dataFile)
            putExtra("page", viewModel.resultPage())
        }
        // Only activityType 1 hands rows back. Every other type returns just the file and page and
        // finishes at once.
        if (activityType != 1) {
            setResult(RESULT_OK, baseResultIntent)
            finish()
            return
        }

        // The snapshot is taken on the main thread before launching, so later changes to the view
        // model do not reach the write.
        val snapshot =
            ExcelDetailSnapshot(
                rows = viewModel.excelRows,
                selectedCounts = viewModel.selectNums,
                checkedRows = ArrayList(viewModel.state.value.checkedSourceIndices.sorted()),
                hasMoreProviderRows = viewModel.hasMoreProviderRows(),
            )
        // Set before the coroutine starts, so a second tap while the snapshot is being written
        // returns early in the guard above.
        submitting = true
        lifecycleScope.launch {
            viewModel.showLoading(R.string.loading)
            try {
                // The snapshot is written on the IO dispatcher and only a key goes back in the
                // result, so the rows never travel inside the Intent itself.
                val key = withContext(Dispatchers.IO) { snapshot.write(this@ExeclDetailActivity) }
                setResult(RESULT_OK, baseResultIntent.putExtra("excelSnapshot", key))
                finish()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                ToastUtils.shortToast(getString(R.string.save_failed))
            } finally {
                // Reset in finally so that a failed or cancelled write never leaves the Complete
                // action blocked.
                submitting = false
                viewModel.hideLoading()
            }
        }
    }
}
