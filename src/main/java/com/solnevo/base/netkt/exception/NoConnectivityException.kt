/*
 * An IOException for lost connectivity that keeps an optional underlying cause.
 */
package com.solnevo.base.netkt.exception

import java.io.IOException

class NoConnectivityException(message: String, cause: Throwable? = null) : IOException(message, cause)
