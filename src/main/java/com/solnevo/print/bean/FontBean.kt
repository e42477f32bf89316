package com.solnevo.print.bean

/**
 * @desc: 字体bean
 */
data class FontBean(
    var fontId: Int = 0,
    var fontName: String = "",
    var fileName: String = "",
    var fontUrl: String = "",
    var downUrl: String = "",
    /**
     * 下载进度
     */
    var progress: Int = 0,
    /**
     * 字体类型
     */
    var type: Int = 0,
    var pos: Int = 0

) {
    /**
     * 已下载（进度100）
     */
    val isExist: Boolean
        get() = progress == 100
}
