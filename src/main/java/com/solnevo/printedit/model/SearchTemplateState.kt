/*
 * Three search sources; the screen state defaults to CLOUD.
 */
package com.solnevo.printedit.model

enum class SearchTemplateState {
    CLOUD,
    LOCAL,
    MAIN,
}
