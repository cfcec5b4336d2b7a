/*
 * Deletes a content pack's or a puzzle's stored files together with their repository records.
 * Deleting a pack also removes each puzzle's save files for every difficulty and reports the
 * deletion to analytics. Other helpers find icon and image files in a directory listing, ignoring
 * "@2x" or "@2" in names, build save keys and format numbers.
 */
package com.rentania.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.config2.ContentPackage;
import app.di2.AppComponentHolder;
import app.files.Puzzle;
import app.files.PuzzleRecord;
import analytics.AnalyticsManager;
import difficulty.Difficulty;
import puzzle.util.SaveStorage;

public final class PuzzleFileUtils {

    public static void deletePackFiles(ContentPackage pack) {
        // The steps run in this order: repository removal, the pack's root directory, each
        // puzzle's save files, then the analytics event.
        AppComponentHolder.getInstance().getAppComponent().getPackagesRepository().deletePackage(pack);
        deleteRecursively(UriUtils.toFile(pack.getRootUri()));
        deleteMaskFiles(pack);
        AnalyticsManager.getInstance().packDeleted(pack.getPackageId());
    }

    public static void deletePuzzleFiles(Puzzle puzzle) {
        AppComponentHolder.getInstance().getAppComponent().getPackagesRepository().deletePuzzle(puzzle.getPuzzleId());
        deleteRecursively(UriUtils.toFile(puzzle.getPreviewUri()));
    }

    public static void deleteRecursively(File file) {
        // Children are deleted first because File.delete will not remove a directory that still
        // has entries; all results are ignored.
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
            file.delete();
        } else {
            file.delete();
        }
    }

    public static void deleteMaskFiles(ContentPackage pack) {
        for (Puzzle puzzle : pack.getItems()) {
            final PuzzleRecord record = puzzle.getProgressRecord();
            String path;
            for (Difficulty diff: Difficulty.values()) {
                // There are two paths per difficulty, one for each value of the flag passed to
                // getSave, and null paths are skipped.
                for (int i = 0; i < 2; i++) {
                    path = record.getSave(diff, i == 0);
                    if (path != null) {
                        final File maskFile = new File(path);
                        maskFile.delete();
                    }
                }
            }
        }
    }

    // region search

    public static String findIconName(String[] list) {
        String[] listStripped = new String[list.length];
        String result = null;
        for (int i = 0; i < list.length; i++) {
            String entry = stripRetinaSuffix(list[i]);
            listStripped[i] = entry;
            if (entry.equals("icon.jpg")) {
                if (result == null) {
                    result = list[i];
                }
            } else if (entry.equals("icon.png") && result == null) {
                result = list[i];
            }
        }

        if (result != null) {
            return result;
        }

        // search for "icon" pattern
        for (int i = 0; i < list.length; i++) {
            String entry = listStripped[i];
            if (entry.matches(".*icon.*")) {
                return list[i];
            }
        }

        return "icon.jpg";
    }

    public static String findImageName(String[] list) {
        String[] listStripped = new String[list.length];
        // Unlike findIconName, this returns at the first entry that strips to either image name.
        for (int i = 0; i < list.length; i++) {
            String entry = stripRetinaSuffix(list[i]);
            listStripped[i] = entry;
            if (entry.equals("image.jpg")) {
                return list[i];
            } else if (entry.equals("image.png")) {
                return list[i];
            }
        }

        for (int i = 0; i < list.length; i++) {
            String entry = listStripped[i];
            if (entry.matches(".*image.*")) {
                return list[i];
            }
        }

        return "image.jpg";
    }

    public static String stripRetinaSuffix(String name) {
        return name.replaceAll("@2x?", "");
    }

    public static File resolveIconFile(File file) {
        // An existing file is returned as it is; otherwise the name is looked up in the parent's
        // listing.
        if (!file.exists()) {
            File dir = file.getParentFile();
            String name = findIconName(dir.list());
            file = new File(dir, name);
        }
        return file;
    }

    public static File resolveImageFile(File file) {
        if (!file.exists()) {
            File dir = file.getParentFile();
            String name = findImageName(dir.list());
            file = new File(dir, name);
        }
        return file;
    }

    // endregion

    public static String getMaskPath(Puzzle puzzle, int columns, int rows, boolean hq) {
        final String basePath = puzzle.getSource().getRootUri().getPath();
        final String suffix = puzzle.getPreviewUri().getPath();
        return SaveStorage.buildSaveKey(basePath, suffix, columns, rows, hq);
    }

    @Deprecated
    public static String[] listPkAssets() throws IOException {
        return ResourceUtils.getInstance().getContext().getAssets().list("pk");
    }

    public static String readStreamOrEmpty(InputStream is) {
        final String value = StreamUtils.readFirstLine(is);
        return value == null ? "" : value;
    }

    public static String formatFourDigits(int n) {
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        // US symbols keep ASCII digits whatever the default locale: 7 gives "0007", while 12345
        // keeps all five digits.
        return new DecimalFormat("0000", symbols).format(n);
    }
}
