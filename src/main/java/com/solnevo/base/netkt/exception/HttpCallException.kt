/*
 * An IOException carrying the HTTP status, raw error body, and display text as its message.
 */
package com.solnevo.base.netkt.exception

import java.io.IOException

data class HttpCallException(val httpCode: Int, val displayMessage: String, val errorBody: String) :
    IOException(displayMessage)
