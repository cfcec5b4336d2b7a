/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

/** Opens a fresh stream each time it is asked. */
public interface IInputStreamOpener {
    InputStream open() throws IOException;
}
