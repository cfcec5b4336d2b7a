/*
 * The UI tests start StandInServer, open the home list, wait for the photo-albums folder tile and
 * tap it, then rename, delete or create an album by driving its views with Finger. indexOf and
 * holderAt find tiles in the adapter by item class, and userPackages reads the stored user
 * packages, so each outcome is checked in the repository, not on screen. pickPhoto answers the
 * editor's gallery request with a generated JPEG. The last two tests skip the UI: they build an
 * album in the cache folder and call PackageFiles.updatePackageIcon, expecting the icon URI to
 * stay as it was.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.PackageDeleteConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.EditPackageOptionsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.config2.ContentPackage;
import app.config2.PackageFiles;
import app.config2.PackageSource;
import app.config2.SelectablePackage;
import app.di2.AppComponentHolder;
import app.files.LocalizedText;
import app.files.Puzzle;
import app.items.AlbumItem;
import app.items.ListItem;
import app.items.NewAlbumItem;
import app.items.UserAlbumsFolder;
import server.StandInServer;
import testing.Finger;

/**
 * Rename and delete: on the home, the player opens the folder of photo albums and types a
 * new name into an album's tile; the album is stored under that name. In edit mode (a long press)
 * the album's edit button offers its options, and Delete, once confirmed, removes the album.
 * The folder's Create album tile makes a new album and opens the photo editor on it.
 * An album whose folder cannot take a new icon, or whose photo cannot be read, keeps its old one.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumRenameTest {

    /**
     * A fresh server is started before each test and stopped after it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * indexOf does a linear scan and returns the first element of the given class, or -1 when
     * there is none; callers wait for a result of 0 or more before using it as a position.
     */
    private static int indexOf(PackagesAdapter adapter, Class<?> type) {
        List<ListItem> elements = adapter.getElements();
        for (int i = 0; i < elements.size(); i++) {
            if (type.isInstance(elements.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * findViewHolderForAdapterPosition finds only rows that are laid out, so the list is scrolled
     * to the position and HomeScreen.row is called before the lookup; the result can still be
     * null, which the rename test checks.
     */
    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        HomeScreen.row(list, position);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * blockingGet waits on the io thread's result; the list holds the USER-source packages, among
     * them the albums.
     */
    private static List<ContentPackage> userPackages() {
        // the repository is read off the main thread, as the app does
        return io.reactivex.Single.fromCallable(() -> AppComponentHolder.getInstance().getAppComponent()
                .getPackagesRepository().getPackagesBySources(PackageSource.USER))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
    }

    @Test
    public void albumTypedNameIsStored() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
        // The folder tile has to be in the adapter before its position can be used.
        assertTrue("shelf loaded", HomeScreen.await(() -> indexOf(adapter, UserAlbumsFolder.class) >= 0));

        // Tapping the folder tile is what puts album tiles into the same adapter, so the next wait
        // looks for AlbumItem there.
        Finger.tap(holderAt(list, indexOf(adapter, UserAlbumsFolder.class)).itemView);
        assertTrue("albums shown", HomeScreen.await(() -> indexOf(adapter, AlbumItem.class) >= 0));

        RecyclerView.ViewHolder album = holderAt(list, indexOf(adapter, AlbumItem.class));
        assertNotNull(album);
        EditText name = album.itemView.findViewById(R.id.name);
        // Setting the text alone is not enough; the name goes to storage on the Done editor action
        // that follows.
        name.setText("Summer 2026");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // The repository is polled because the rename is stored asynchronously.
        assertTrue("stored under the new name", HomeScreen.await(() -> {
            for (ContentPackage pack : userPackages()) {
                if ("Summer 2026".equals(pack.getTitleText())) {
                    return true;
                }
            }
            return false;
        }));
    }

    /**
     * A depth-first search that returns the first Button whose text equals the given string, or
     * null if none matches; contentEquals compares the CharSequence, so styled button text still
     * matches.
     */
    private static Button buttonWithText(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = buttonWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void albumDeletedFromItsOptions() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
        assertTrue("shelf loaded", HomeScreen.await(() -> indexOf(adapter, UserAlbumsFolder.class) >= 0));
        Finger.tap(holderAt(list, indexOf(adapter, UserAlbumsFolder.class)).itemView);
        assertTrue("albums shown", HomeScreen.await(() -> indexOf(adapter, AlbumItem.class) >= 0));

        int position = indexOf(adapter, AlbumItem.class);
        // The album's order value is remembered so it can be looked for after deletion, when its
        // tile is gone.
        long order = ((AlbumItem) adapter.getElements().get(position)).getData().getOrder();
        // A long press on the tile's container is what switches the list into edit mode.
        holderAt(list, position).itemView.findViewById(R.id.container).performLongClick();
        View edit = HomeScreen.await(() -> {
            // The holder is fetched again on each poll, since the list may rebind the row after
            // the mode changes.
            View button = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edit_button);
            return button.getVisibility() == View.VISIBLE ? button : null;
        });
        assertNotNull("edit mode shows the album's edit button", edit);
        Finger.tap(edit);

        EditPackageOptionsDialogFragment options = HomeScreen.await(() -> RunningApp.find(activity, EditPackageOptionsDialogFragment.class));
        assertNotNull("album options shown", options);
        // Delete is found by the app's own string resource, so the search follows the app's
        // wording.
        Finger.tap(buttonWithText(options.requireView(), activity.getString(R.string.ps_popup_delete_package)));
        PackageDeleteConfirmPopupFragment confirm = HomeScreen.await(() -> RunningApp.find(activity, PackageDeleteConfirmPopupFragment.class));
        assertNotNull("delete asked to confirm", confirm);
        Finger.tap(buttonWithText(confirm.requireView(), activity.getString(R.string.popup_yes)));

        // The album counts as removed once no user package carries the remembered order.
        assertTrue("album removed", HomeScreen.await(() -> {
            for (ContentPackage pack : userPackages()) {
                if (pack.getOrder() == order) {
                    return false;
                }
            }
            return true;
        }));
    }

    @Test
    public void createAlbumTileMakesAlbumWithPickedPhoto() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        PackageSelectorFragment home = HomeScreen.open(activity);
        RecyclerView list = home.requireView().findViewById(R.id.puzzle_selector_packages);
        PackagesAdapter adapter = (PackagesAdapter) list.getAdapter();
        assertTrue("shelf loaded", HomeScreen.await(() -> indexOf(adapter, UserAlbumsFolder.class) >= 0));
        Finger.tap(holderAt(list, indexOf(adapter, UserAlbumsFolder.class)).itemView);
        assertTrue("create tile shown", HomeScreen.await(() -> indexOf(adapter, NewAlbumItem.class) >= 0));
        // The album list is taken before the tap so the new album can be told apart afterwards.
        List<ContentPackage> albums = userPackages();
        Finger.tap(holderAt(list, indexOf(adapter, NewAlbumItem.class)).itemView);

        EditPuzzleFragment editor = HomeScreen.await(() -> RunningApp.find(activity, EditPuzzleFragment.class));
        assertNotNull("photo editor opened", editor);
        // the player picks a photo, cancels it in the editor (the gallery opens again) and picks another
        pickPhoto(activity, editor, "first.jpg");
        // Cancelling makes the editor ask the gallery again, so the second pickPhoto waits for a
        // new request.
        Finger.tap(editor.requireView().findViewById(R.id.button_cancel));
        pickPhoto(activity, editor, "second.jpg");
        View photoView = editor.requireView().findViewById(R.id.edit_view);
        // The photo view must be shown and measured before saving.
        assertTrue("photo shown", HomeScreen.await(() -> photoView.isShown() && photoView.getWidth() > 0));
        Finger.tap(editor.requireView().findViewById(R.id.button_save));

        // Exactly one more user package must appear, holding one puzzle and carrying an order none
        // of the earlier albums had.
        assertTrue("a new album holding the photo's puzzle", HomeScreen.await(() -> {
            List<ContentPackage> now = userPackages();
            return now.size() == albums.size() + 1 && now.stream().anyMatch(pack -> pack.getItems().size() == 1
                    && albums.stream().noneMatch(old -> old.getOrder() == pack.getOrder()));
        }));
        // the editor gives way to home with the album's puzzles opened over it
        assertNotNull("album opened", HomeScreen.await(() -> RunningApp.find(activity, PuzzleSelectorFragment.class)));
        // Once saved, the editor fragment must be gone from the activity.
        assertTrue("editor closed", HomeScreen.await(() -> RunningApp.find(activity, EditPuzzleFragment.class) == null));
    }

    /** An album whose folder cannot take its icon keeps its old icon when the icon is redone. */
    @Test
    public void albumKeepsItsIconWhenTheNewOneCannotBeWritten() throws Exception {
        // mkdirs on icon.jpg makes a directory at the icon's path, so no icon file can be written
        // there.
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album");
        new File(root, "icon.jpg").mkdirs();
        File photo = new File(root, "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A readable 320x240 JPEG makes the icon write the only thing that fails.
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album is rooted at the folder and starts with old.jpg as its icon name.
        ContentPackage album = new SelectablePackage(new LocalizedText("Album"), "old.jpg", Uri.fromFile(root), PackageSource.USER);
        album.getItems().add(new Puzzle("0001", photo, photo, album));
        Uri old = album.getIconUri();
        // updatePackageIcon must leave the icon URI as it was.
        PackageFiles.updatePackageIcon(album);
        assertEquals(old, album.getIconUri());
    }

    /** An album whose first photo is unreadable keeps its icon when the icon is redone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumKeepsItsIconWhenThePhotoCannotBeRead() throws Exception {
        // The test runs with native graphics, so decoding is done for real and the text bytes fail
        // to decode.
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album");
        // The folder exists, so any failure comes from the photo, not from a missing folder.
        root.mkdirs();
        File photo = new File(root, "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("not a picture".getBytes());
        }
        ContentPackage album = new SelectablePackage(new LocalizedText("Album"), "old.jpg", Uri.fromFile(root), PackageSource.USER);
        album.getItems().add(new Puzzle("0001", photo, photo, album));
        Uri old = album.getIconUri();
        PackageFiles.updatePackageIcon(album);
        assertEquals(old, album.getIconUri());
    }

    /**
     * pickPhoto waits for the next activity started for a result, the gallery request, writes a
     * 320x240 JPEG into the cache, returns it as RESULT_OK with its file URI, and waits until the
     * editor's loading indicator is GONE. Each call uses up one request, so a second call needs
     * the editor to ask again.
     */
    private static void pickPhoto(MainActivity activity, EditPuzzleFragment editor, String name) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult gallery = HomeScreen.await(shadow::getNextStartedActivityForResult);
        assertNotNull("gallery asked", gallery);
        File photo = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult hands the result back to the activity as the answer to that gallery
        // intent.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        View loading = editor.requireView().findViewById(R.id.indicator);
        assertTrue("photo loaded", HomeScreen.await(() -> loading.getVisibility() == View.GONE));
    }
}
