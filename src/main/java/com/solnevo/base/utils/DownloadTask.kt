/*
 * One download: source url, savePath, plus mutable progress, retryCount and fullFilePath state.
 */
package com.solnevo.base.utils

data class DownloadTask(
    val url: String,
    val savePath: String,
    var progress: Int = 0,

    val tag: Any? = null,
    var retryCount: Int = 0,
    var fullFilePath: String = ""
)
