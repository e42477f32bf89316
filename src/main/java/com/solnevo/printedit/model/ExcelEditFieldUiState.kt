/*
 * Pairs a field name with its comment; neither has a default.
 */
package com.solnevo.printedit.model

data class ExcelEditFieldUiState(
    val name: String,
    val comment: String
)
