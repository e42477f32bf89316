/*
 * Enumerates two navigation values, NUM_TO and LOGIN_TO, carrying no data.
 */
package com.alsafen.print.model

enum class RegisterNavigation {
    NUM_TO,
    LOGIN_TO,
}
