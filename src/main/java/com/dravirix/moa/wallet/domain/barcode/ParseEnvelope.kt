/*
 * Parses a six-part, dot-separated envelope that starts with ET1. A wrong part count or tag, or a
 * non-numeric or non-positive n or d, gives null.
 */
@file:JvmName("ParsedEnvelopeKt")

package com.dravirix.moa.wallet.domain.barcode

internal fun parseEnvelope(env: String): ParsedEnvelope? {
    val parts = env.split(".")
    if (parts.size != 6 || parts[0] != "ET1") return null
    val ref = parts[3].toLongOrNull() ?: return null
    val n = parts[4].toIntOrNull()?.takeIf { it > 0 } ?: return null
    val d = parts[5].toLongOrNull()?.takeIf { it > 0 } ?: return null
    return ParsedEnvelope(parts[1], parts[2], ref, n, d)
}
