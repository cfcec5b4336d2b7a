/*
 * Drives the feed's publish flow end to end under Robolectric against a local server from
 * StandInServer.start(), with the request manager singleton and puzzle cache reset before each
 * test. The first test opens home so the player's albums exist, stores one photo puzzle through
 * addPhotoPuzzle, signs in, then walks add button, picker, share dialog and agreement. It ends by
 * asking the server directly through serverPuzzles whether the title is listed. The second test
 * takes the picker's gallery route through the photo editor, feeding picked results back with
 * ShadowActivity. The helpers clickable and userAlbums poll or query app state that the await
 * calls retry on.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleFragment;
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzlePresenter;
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleRouter;
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleView;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem2;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogShareAgreement;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragmentTest;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzle;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzleSucceeded;
import com.rentania.mpuzzle.cn.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.config2.PackageFiles;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import app.inject.editor.EditPuzzleModule;
import com.rentania.mpuzzle.database.PackagesRepository;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import server.StandInServer;
import testing.Finger;

/**
 * A signed-in player picks one of their photo puzzles, or a new photo, from the feed's add
 * button, gives it a title, accepts the sharing agreement and publishes it; the feed's server then
 * lists it. The picker lists the albums that hold a photo (home makes empty ones at first).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentFeedImagePickerTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and tearDown stops it, so no answers carry between tests.
        server = StandInServer.start();
        // The feed's puzzle lists are a process-wide cache; a new process starts without the
        // previous test's puzzles.
        api.request.SoPuzzleCache.clear();
        // The request manager is a process singleton holding the app it was made in; an earlier
        // test's app must not receive this app's answers.
        java.lang.reflect.Field instance = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        // setAccessible lets the reflective write reach the field whatever its declared access; a
        // static field needs no target object, hence the null first argument to set.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Clears the current access token, so a sign-in made in this test does not carry into the
        // next one.
        AccessToken.setCurrentAccessToken(null);
        server.stop();
    }

    @Test
    public void photoIsPublishedToFeed() throws Exception {
        // These three preconditions are set before HomeScreen.start, so the activity it starts
        // already sees an online, registered player with the start notices seen.
        RunningApp.online();
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        // home makes the player's photo albums, empty until a photo is added to one
        HomeScreen.open(activity);
        // await retries the check until it holds or gives up; more than one USER album must exist
        // before a photo can be added to one.
        assertTrue("photo albums made", HomeScreen.await(() -> userAlbums() > 1));
        // the feed, as home's menu opens it (MainNavigator.openMainMenu)
        activity.getNavigation().openResults(null);
        // Stores one photo puzzle in the external package, so the picker's first album holds
        // exactly one photo.
        addPhotoPuzzle();
        DetailFeedFragmentTest.signInFacebook();

        // clickable returns null if the add item never gets a bound view, which the assert then
        // reports.
        View add = clickable(activity, FeedItem2.ItemType.BUTTON_ADD);
        assertNotNull("add button in the Best tab", add);
        Finger.tap(add.findViewById(R.id.btn_add));

        FragmentFeedImagePicker picker = HomeScreen.await(() -> RunningApp.find(activity, FragmentFeedImagePicker.class));
        assertNotNull("image picker shown", picker);
        RecyclerView images = picker.requireView().findViewById(R.id.images_view);
        // The first album view is taken only once the picker's list has laid out at least one
        // child; until then the lambda returns null and await tries again.
        View album = HomeScreen.await(() -> images.getChildCount() > 0 ? images.getChildAt(0) : null);
        assertNotNull("photo album listed", album);
        // the album holds the one photo: a tap on it goes to the share step
        Finger.tap(album);

        DialogFeedSharePuzzle share = HomeScreen.await(() -> RunningApp.find(activity, DialogFeedSharePuzzle.class));
        assertNotNull("share dialog shown", share);
        ((EditText) share.requireView().findViewById(R.id.textfield)).setText("My photo");
        // Publishing does not post straight away: the agreement dialog comes first, and only its
        // continue button goes on to publish.
        Finger.tap(share.requireView().findViewById(R.id.publish_btn));
        DialogShareAgreement agreement = HomeScreen.await(() -> RunningApp.find(activity, DialogShareAgreement.class));
        assertNotNull("sharing agreement asked first", agreement);
        Finger.tap(agreement.requireView().findViewById(R.id.continue_btn));

        assertNotNull("success shown", HomeScreen.await(() -> RunningApp.find(activity, DialogFeedSharePuzzleSucceeded.class)));
        // serverPuzzles returns every listed puzzle as JSON text, so a plain substring check finds
        // the title in any of them.
        boolean listed = HomeScreen.await(() -> serverPuzzles().contains("My photo"));
        // The message carries the server's whole listing, so a failure shows what was there
        // instead.
        assertTrue("the server lists the published puzzle: " + serverPuzzles(), listed);
    }

    /**
     * The picker's gallery button opens the photo editor on a gallery pick: a cancelled pick
     * closes the editor, a picked photo, turned and saved, goes on to the share step.
     */
    @Test
    public void galleryPhotoGoesToTheShareStep() throws Exception {
        RunningApp.online();
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        // No album or photo is prepared here, since the gallery path takes its photo from the pick
        // result.
        MainActivity activity = RunningApp.mainActivity();
        // the feed, as home's feed tab opens it (MainNavigator.openMainMenu)
        activity.getNavigation().openResults(null);
        DetailFeedFragmentTest.signInFacebook();
        View add = clickable(activity, FeedItem2.ItemType.BUTTON_ADD);
        Finger.tap(add.findViewById(R.id.btn_add));
        FragmentFeedImagePicker picker = RunningApp.await(() -> RunningApp.find(activity, FragmentFeedImagePicker.class));
        assertNotNull("image picker shown", picker);

        // The gallery button shows the editor, which starts a pick for a result; the test catches
        // that started intent to answer it.
        Finger.tap(picker.requireView().findViewById(R.id.gallery_btn));
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // getNextStartedActivityForResult gives null until the start happens, so await polls it;
        // .intent is the intent to answer.
        Intent pick = RunningApp.await(shadow::getNextStartedActivityForResult).intent;
        assertNotNull("the editor asks the gallery", RunningApp.await(() -> RunningApp.find(activity, EditPuzzleFragment.class)));
        // A cancelled result carries no data intent.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Both conditions must hold together: the cancel closes only the editor and returns to the
        // picker, not past it.
        assertTrue("a cancelled pick closes the editor", RunningApp.until(() -> RunningApp.find(activity, EditPuzzleFragment.class) == null
                && RunningApp.find(activity, FragmentFeedImagePicker.class) != null));

        // The same picker is used for the second round, showing that the cancel left it usable.
        Finger.tap(picker.requireView().findViewById(R.id.gallery_btn));
        pick = RunningApp.await(shadow::getNextStartedActivityForResult).intent;
        EditPuzzleFragment editor = RunningApp.await(() -> RunningApp.find(activity, EditPuzzleFragment.class));
        // A real 320 by 240 JPEG is written so the editor has an image it can decode; Uri.fromFile
        // gives the file URI handed back as the pick's data.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        View save = editor.requireView().findViewById(R.id.button_save);
        android.view.View photoView = editor.requireView().findViewById(R.id.edit_view);
        // Rotate and save act on the loaded image, so the test waits until the photo view is shown
        // with a nonzero width and the save button is visible.
        assertTrue("the photo is shown", RunningApp.until(() -> photoView.isShown() && photoView.getWidth() > 0 && save.getVisibility() == View.VISIBLE));
        // Rotate before save, so the saved photo is the turned one.
        Finger.tap(editor.requireView().findViewById(R.id.button_rotate_image));
        Finger.tap(save);

        assertNotNull("the share step follows", RunningApp.await(() -> RunningApp.find(activity, DialogFeedSharePuzzle.class)));
        // The share step opening is checked before the editor's removal; until polls because the
        // editor closes after the dialog shows.
        assertTrue("the editor is closed", RunningApp.until(() -> RunningApp.find(activity, EditPuzzleFragment.class) == null));
    }

    /** A photo made into a puzzle in the photos album, as the photo editor saves it. */
    private static void addPhotoPuzzle() throws Exception {
        // The cast to DaggerAppComponent gives access to getPackagesRepository and to bindings,
        // both used below.
        DaggerAppComponent app = (DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent();
        PackagesRepository packages = app.getPackagesRepository();
        // The package order is read on an io scheduler thread, while blockingGet holds the test
        // thread until the value arrives; it serves as the package id for the editor module.
        long id = Single.fromCallable(() -> PackageFiles.getExternalPackage().getOrder())
                .subscribeOn(Schedulers.io()).blockingGet();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        List<Object> loaded = new ArrayList<>();
        List<Object> ready = new ArrayList<>();
        // The router proxy records only the first argument of onPackageReady; every other method
        // does nothing and returns null.
        EditPuzzleRouter router = (EditPuzzleRouter) Proxy.newProxyInstance(FragmentFeedImagePickerTest.class.getClassLoader(),
                new Class<?>[]{EditPuzzleRouter.class}, (p, m, a) -> {
                    if (m.getName().equals("onPackageReady")) ready.add(a[0]);
                    return null;
                });
        // The view proxy records the first argument of onPickedImageLoaded, the loaded picture
        // later handed to savePuzzle.
        EditPuzzleView view = (EditPuzzleView) Proxy.newProxyInstance(FragmentFeedImagePickerTest.class.getClassLoader(),
                new Class<?>[]{EditPuzzleView.class}, (p, m, a) -> {
                    if (m.getName().equals("onPickedImageLoaded")) loaded.add(a[0]);
                    return null;
                });
        // The presenter comes straight from the module with the package id, GALLERY as source and
        // the photo's file URI, so no editor screen is involved.
        EditPuzzlePresenter presenter = new EditPuzzleModule(id, ImageSource.GALLERY, Uri.fromFile(photo))
                .provideEditPresenter(packages, router, app.bindings.getAchieveManager());
        // The view is attached before prepare so the loaded-image callback has a view to reach.
        presenter.attachView(view);
        presenter.prepare();
        // savePuzzle needs the picture that prepare loads, so the save waits for the first
        // onPickedImageLoaded call.
        assertTrue(HomeScreen.await(() -> !loaded.isEmpty()));
        presenter.savePuzzle((com.rentania.mpuzzle.android.game.fragments.editpuzzle.PuzzleBitmap) loaded.get(0));
        // onPackageReady marks the save as finished; without this wait the test could reach the
        // feed before the photo is stored.
        assertTrue(HomeScreen.await(() -> !ready.isEmpty()));
    }

    /**
     * The item of the given type in the shown feed's grid, scrolled into view. The feed is found
     * anew each round: the start's own first feed may still give way to the one the test opened.
     */
    private static View clickable(MainActivity activity, FeedItem2.ItemType type) throws InterruptedException {
        // Returning null from the lambda makes await try again, so a feed still swapping or not
        // yet laid out just costs another round.
        return HomeScreen.await(() -> {
            FragmentFeedPuzzles best = RunningApp.find(activity, FragmentFeedPuzzles.class);
            // The fragment may be missing, or present without a view, while fragments change; both
            // give a null grid and so a retry.
            RecyclerView grid = best == null || best.getView() == null ? null : best.requireView().findViewById(R.id.feed_puzzles);
            AdapterPuzzles adapter = grid == null ? null : (AdapterPuzzles) grid.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).getType() == type) {
                    // Scrolling brings the item on screen so that it gets a view holder;
                    // findViewHolderForAdapterPosition stays null until the next layout, which
                    // again means another round.
                    grid.scrollToPosition(i);
                    RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
                    // Only the first item of the type is considered; if it has no holder yet, the
                    // search ends this round with null.
                    return holder != null ? holder.itemView : null;
                }
            }
            return null;
        });
    }

    /** The player's albums, as the picker reads them. */
    private static int userAlbums() {
        PackagesRepository packages = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent()).getPackagesRepository();
        // Counts USER packages, with false as the second argument, on an io thread; blockingGet
        // waits for the size.
        return Single.fromCallable(() -> packages.getPackagesBySource(app.config2.PackageSource.USER, false).size())
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    private static String serverPuzzles() {
        try {
            // Posts one command to serverUrl plus "c2s" as a form field named data holding
            // URL-encoded JSON, and reads the first return's puzzless array.
            HttpURLConnection c = (HttpURLConnection) new URL(AppBuildInfo.serverUrl + "c2s").openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String data = "{\"commands\":[{\"command\":\"get_world_last_puzzles\",\"args\":{}}]}";
            try (OutputStream out = c.getOutputStream()) {
                out.write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JSONArray puzzles = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getJSONArray("returns").getJSONObject(0).getJSONObject("return").getJSONArray("puzzless");
                StringBuilder listed = new StringBuilder();
                for (int i = 0; i < puzzles.length(); i++) {
                    // Each puzzle's JSON text is followed by ";", so title checks match anywhere
                    // in the listing; an empty array gives an empty string.
                    listed.append(puzzles.getJSONObject(i)).append(";");
                }
                return listed.toString();
            }
        } catch (Exception e) {
            // Any connection or parsing failure, such as a missing key, is rethrown unchecked, so
            // callers inside lambdas need not declare it and the test fails with the cause.
            throw new RuntimeException(e);
        }
    }
}
