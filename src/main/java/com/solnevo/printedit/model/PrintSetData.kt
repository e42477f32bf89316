/*
 * Carries mutable print settings as two nullable strings and three flags.
 */
package com.solnevo.printedit.model

/**
 * Every property has a default, so it can be built with no arguments.
 */
data class PrintSetData(
    var printPage: String? = null,
    var printNum: String? = null,
    var isNum: Boolean = false,
    var isPagination: Boolean = false,
    var isMultiple: Boolean = false,
)
