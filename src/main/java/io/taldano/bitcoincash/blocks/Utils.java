/*
 * Converts between Bitcoin's 32-bit compact "bits" form and a BigInteger, and reads big-endian MPI
 * numbers. decodeCompactBits rebuilds the compact value as an MPI with a 4-byte length prefix and
 * hands it to decodeMPI, which reads that prefix through readUint32BE. encodeCompactBits goes the
 * other way, and checkState throws IllegalStateException when a condition is false.
 */
package io.taldano.bitcoincash.blocks;

import java.math.BigInteger;

public class Utils {

    public static BigInteger decodeCompactBits(long compact) {
        // The top byte is the length of the number in bytes. Example: 0x1d00ffff gives 29 bytes,
        // 00 FF FF followed by 26 zero bytes, which is 0xffff shifted left by 208 bits.
        int size = ((int) (compact >> 24)) & 0xFF;
        byte[] bytes = new byte[4 + size];
        // This is the low byte of the big-endian length prefix; size is at most 255, so bytes 0 to
        // 2 stay zero.
        bytes[3] = (byte) size;
        if (size >= 1) bytes[4] = (byte) ((compact >> 16) & 0xFF);
        if (size >= 2) bytes[5] = (byte) ((compact >> 8) & 0xFF);
        if (size >= 3) bytes[6] = (byte) (compact & 0xFF);
        return decodeMPI(bytes, true);
    }

    public static long encodeCompactBits(BigInteger bigInteger) {
        long result;
        // toByteArray can include a leading sign byte, so 0x80 counts as 2 bytes.
        int size = bigInteger.toByteArray().length;

        if (size <= 3) {
            result = bigInteger.longValue() << 8 * (3 - size);
        } else {
            result = bigInteger.shiftRight(8 * (size - 3)).longValue();
        }

        // Bit 23 of the mantissa would be read back as the sign, so drop one byte and count one
        // more.
        if ((result & 0x00800000L) != 0) {
            result >>= 8;
            size++;
        }

        result |= size << 24;
        result |= bigInteger.signum() == -1 ? 0x00800000L : 0;

        return result;
    }


    public static BigInteger decodeMPI(byte[] mpi, boolean hasLength) {
        int length = mpi.length;

        if (hasLength) {
            byte[] buf4 = new byte[4];

            System.arraycopy(mpi, 0, buf4, 0, 4);

            length = (int) Utils.readUint32BE(buf4, 0);

            byte[] buf = new byte[length];

            System.arraycopy(mpi, 4, buf, 0, length);

            mpi = buf;
        }

        if (mpi.length == 0) {
            return BigInteger.ZERO;
        }

        // In MPI form the sign is the top bit of the first byte and the rest is the magnitude.
        boolean isNegative = (mpi[0] & 0x80) == 0x80;

        if (isNegative) {
            // The bit is cleared in place, so with hasLength false the caller's array is modified.
            mpi[0] &= 0x7f;
        }

        BigInteger result = new BigInteger(mpi);

        return isNegative ? result.negate() : result;
    }


    public static long readUint32BE(byte[] bytes, int offset) {
        // Each byte is masked to 0xFF as a long, so no sign extension occurs and results up to
        // 2^32-1 stay positive.
        return ((bytes[offset] & 0xFFL) << 24) |
                ((bytes[offset + 1] & 0xFFL) << 16) |
                ((bytes[offset + 2] & 0xFFL) << 8) |
                (bytes[offset + 3] & 0xFFL);
    }


    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
