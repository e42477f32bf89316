/*
 * Builds the data-source list from two inputs held in fields: an Intent flag for showing the
 * product-data entry, and the paths of data files found on the SD card. loadExternalData and
 * refreshFiles each update one input and then call rebuildItems. rebuildItems recomputes the whole
 * list from both inputs, so the two loaders can run in either order with the same result. Deleting
 * a local file rescans the card, so the list follows what is on disk.
 */
package com.solnevo.printedit.model

import android.app.Application
import android.content.Intent
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.printedit.R
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.util.ExcelUtil
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 数据源列表的 ViewModel。
 *
 * 它只维护两份输入：
 * 1. [showProductData]：是否展示商品数据
 * 2. [localFiles]：SD 卡里扫描到的数据文件路径
 *
 * 最终列表统一由 rebuildItems() 合并后产出。
 */
class ExcelListViewModel(application: Application) : BaseComposeModel(application) {
    
    /** 是否把商品数据作为第一项展示。 */
    private var showProductData = false
    
    /** 当前 SD 卡扫描到的本地数据文件路径。 */
    private var localFiles: List<String> = emptyList()

    /** 内部可变状态。 */
    private val _state = MutableStateFlow(ExcelFileUiState())

    /** 页面只读的 UI 状态。 */
    val state: StateFlow<ExcelFileUiState> = _state.asStateFlow()

    /**
     * 初始化标题。
     */
    override fun initModel() {
        setTitleBar(com.solnevo.print.R.string.data_source)
    }

    /**
     * 接收 Intent 参数，并刷新 UI 列表。
     */
    fun loadExternalData(intent: Intent) {
        // Defaults to false when the Intent has no such extra.
        showProductData = intent.getBooleanExtra("extra_list", false)
        rebuildItems()
    }

    /**
     * 重新扫描 SD 卡数据文件，并刷新 UI 列表。
     */
    fun refreshFiles() {
        // A null scan result is treated as no files, which clears every file entry.
        localFiles = ExcelUtil.getExcelPathFromSD(app).orEmpty()
        rebuildItems()
    }

    /**
     * 删除本地数据文件；商品数据不是文件，不会从这里删除。
     */
    fun deleteItem(item: ExcelListItem) {
        // The product-data entry is not a file and has no localPath, so it is never deleted.
        if (item.type != ExcelListItemType.PROVIDER_DATA) {
            // With a null localPath nothing is deleted and the list is not refreshed.
            item.localPath?.let {
                SDCardUtil.deleteFile(File(it))
                refreshFiles()
            }
        }
    }

    /**
     * 展示模板来源选择：云端模板、本地模板或官方模板。
     */
    fun showTemplateSheet(onSelected: (Int) -> Unit) {
        // The menu ids 0, 1 and 2 are passed unchanged to onSelected.
        showBottomSheet(
            menuItems = listOf(
                MenuData(0, R.string.cloud_template),
                MenuData(1, R.string.local_template),
                MenuData(2, R.string.official)
            ),
            onItemClick = { onSelected(it.id) }
        )
    }

    /**
     * 把商品数据项和 SD 卡文件项合并成最终展示列表。
     */
    private fun rebuildItems() {
        // The product entry needs both the Intent flag and setting 2 to be true; if either is
        // false, the entry is left out.
        val provider = if (showProductData && PrintApplication.getSettingValue(2)) {
            listOf(
                ExcelListItem(
                    id = "product_data",
                    title = "product_data",
                    dataFile = "product_data",
                    type = ExcelListItemType.PROVIDER_DATA
                )
            )
        } else {
            emptyList()
        }
        val files = localFiles.map { path ->
            val file = File(path)
            ExcelListItem(
                id = "file:$path",
                title = file.name,
                dataFile = file.name,
                localPath = path,
                type = ExcelListItemType.LOCAL_FILE
            )
        }
        // The product entry, when present, comes first, followed by the files in scan order.
        _state.update { it.copy(items = provider + files) }
    }
}
