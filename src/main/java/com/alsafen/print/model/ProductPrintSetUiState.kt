package com.alsafen.print.model

import android.graphics.Bitmap
import com.solnevo.printedit.bean.ProductBean

/**
 * Immutable UI state; editingProductIndex and editingFieldValues go together, so clear the field
 * values whenever the index returns to null, or stale input carries into the next edit.
 */
data class ProductPrintSetUiState(
    val products: List<ProductBean> = emptyList(),
    val editingProductIndex: Int? = null,  // null=不编辑, -1=添加, >=0=编辑索引
    /** 编辑中/添加中各字段的当前输入值，与 editingProductIndex 对应 */
    val editingFieldValues: Map<ProductField, String> = emptyMap(),
    val allQty: Int = 1,
    /** 当前显示的页码 */
    val currentPage: Int = 0,
    /** 页码刷新版本号 */
    val pageRefreshVersion: Int = 0,
    /** 当前适配的标签样式名称 */
    val styleName: String = "",
    /** 打印方向 */
    val direction: Int = 0,
    /** 自定义水平偏移 */
    val horizontalOffset: String = "0.0",
    /** 自定义垂直偏移 */
    val verticalOffset: String = "0.0",
    /** 当前打印头状态：true=休眠，false=唤醒 */
    val isSleepState: Boolean = true,
    /** 当前连接的打印机名称 */
    val connectedDeviceName: String = "",
    /** 是否已连接到打印机 */
    val isPrinterConnected: Boolean = false,
    /** Printer status line: the connected printer's name, or "not connected". */
    val statusText: String = "",
    /** Size of the page-number text printed on each label: 12 on 300 dpi printers, else 8. */
    val promptTextSize: Int = 8,
    /** 打印浓度 */
    val printPoint: Int = 8,
    /** 标签背景图 */
    val bgBitmap: Bitmap? = null,
    /** 标签边框图 */
    val frameBitmap: Bitmap? = null
) {
    /**
     * True only for the -1 sentinel; a non-negative index means editing an existing entry of
     * products.
     */
    val isAddingProduct: Boolean get() = editingProductIndex == -1
}
