package io.taldano.ethereumkit.spv.core

import java.math.BigInteger

/** The bytes as an unsigned big-endian number. */
fun ByteArray.toBigInteger(): BigInteger = BigInteger(1, this)

/** The bytes as a big-endian Int. */
fun ByteArray.toInt(): Int = fold(0) { acc, byte -> (acc shl 8) or (byte.toInt() and 0xff) }
