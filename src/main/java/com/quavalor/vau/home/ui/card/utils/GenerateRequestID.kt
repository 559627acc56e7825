/*
 * Builds a request ID as the MD5 of a UUID joined to the current millisecond time, written as 32
 * lowercase hex characters.
 */
package com.quavalor.vau.home.ui.card.utils

import java.security.MessageDigest
import java.util.UUID

fun generate32BitRequestID(uuid: UUID = UUID.randomUUID()): String {
    val timestamp = System.currentTimeMillis()
    val input = "${uuid}_$timestamp"

    return md5Hash(input)
}

private fun md5Hash(input: String): String {
    val bytes = MessageDigest.getInstance("MD5").digest(input.toByteArray())
    return bytes.joinToString("") { "%02x".format(it) }
}
