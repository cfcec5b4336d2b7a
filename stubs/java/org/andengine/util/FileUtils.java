/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: file helpers of org.andengine.util.FileUtils, plain java.io work. */
package org.andengine.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    /** Copies the source file's bytes into the destination file, which is created or overwritten. */
    public static void copyFile(final File pSourceFile, final File pDestinationFile) throws IOException {
        StreamUtils.copyAndClose(new FileInputStream(pSourceFile), new FileOutputStream(pDestinationFile));
    }

    /** Deletes a file, or a directory with everything under it; true when the given path itself was deleted. */
    public static boolean deleteDirectory(final File pFileOrDirectory) {
        if (pFileOrDirectory.isDirectory()) {
            final File[] children = pFileOrDirectory.listFiles();
            if (children != null) {
                for (final File child : children) {
                    deleteDirectory(child);
                }
            }
        }
        return pFileOrDirectory.delete();
    }
}
