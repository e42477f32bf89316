/*
 * Loads one row's fields from the launching Intent into a StateFlow of ExcelEditUiState, lets the
 * screen edit each field's comment by typing or by a scan, and writes all comments to the data
 * file on save. initialize must run first, because the dataFile, rowPos and activityType it stores
 * are what save hands to ExcelUtil.editExcel. Scanning takes two steps: markScanField stores a
 * target index, and applyScanResult uses that index once and then resets it to -1.
 */
package com.solnevo.printedit.model

import android.app.Application
import android.content.Intent
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.base.BaseEvent
import com.solnevo.printedit.R
import com.solnevo.printedit.bean.PropertiesBean
import com.solnevo.printedit.util.ExcelUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 编辑行数据的 ViewModel，保存时写入 excel 数据文件。
 */
class ExcelEditViewModel(application: Application) : BaseComposeModel(application) {

    /** 当前编辑的数据文件名。 */
    private var dataFile: String? = null
    
    /** 当前扫码输入要写入的字段索引，-1 表示不接收扫码。 */
    private var scanFieldIndex = -1

    /** 内部可变状态。 */
    private val _state = MutableStateFlow(ExcelEditUiState())

    /** 页面订阅的 UI 状态。 */
    val state: StateFlow<ExcelEditUiState> = _state.asStateFlow()

    /**
     * 从 Activity Intent 载入字段行数据，并刷新标题。
     */
    fun initialize(intent: Intent, type: Int) {
        dataFile = intent.getStringExtra("dataFile")
        // If the extra is missing or is not an ArrayList, the row starts with no fields.
        val rowList = intent.getSerializableExtra("rowList") as? ArrayList<PropertiesBean> ?: arrayListOf()
        val rowPos = intent.getIntExtra("rowPos", -1)
        // Type 0 gets the new-row title; any other value gets the edit-row title.
        setTitleBar(if (type == 0) R.string.new_row else R.string.edit_row)
        _state.value = ExcelEditUiState(
            fields = rowList.map { ExcelEditFieldUiState(it.name.orEmpty(), it.comment.orEmpty()) },
            rowPos = rowPos,
            activityType = type
        )
    }

    /**
     * 更新某个字段的 comment。
     *
     * comment 是保存时写入数据文件的字段值。
     */
    fun updateComment(index: Int, value: String) {
        // An index outside the list matches no position, so the fields stay as they were.
        _state.update { current ->
            current.copy(fields = current.fields.mapIndexed { i, item ->
                if (i == index) item.copy(comment = value) else item
            })
        }
    }

    /**
     * 标记下一次扫码结果写入哪个字段。
     */
    fun markScanField(index: Int) {
        scanFieldIndex = index
    }

    /**
     * 写入扫码结果。
     */
    fun applyScanResult(value: String?) {
        // The range check skips the default -1 and any index past the current field list; a null
        // scan value is written as an empty string.
        if (scanFieldIndex in _state.value.fields.indices) {
            updateComment(scanFieldIndex, value.orEmpty())
        }
        // Resets the target in every case, so a later scan is ignored until another field is
        // marked.
        scanFieldIndex = -1
    }

    /**
     * 保存当前编辑结果，并把字段值列表和 rowPos 回传给调用方。
     */
    fun save(onSaved: (ArrayList<String>, Int) -> Unit) {
        viewModelScope.launch {
            showLoading(R.string.loading)
            // Takes the comments in field order, so that the file write and the callback get the
            // same values.
            val fields = _state.value.fields.map { it.comment }
            val comments = ArrayList(fields)
            // Runs the file write off the main thread, and the loading indicator stays up until it
            // returns.
            withContext(Dispatchers.IO) {
                ExcelUtil.editExcel(dataFile, _state.value.rowPos, comments, _state.value.activityType)
            }
            hideLoading()
            sendUiEvent(BaseEvent.ShowMessageRes(R.string.saved_successfully))
            // Runs only after the write has returned, passing back the rowPos from initialize so
            // the caller can update that row.
            onSaved(comments, _state.value.rowPos)
        }
    }
}
