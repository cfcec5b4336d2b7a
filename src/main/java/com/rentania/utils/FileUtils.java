/*
 * Static helpers for files and assets. They clear directory contents, check that a path stays
 * inside a directory, read files, assets and streams into strings, and write strings either
 * plainly or through AtomicFile. They also format byte counts and move files. Assets and private
 * directories come from the Context held by ResourceUtils.getInstance(). Every text read goes
 * through readStream, which ends each line with "\n".
 */
package com.rentania.utils;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.Nullable;
import androidx.core.util.AtomicFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class FileUtils {


    public static void clearDirectory(File path) {
        // path must be an existing, readable directory, because listFiles returns null otherwise.
        for (File file : path.listFiles()) {
            deleteFile(file);
        }
    }

    /**
     * Guards against paths that climb out of the directory (such as "../"): throws unless the
     * file's canonical path lies inside the directory's. A null file has nothing to check.
     */
    public static void checkInsideDirectory(@Nullable File file, File directory) throws FileNotFoundException {
        if (file == null) {
            return;
        }
        try {
            // The trailing separator stops a sibling such as "/data/skins2" from passing as inside
            // "/data/skins", and it also rejects the directory itself.
            String dirPath = directory.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(dirPath)) {
                throw new FileNotFoundException(file.getPath() + " is outside " + directory.getPath());
            }
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    public static boolean deleteFile(File file) {
        return org.andengine.util.FileUtils.deleteDirectory(file);
    }

    public static void clearDirectoryFiltered(File path, FilenameFilter filter) {
        for (File file : path.listFiles(filter)) {
            deleteFile(file);
        }
    }

    public static void deleteFilePath(String path) {
        File file = new File(path);
        if (file.exists()) {
            // The result of delete is ignored.
            file.delete();
        }
    }

    public static File getSkinsDir() {
        Context context = ResourceUtils.getInstance().getContext();
        // getDir creates the directory if it is missing.
        return context.getDir("skins", Context.MODE_PRIVATE);
    }

    public static boolean assetExists(String path, String name) {
        try {
            AssetManager assets = ResourceUtils.getInstance().getContext().getAssets();
            String[] list = assets.list(path);
            List<String> stringList = Arrays.asList(list);
            // This needs an exact name match in one listing of path; a listing error counts as
            // absent.
            return stringList.contains(name);
        } catch (IOException e) {
            return false;
        }
    }

    public static InputStream openAsset(String path) throws IOException {
        AssetManager assets = ResourceUtils.getInstance().getContext().getAssets();
        return assets.open(path);
    }

    @Nullable
    public static String readAsset(String path) {
        try {
            return readStream(openAsset(path));
        } catch (IOException e) {
            Timber.e(e, "Error read %s", path);
            return null;
        }
    }

    public static String readAtomicFile(File file) throws IOException {
        // openRead reads the committed file and restores it from the backup left by an unfinished
        // write.
        try (FileInputStream stream = new AtomicFile(file).openRead()) {
            return readStream(stream);
        }
    }

    public static String readFile(File file) throws IOException {
        try (FileInputStream stream = new FileInputStream(file)) {
            return readStream(stream);
        }
    }

    public static String readStream(InputStream stream) throws IOException {
        // Closing the reader also closes the given stream. The default charset is used, and "\n"
        // is appended to each line, so "a\r\nb" becomes "a\nb\n" and an empty stream gives "".
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            StringBuilder b = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                b.append(line);
                b.append("\n");
            }

            return b.toString();
        }
    }

    public static String formatFileSize(long sizeBytes)
    {
        // Sizes of zero or less return "0" with no unit, which also keeps log10 away from
        // non-positive input.
        if (sizeBytes <= 0L) {
            return "0";
        }
        String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // Example: 1536 gives about 1.06, truncated to 1, so the size is 1.5 and the result "1.5
        // kB"; 1023 gives power 0 and "1,023 B".
        int power = (int) (Math.log10(sizeBytes) / Math.log10(1024));
        DecimalFormat format = new DecimalFormat("#,##0.#");
        double size = (double) sizeBytes / Math.pow(1024, power);
        return format.format(size) + " " + units[power];
    }

    public static void writeAtomicFile(File file, String value) throws IOException {
        AtomicFile atomicFile = null;
        FileOutputStream fos = null;
        try {
            atomicFile = new AtomicFile(file);
            fos = atomicFile.startWrite();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos));
            writer.write(value);
            // The writer is never closed, so this flush is what moves its text into fos before
            // finishWrite commits it.
            writer.flush();
            atomicFile.finishWrite(fos);
        } catch (IOException e) {
            // failWrite drops the partial write and leaves the previous contents in place.
            atomicFile.failWrite(fos);
            throw e;
        }
    }

    public static void writeFile(File file, String contents) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(contents);
        }
    }

    /**
     * Moves source to target: a rename when both are on one file system, else a copy followed by
     * deleting the source. An existing target is replaced only when overwrite is set.
     */
    public static void move(File source, File target, boolean overwrite) throws IOException {
        if (target.exists()) {
            if (!overwrite) {
                throw new IOException("Target exists: " + target);
            }
            if (!target.delete()) {
                throw new IOException("Cannot replace " + target);
            }
        }
        // renameTo returns false rather than throwing, for example across file systems, and that
        // leads to the copy below.
        if (source.renameTo(target)) {
            return;
        }
        try (InputStream in = new FileInputStream(source);
             FileOutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // The source is deleted only after the copy finishes and both streams are closed, so a
        // failed copy leaves it in place.
        if (!source.delete()) {
            throw new IOException("Cannot remove " + source);
        }
    }
}
