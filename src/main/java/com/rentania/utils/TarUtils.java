/*
 * Unpacks a tar archive into a destination directory entry by entry, rejecting any entry whose
 * canonical path falls outside that directory.
 */
package com.rentania.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class TarUtils {

    /**
     * Directory entries get a single mkdir, and no parent directories are created for files, so a
     * file's folder must already exist or come earlier in the archive. File entries overwrite
     * existing files.
     */
    public static void extractTar(File tarFile, File dest) throws IOException {
        com.ice.tar.TarInputStream tarIn = new com.ice.tar.TarInputStream(new FileInputStream(tarFile));
        com.ice.tar.TarEntry tarEntry = tarIn.getNextEntry();

        while (tarEntry != null) {
            File destFile = resolveEntry(dest, tarEntry.getName());
            if (!tarEntry.isDirectory()) {
                FileOutputStream fos = new FileOutputStream(destFile);
                tarIn.copyEntryContents(fos);
                fos.close();
            } else {
                destFile.mkdir();
            }
            tarEntry = tarIn.getNextEntry();
        }
        tarIn.close();
    }

    /**
     * Compares canonical paths so that dot-dot segments and symlinks are resolved first. The added
     * separator stops a sibling such as out2 from passing as being inside out. An entry that names
     * the destination itself is allowed.
     */
    private static File resolveEntry(File dest, String name) throws IOException {
        File destFile = new File(dest, name);
        String destPath = dest.getCanonicalPath();
        String filePath = destFile.getCanonicalPath();
        String prefix = destPath.endsWith(File.separator) ? destPath : destPath + File.separator;
        if (!filePath.equals(destPath) && !filePath.startsWith(prefix)) {
            throw new IOException("Tar entry is outside of the target directory: " + name);
        }
        return destFile;
    }

}
