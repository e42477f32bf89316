/*
 * Declares six fixed template states that carry no data or behaviour.
 */
package com.solnevo.printedit.ui

enum class TemplateState{
    BASE,
    DEFAULT,
    MANAGE,
    PRINT,
    DIALOG,
    HOME
}
