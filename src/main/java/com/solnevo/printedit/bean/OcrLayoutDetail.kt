/*
 * Gson fills this class from one OCR layout entry, with SerializedName mapping the snake_case
 * keys; because every field has a default, missing keys keep zero, empty string or empty list.
 */
package com.solnevo.printedit.bean

import com.google.gson.annotations.SerializedName

/**
 * OCR 布局详情
 */
data class OcrLayoutDetail(
    val index: Int = 0,
    val label: String = "",
    @SerializedName("native_label")
    val nativeLabel: String = "",
    /**
     * 原图像素坐标
     */
    @SerializedName("bbox_2d")
    val box: List<Int> = mutableListOf(), 
    val content: String = "",
    /**
     * 裁切后的图片 base64
     */
    @SerializedName("image_base64")
    val imageBase64: String = "",
    @SerializedName("border_width")
    val borderWidth: Int = 0,
    val height: Int = 0,
    val width: Int = 0,
    val fontSize: Int = 0,
    val page: Int = 0,
    val cells: List<OcrTableCell> = mutableListOf()
) {
    /**
     * Getter alias for content, matching the text name used by OcrData.
     */
    val text: String get() = content
    /**
     * Getter alias for the base64 crop, matching OcrData's cropImage name.
     */
    val cropImage: String get() = imageBase64
}
