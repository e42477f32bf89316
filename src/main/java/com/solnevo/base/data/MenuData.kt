/*
 * Describes one entry of a bottom menu: an id, a label given either as a string resource id in
 * textId or as literal text, an optional text color and icon resource, an enabled flag and an
 * action lambda. The companion factories are exposed to Java as static methods with overloads, and
 * each fills only some fields. None of them sets action, so it stays the empty default and such
 * items run nothing on their own when clicked.
 */
package com.solnevo.base.data

import com.solnevo.base.R

data class MenuData @JvmOverloads constructor(
    val id: Int = 0,
    val textId: Int? = null,
    val text: String = "",
    val textColor: Int? = R.color.text1,
    val iconRes: Int? = null,
    val enabled: Boolean = true,
    val action: () -> Unit = {},
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            id: Int,
            text: String,
            enabled: Boolean = true,
        ): MenuData {
            return MenuData(id = id, text = text, enabled = enabled)
        }

        @JvmStatic
        @JvmOverloads
        fun createWithTextId(
            id: Int,
            textId: Int,
            enabled: Boolean = true,
        ): MenuData {
            return MenuData(id = id, textId = textId, enabled = enabled)
        }

        @JvmStatic
        @JvmOverloads
        fun createWithIcon(
            id: Int,
            text: String,
            iconRes: Int,
            enabled: Boolean = true,
        ): MenuData {
            return MenuData(id = id, text = text, iconRes = iconRes, enabled = enabled)
        }

        @JvmStatic
        @JvmOverloads
        fun createWithIconAndTextId(
            id: Int,
            textId: Int,
            iconRes: Int,
            enabled: Boolean = true,
        ): MenuData {
            return MenuData(id = id, textId = textId, iconRes = iconRes, enabled = enabled)
        }

        /**
         * createFull is the only factory that takes textColor, and it accepts null; the other
         * factories always keep R.color.text1.
         */
        @JvmStatic
        @JvmOverloads
        fun createFull(
            id: Int,
            text: String,
            textColor: Int? = R.color.text1,
            iconRes: Int? = null,
            enabled: Boolean = true,
        ): MenuData {
            return MenuData(
                id = id,
                text = text,
                textColor = textColor,
                iconRes = iconRes,
                enabled = enabled
            )
        }
    }
}
