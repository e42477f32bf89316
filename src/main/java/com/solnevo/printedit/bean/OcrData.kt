/*
 * Holds one recognized OCR item: its type, box, text, cropped image and page.
 */
package com.solnevo.printedit.bean

class OcrData(
    val type: String,
    val box: List<Int>,
    val text : String,
    val cropImage: String,
    val page: Int
)
