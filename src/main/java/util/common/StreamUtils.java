/*
 * Skips n bytes of a stream, stopping early only at end of stream, and returns the number actually
 * skipped.
 */
package util.common;

import util.Preconditions;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamUtils {
    public static long skipFully(InputStream in, long n) throws IOException {
        Preconditions.checkNotNull(in);
        Preconditions.checkArgument(n >= 0L);
        long toSkip = n;
        while (toSkip > 0L) {
            long skipped = in.skip(toSkip);
            // A one-byte read that succeeds counts as one byte skipped. Example: with n 10, skips
            // of 4 and then 0 followed by a read of -1 return 4.
            if (skipped <= 0L) {
                // skip() made no progress: read one byte to tell end of stream apart
                if (in.read() == -1) {
                    return n - toSkip;
                }
                skipped = 1;
            }
            toSkip -= skipped;
        }
        return n;
    }
}
