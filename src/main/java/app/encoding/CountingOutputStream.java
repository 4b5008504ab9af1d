/*
 * Counts the bytes written to it without storing any of them, for example to measure an encoding's
 * size.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.io.OutputStream;

/**
 * An {@link OutputStream} which just counts the number of bytes written to it.
 */
public final class CountingOutputStream extends OutputStream {
    public long byteCount = 0;

    @Override
    public final void write(int oneByte) {
        byteCount++;
    }

    @Override
    public final void write(byte[] in) {
        // Counts the whole array length with no bounds check.
        byteCount += in.length;
    }

    @Override
    public final void write(@NonNull byte[] in, int offset, int length) {
        // The last test catches int overflow: offset 10 with length Integer.MAX_VALUE wraps to a
        // negative sum, which the "> in.length" test alone would let through.
        if (offset < 0 || offset > in.length || length < 0 || offset + length > in.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        byteCount += length;
    }
}
