/*
 * Adds byte-order-aware reads to RandomAccessFile. The reverseBytes switch decides whether
 * readOrderedFully reverses the buffer and whether readOrderedLong decodes little-endian or
 * big-endian. The switch is plain instance state, so set it before the reads it should affect.
 * Short and int reads are handed to JniLib1562072802 instead of being decoded here.
 */
package com.misarel.everisk.core.loaderUtils;

import com.misarel.andJni.JniLib1562072802;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class OrderedRandomAccessFile extends RandomAccessFile {

    /**
     * Defaults to false, which gives big-endian longs and unreversed buffers.
     */
    private boolean reverseBytes = false;


    public OrderedRandomAccessFile(File file, String mode) throws FileNotFoundException {
        super(file, mode);
    }


    public final short readOrderedShort() {
        return JniLib1562072802.cS(this, 110);
    }

    public final int readOrderedInt() {
        return JniLib1562072802.cI(this, 109);
    }


    public final void setReverseBytes(boolean _bo) {
        this.reverseBytes = _bo;
    }


    /**
     * readFully blocks until the whole array is filled, or throws EOFException if the file ends
     * first.
     */
    public final void readOrderedFully(byte[] param) throws IOException {
        super.readFully(param);
        byte temp;

        // Reverses the whole array in place, for example {1,2,3} becomes {3,2,1}. The middle byte
        // of an odd length stays put, and an empty array is left as is.
        if (reverseBytes) {
            for (int i = 0; i < param.length / 2; ++i) {
                temp = param[i];
                param[i] = param[param.length - i - 1];
                param[param.length - i - 1] = temp;
            }
        }
    }

    public final long readOrderedLong() throws IOException {
        long businessFileIdentifier = 0L;
        byte[] bytes = new byte[8];
        // Always consumes exactly 8 bytes, and throws EOFException if fewer remain.
        super.readFully(bytes);


        // little-endian when reversed, big-endian otherwise
        if (this.reverseBytes) {
            for (int i = 7; i >= 0; i--) {
                int cacheInt = i * 8;
                byte temp = bytes[i];
                // The mask keeps only the eight bits at this byte's slot, which drops the sign
                // extension of negative bytes. For example, 0xFF at i=1 adds 0xFF00, not a value
                // with every upper bit set. Slots never overlap, so += acts as a bitwise OR.
                businessFileIdentifier += (((long) temp << cacheInt) & (0xFFL << cacheInt));
            }
        } else {
            for (int i = 0; i <= 7; i++) {
                int cacheInt = (7 - i) * 8;
                byte temp = bytes[i];
                // Here bytes[0] takes the top slot (shift 56). For example, bytes 00 00 00 00 00
                // 00 01 02 give 0x0102, while the reversed branch reads the same bytes as
                // 0x0201000000000000.
                businessFileIdentifier += (((long) temp << cacheInt) & (0xFFL << cacheInt));
            }
        }

        return businessFileIdentifier;
    }
}
