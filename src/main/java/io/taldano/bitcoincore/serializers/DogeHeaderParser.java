/*
 * Finds where a serialized header ends. It returns -1 unless bytes 1 to 3 are 1, 98, 0. Otherwise
 * it walks from offset 84 through variable-length sections, each read with readCompactSize and
 * skipped with advance, and returns the final offset plus 84. The two helpers turn negative counts
 * and out-of-range offsets into IndexOutOfBoundsException.
 */
package io.taldano.bitcoincore.serializers;

public class DogeHeaderParser {
    public static int decodeHeader(byte[] data) {
        if (!(data[1] == 1 && data[2] == 98 && data[3] == 0)) {
            return -1;
        }

        int currentOffset = 84;

        CompactSize scriptLen = readCompactSize(data, currentOffset);

        currentOffset = advance(currentOffset, scriptLen.offset);

        // Each entry is 36 fixed bytes, a length-prefixed script, and 4 more bytes.
        for (int counter = 0; counter < scriptLen.size; counter++) {
            currentOffset = advance(currentOffset, 32 + 4);

            CompactSize itemScriptLen = readCompactSize(data, currentOffset);

            // The sum is done in long, so a large script length fails the range check instead of
            // wrapping.
            currentOffset = advance(currentOffset, (long) itemScriptLen.offset + itemScriptLen.size + 4);
        }

        CompactSize txLen = readCompactSize(data, currentOffset);

        currentOffset = advance(currentOffset, txLen.offset);


        // Each entry is 8 bytes followed by a length-prefixed script.
        for (int counter = 0; counter < txLen.size; counter++) {
            currentOffset = advance(currentOffset, 8);

            CompactSize cscriptLen = readCompactSize(data, currentOffset);

            currentOffset = advance(currentOffset, (long) cscriptLen.offset + cscriptLen.size);
        }

        currentOffset = advance(currentOffset, 32 + 4);

        CompactSize itemLen = readCompactSize(data, currentOffset);

        // Skips count 32-byte items plus 4 bytes; a count of 3 gives 1 + 96 + 4 = 101 bytes.
        currentOffset = advance(currentOffset, itemLen.offset + ((long) itemLen.size * 32) + 4);

        itemLen = readCompactSize(data, currentOffset);

        currentOffset = advance(currentOffset, itemLen.offset + ((long) itemLen.size * 32));

        // advance keeps offsets at or below Integer.MAX_VALUE - 84, so this addition cannot
        // overflow.
        return currentOffset + 84;
    }

    private static CompactSize readCompactSize(byte[] data, int index) {
        if (index < 0 || index >= data.length) {
            throw new IndexOutOfBoundsException("Offset " + index + " out of range " + data.length);
        }
        CompactSize compactSize = CompactSize.fromBuffer(data, index);
        // A negative size comes from 4 or 8 byte values that do not fit in an int.
        if (compactSize.size < 0) {
            throw new IndexOutOfBoundsException("Invalid size " + compactSize.size);
        }
        return compactSize;
    }

    private static int advance(int offset, long length) {
        long next = offset + length;
        if (length < 0 || next > Integer.MAX_VALUE - 84) {
            throw new IndexOutOfBoundsException("Offset out of range");
        }
        return (int) next;
    }
}
