package com.solnevo.printedit.model

/**
 * æ‰“å°è§†å›¾è®¾ç½®æ•°æ®ç±»
 */
data class PrintViewSetData(
    var printPage: String? = null,  // æ‰“å°é¡µé¢
    var printNum: String? = null,
    var isNum: Boolean = false,
    var isPagination: Boolean = false,
    var isShowPagination: Boolean = false
)
