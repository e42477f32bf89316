/*
 * Holds one table cell from an OCR result for Gson, mapping the snake_case keys row_index,
 * col_index and bbox_2d.
 */
package com.solnevo.printedit.bean

import com.google.gson.annotations.SerializedName

data class OcrTableCell(
    @SerializedName("row_index")
    val rowIndex: Int = 0,
    @SerializedName("col_index")
    val colIndex: Int = 0,
    val content: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val fontSize: Int = 0,
    @SerializedName("bbox_2d")
    val box: List<Int> = arrayListOf()
)
