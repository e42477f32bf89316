/*
 * Wraps a numeric error code and server message as an IOException, with optional display text.
 */
package com.solnevo.base.netkt.exception

import java.io.IOException

data class ApiException(
    val errorCode: Int,
    override val message: String,
    val displayMessage: String? = null
) : IOException(message)
