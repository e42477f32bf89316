/*
 * Three trailing-icon choices for a product field: none, next or scan.
 */
package com.alsafen.print.activity.print

internal enum class ProductTrailingIcon {
    NONE,
    NEXT,
    SCAN,
}
