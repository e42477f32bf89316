/*
 * Top-level Gson target for an OCR reply: page count, size and layout entries.
 */
package com.solnevo.printedit.bean

import com.google.gson.annotations.SerializedName

/**
 * OCR 服务返回的顶层结构
 */
data class OcrResponse(
    @SerializedName("num_pages")
    val numPages: Int = 0,
    val height: Int = 0,
    val width: Int = 0,
    @SerializedName("layout_details")
    val layoutDetails: List<OcrLayoutDetail> = mutableListOf()
) {
    /**
     * Emptiness depends only on layoutDetails; page count and size are ignored.
     */
    fun isEmpty(): Boolean = layoutDetails.isEmpty()

    fun isNotEmpty(): Boolean = layoutDetails.isNotEmpty()
}
