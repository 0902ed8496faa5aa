package io.taldano.bitcoincore.serializers

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream

class DogeHeaderParserTest {

    private fun auxPowHeader(inputScriptLength: Int): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(1, 1, 98, 0)) // block version with the AuxPoW flag
        out.write(ByteArray(76))            // rest of the 80-byte header
        out.write(ByteArray(4))             // coinbase tx version
        out.write(CompactSize.fromSize(1))  // one input
        out.write(ByteArray(36))            // outpoint
        out.write(CompactSize.fromSize(inputScriptLength))
        out.write(ByteArray(inputScriptLength))
        out.write(ByteArray(4))             // sequence
        out.write(CompactSize.fromSize(1))  // one output
        out.write(ByteArray(8))             // value
        out.write(CompactSize.fromSize(25))
        out.write(ByteArray(25))
        out.write(ByteArray(4 + 32))        // lock time, parent block hash
        out.write(CompactSize.fromSize(2))  // coinbase merkle branch of two hashes
        out.write(ByteArray(2 * 32 + 4))
        out.write(CompactSize.fromSize(0))  // empty chain merkle branch
        out.write(ByteArray(4 + 80))        // chain index, parent header
        out.write(ByteArray(10))            // transactions that follow the header
        return out.toByteArray()
    }

    @Test
    fun decodesAuxPowHeaderLengthWithLongScript() {
        // 80 + 4 + 1 + 36 + 3 + 300 + 4 + 1 + 8 + 1 + 25 + 36 + 1 + 68 + 1 + 84
        assertEquals(653, DogeHeaderParser.decodeHeader(auxPowHeader(300)))
        // 80 + 4 + 1 + 36 + 1 + 20 + 4 + 1 + 8 + 1 + 25 + 36 + 1 + 68 + 1 + 84
        assertEquals(371, DogeHeaderParser.decodeHeader(auxPowHeader(20)))
    }

    @Test
    fun plainHeaderIsNotAuxPow() {
        assertEquals(-1, DogeHeaderParser.decodeHeader(ByteArray(80).also { it[0] = 4 }))
    }

    @Test
    fun compactSizeIsLittleEndian() {
        assertArrayEquals(byteArrayOf(0xFD.toByte(), 0x2C, 0x01), CompactSize.fromSize(300))
        val size = CompactSize.fromBuffer(byteArrayOf(7, 0xFE.toByte(), 0x01, 0x00, 0x01, 0x00), 1)
        assertEquals(65537, size.size)
        assertEquals(5, size.offset)
    }
}
