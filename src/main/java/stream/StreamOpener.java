/*
 * Supplies an InputStream on each call to open, which may fail with IOException.
 */
package stream;

import java.io.IOException;
import java.io.InputStream;

public interface StreamOpener {
    InputStream open() throws IOException;
}
