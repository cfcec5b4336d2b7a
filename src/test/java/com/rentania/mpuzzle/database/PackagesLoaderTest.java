/*
 * Checks the built-in package import done by PackagesLoader. The loader runs twice on a worker
 * thread, then the test reads the internal packages from the repository. It checks that there is
 * exactly one package, with its id, title, four ordered puzzle folders, the first puzzle's name
 * and the VIP mark on 0003.
 */
package com.rentania.mpuzzle.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config2.ContentPackage;
import app.config2.PackageSource;
import app.di2.AppComponentHolder;
import app.files.Puzzle;
import com.rentania.mpuzzle.android.activities.RunningApp;

/**
 * Local content storage: on the first use of the packages (PackagesLoader, as the
 * package selector runs it off the main thread) the built-in package of the assets,
 * pk/architecture, is stored with its four numbered puzzles, their names from the package's
 * l10n.json and the VIP mark from its settings.json; a later run stores nothing again.
 */
@RunWith(RobolectricTestRunner.class)
public class PackagesLoaderTest {

    /**
     * A single worker thread for the loader and the repository, shut down after the test.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void stopWorker() {
        io.shutdownNow();
    }

    @Test
    public void builtInPackageIsStoredWithItsPuzzles() throws Exception {
        // Starts MainActivity before any loader call.
        RunningApp.mainActivity();
        PackagesRepository repository = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();

        // get() waits for each run to finish and rethrows its failure, so the second run starts
        // only after the first has stored the package.
        io.submit(() -> PackagesLoader.getInstance().initPackages()).get();
        // A second run must not add another copy; the size check of 1 below catches a duplicate.
        io.submit(() -> PackagesLoader.getInstance().initPackages()).get();
        List<ContentPackage> internal = io.submit(() -> repository.getPackagesBySource(PackageSource.INTERNAL, false)).get();

        assertEquals("one built-in package, stored once", 1, internal.size());
        ContentPackage pack = internal.get(0);
        assertEquals("architecture", pack.getPackageId());
        assertEquals("Architecture", pack.getTitle().get("en"));
        List<String> folders = new ArrayList<>();
        for (Puzzle puzzle : pack.getPuzzles()) {
            folders.add(puzzle.getFolderName());
        }
        // Folders come back in their numbered order, 0000 to 0003.
        assertEquals(List.of("0000", "0001", "0002", "0003"), folders);
        assertEquals("Tower", pack.getPuzzles().get(0).getNameInfo().get("en"));
        assertFalse(pack.getPuzzles().get(0).isSelected());
        // isSelected carries the VIP mark: false for 0000 and true for 0003, as set in
        // settings.json.
        assertTrue("0003 is VIP only in settings.json", pack.getPuzzles().get(3).isSelected());
    }
}
