/*
 * Models an image upload response: a message, a count and the uploaded image entries.
 */
package com.solnevo.printedit.bean

data class UpLoadImageData(
    val message: String = "",
    val count: Int = 0,
    val images: List<Images> = listOf()
) {
    data class Images(
        val name: String = "",
        val type: Int = 0,
        val path: String = "",
        val url: String = "",
    )
}
