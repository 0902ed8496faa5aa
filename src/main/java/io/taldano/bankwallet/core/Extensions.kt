package io.taldano.bankwallet.core

/** The text with its middle cut out, keeping [cropCount] characters after a 0x prefix and at the end. */
fun String.shorten(cropCount: Int = 4): String {
    val prefix = if (startsWith("0x")) "0x" else ""
    val body = removePrefix(prefix)
    return if (body.length > cropCount * 2) "$prefix${body.take(cropCount)}...${body.takeLast(cropCount)}" else this
}
