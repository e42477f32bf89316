/*
 * Lists seven user navigation constants, from PHONE_EDIT through HEAD_DEL.
 */
package com.alsafen.print.model

enum class UserNavigation {
    PHONE_EDIT,
    EMAIL_EDIT,
    PASSWORD_EDIT,
    SAVE_SUCCESS,
    CATE_SEL,
    HEAD_SEL,
    HEAD_DEL
}
