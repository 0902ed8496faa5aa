/*
 * Checks Utils' compact target bits and MPI decoding against hand-built values.
 */
package io.taldano.bitcoincash.blocks

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigInteger

class UtilsTest {

    @Test
    fun compactBitsRoundTrip() {
        // 0x1d00ffff has exponent 0x1d = 29 bytes and mantissa 0xffff, so the target is 0xffff ×
        // 256^(29−3), which is 0xffff shifted left 208 bits.
        val target = BigInteger.valueOf(0xffff).shiftLeft(208)
        assertEquals(target, Utils.decodeCompactBits(0x1d00ffffL))
        assertEquals(0x1d00ffffL, Utils.encodeCompactBits(target))
        // 0x80 would set the sign bit of a one-byte mantissa, so it takes two bytes
        assertEquals(0x02008000L, Utils.encodeCompactBits(BigInteger.valueOf(0x80)))
        assertEquals(BigInteger.valueOf(0x80), Utils.decodeCompactBits(0x02008000L))
    }

    @Test
    fun mpiTopBitIsTheSign() {
        // Length bytes give 2, then 0x81 0x00: the set top bit makes the value negative and leaves
        // 0x0100 = 256.
        assertEquals(BigInteger.valueOf(-256), Utils.decodeMPI(byteArrayOf(0, 0, 0, 2, 0x81.toByte(), 0), true))
        assertEquals(BigInteger.valueOf(0x0100), Utils.decodeMPI(byteArrayOf(0x01, 0), false))
        assertEquals(BigInteger.ZERO, Utils.decodeMPI(byteArrayOf(0, 0, 0, 0), true))
    }
}
