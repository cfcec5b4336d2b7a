/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: stream helpers of org.andengine.util.StreamUtils, plain java.io work. */
package org.andengine.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private static final int IO_BUFFER_SIZE = 8 * 1024;

    private StreamUtils() {
    }

    /** Closes the stream if it is not null; a failure to close is ignored. */
    public static void close(final Closeable pCloseable) {
        if (pCloseable != null) {
            try {
                pCloseable.close();
            } catch (final IOException e) {
                // Nothing left to do with a stream that cannot be closed.
            }
        }
    }

    /** Copies the whole input to the output, then closes both, also when the copy fails. */
    public static void copyAndClose(final InputStream pInputStream, final OutputStream pOutputStream) throws IOException {
        try {
            final byte[] buf = new byte[IO_BUFFER_SIZE];
            int read;
            while ((read = pInputStream.read(buf)) != -1) {
                pOutputStream.write(buf, 0, read);
            }
            pOutputStream.flush();
        } finally {
            close(pInputStream);
            close(pOutputStream);
        }
    }
}
