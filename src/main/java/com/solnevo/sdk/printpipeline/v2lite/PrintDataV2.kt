/*
 * Holds the header, payload and chunk size of one print job; construction rejects an empty header
 * or a non-positive chunk size.
 */
package com.solnevo.sdk.printpipeline.v2lite

class PrintDataV2(
    val header: ByteArray,
    val payload: ByteArray,
    val chunkSize: Int,
) {
    init {
        require(header.isNotEmpty()) { "print header must not be empty" }
        require(chunkSize > 0) { "chunkSize must be positive" }
    }
}
