/*
 * Drives the photo editor's presenter from loading a photo to saving it as a puzzle, without a
 * screen. The photos package is created and looked up on an io thread, and a real JPEG is written
 * to the cache dir. Router and view are dynamic proxies that record just the two callbacks the
 * test needs, into ready and loaded. prepare must deliver the loaded bitmap before savePuzzle is
 * given it. waitFor pumps the main looper while the presenter's background work completes.
 */
package com.rentania.mpuzzle.android.game.fragments.editpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource;
import com.rentania.mpuzzle.database.PackagesRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.config2.ContentPackage;
import app.config2.PackageFiles;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.inject.editor.EditPuzzleModule;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The photo to puzzle editor, built by EditPuzzleModule: a picked photo is loaded, and saving
 * it adds a new puzzle (its image file) to the photos package (here the "user_external" one that
 * shared images go to), after which the screen moves on with that package.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPuzzlePresenterImplTest {

    /**
     * Filled by the proxy callbacks: loaded gets each picked image and ready gets each finished
     * package.
     */
    private final List<Object> loaded = new ArrayList<>();
    private final List<Object> ready = new ArrayList<>();

    @Test
    public void pickedPhotoBecomesPuzzleInPhotosPackage() throws Exception {
        DaggerAppComponent app = (DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent();
        PackagesRepository packages = app.getPackagesRepository();
        // The package is made on first use, as a shared image does; the screen is opened with its
        // order, as the carousel opens it.
        ContentPackage photos = Single.fromCallable(() -> {
            // Called for its effect of creating the package. The lookup by name follows in the
            // same callable on an io thread, and blockingGet waits for both.
            PackageFiles.getExternalPackage();
            return packages.getPackageByName("user_external");
        }).subscribeOn(Schedulers.io()).blockingGet();
        // The package's order is used as the id given to the module and later to getPackageById.
        long id = photos.getOrder();

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 320×240 bitmap compressed to JPEG at quality 90, so the editor reads a real
            // file from the uri.
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        EditPuzzleRouter router = (EditPuzzleRouter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EditPuzzleRouter.class}, (p, m, a) -> {
                    // Every other router call returns null and does nothing.
                    if (m.getName().equals("onPackageReady")) ready.add(a[0]);
                    return null;
                });
        EditPuzzleView view = (EditPuzzleView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EditPuzzleView.class}, (p, m, a) -> {
                    if (m.getName().equals("onPickedImageLoaded")) loaded.add(a[0]);
                    return null;
                });
        EditPuzzlePresenter presenter = new EditPuzzleModule(id, ImageSource.GALLERY, Uri.fromFile(photo))
                .provideEditPresenter(packages, router, app.bindings.getAchieveManager());
        presenter.attachView(view);

        // prepare loads the picked uri, and its bitmap arrives through onPickedImageLoaded.
        presenter.prepare();
        waitFor(() -> !loaded.isEmpty());
        PuzzleBitmap bitmap = (PuzzleBitmap) loaded.get(0);
        assertNotNull(bitmap.getBitmap());

        // Saves the same bitmap object the view was handed.
        presenter.savePuzzle(bitmap);
        waitFor(() -> !ready.isEmpty());
        ContentPackage saved = (ContentPackage) ready.get(0);
        // The package handed to the router holds exactly the one new puzzle.
        assertEquals(1, saved.getItems().size());
        ContentPackage stored = Single.fromCallable(() -> packages.getPackageById(id))
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("the new puzzle is kept", 1, stored.getItems().size());
        // The package's root folder on disk must list at least one file after the save.
        assertTrue(new File(Uri.parse(photos.getRootUri().toString()).getPath()).list().length > 0);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 20 ms so that callbacks posted to
     * the main thread run. The final assertion fails if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("done in time", done.getAsBoolean());
    }
}
