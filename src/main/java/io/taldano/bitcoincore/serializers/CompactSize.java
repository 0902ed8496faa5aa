/*
 * Reads and writes Bitcoin's variable-length CompactSize integer. fromBuffer returns the decoded
 * value together with how many bytes the encoding used, so callers can step past it, and fromSize
 * produces the shortest encoding for a given value.
 */
package io.taldano.bitcoincore.serializers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CompactSize {
    /**
     * Decoded value.
     */
    public int size;
    /**
     * Width of the encoding in bytes (1, 3, 5 or 9), not an absolute position.
     */
    public int offset;

    public CompactSize(int size, int offset) {
        this.size = size;
        this.offset = offset;
    }

    public static CompactSize fromBuffer(byte[] value, int index) {
        byte firstByteValue = value[index];

        if (firstByteValue < 1) new CompactSize(0, 0);

        int sizeOf;
        int offset;

        // A marker byte selects a 2, 4 or 8 byte little-endian value; any other byte is the value
        // itself.
        switch (firstByteValue) {
            case (byte) 0xFD:
                // CompactSize lengths are little-endian.
                sizeOf = ByteBuffer.wrap(value, index + 1, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF;
                offset = index + 3;
                break;
            case (byte) 0xFE:
                // getInt is signed, so values of 2^31 and above come out negative.
                sizeOf = (ByteBuffer.wrap(value, index + 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
                offset = index + 5;
                break;
            case (byte) 0xFF:
                // Only the low 32 bits survive the cast to int.
                sizeOf = (int) ByteBuffer.wrap(value, index + 1, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
                offset = index + 9;
                break;
            default:
                sizeOf = Byte.toUnsignedInt(firstByteValue);
                offset = index + 1;
        }

        // Subtracting index turns the end position back into the width.
        return new CompactSize(sizeOf, offset - index);
    }

    public static byte[] fromSize(int size) {
        ByteBuffer buffer;


        // 0xFD..0xFF are width markers, so only 0..252 fit in a single byte. Example: 300 encodes
        // as FD 2C 01.
        if (size <= 252) {
            buffer = ByteBuffer.allocate(1);
            buffer.put((byte) size);
        } else if (size <= 0xFFFF) {
            buffer = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN);
            buffer.put((byte) 0xFD);
            buffer.putShort((short) size);
        } else if (size <= 0xFFFFFFFFL) {
            buffer = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
            buffer.put((byte) 0xFE);
            buffer.putInt(size);
        } else {
            buffer = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN);
            buffer.put((byte) 0xFF);
            buffer.putLong(size);
        }

        return buffer.array();
    }
}
