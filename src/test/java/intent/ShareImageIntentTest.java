/*
 * Writes a small PNG to the app cache and wraps it in a share intent limited to this package, then
 * checks the package manager resolves it to MainActivity alone. The activity's private intent
 * handler is read by reflection, and its process step runs on an IO thread, returning navigation
 * actions without acting on them. Executing only the last action opens the photo editor, whose
 * arguments must carry the file's Uri. Rotating and saving must then leave exactly one item in the
 * package named "user_external". A StandInServer is started before and stopped after each test so
 * the app's network calls are answered.
 */
package intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.FragmentTransactionIntentAction;
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.IntentAction;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deeplink.DeepLinkIntentResult;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import com.rentania.mpuzzle.cn.R;
import com.rentania.mpuzzle.database.PackagesRepository;
import server.StandInServer;
import testing.Finger;

/**
 * Another app shares a picture (ACTION_SEND, image/*); the manifest routes it to
 * MainActivity, whose intent processor (PickImageResolver) places the photo editor on the shared
 * image; saved, it is a new puzzle in the photos album.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareImageIntentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sharedImageOpensPhotoEditor() throws Exception {
        // A 64 by 48 solid blue bitmap is enough to load; PNG at quality 100 is lossless, so the
        // file holds exactly these pixels.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setPackage limits resolution to this app, so the size-1 assertion checks only this app's
        // own manifest entries.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(share, 0);
        assertEquals("the manifest takes shared images", 1, handlers.size());
        assertEquals(MainActivity.class.getName(), handlers.get(0).activityInfo.name);

        // Naming the resolved component makes the intent explicit, aimed at the same activity the
        // query found.
        share.setClassName(handlers.get(0).activityInfo.packageName, handlers.get(0).activityInfo.name);
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.mainActivity();
        // The field is private on FragmentLikeActivity, so reflection with setAccessible reaches
        // it; the cast assumes it holds an IntentProcessor.
        Field field = FragmentLikeActivity.class.getDeclaredField("mIntentNavigationHandler");
        field.setAccessible(true);
        // subscribeOn moves the processing to an IO thread, and blockingGet makes the test thread
        // wait there for the result.
        DeepLinkIntentResult result = ((IntentProcessor) field.get(activity)).process(share)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        assertNotNull("a shared image is understood", result);
        // Its last action places the editor (the first one resets to the home screen first).
        IntentAction place = result.getActions()[result.getActions().length - 1];
        assertTrue(place instanceof FragmentTransactionIntentAction);
        // Executing the action applies the fragment transaction; the editor is attached later, so
        // it is awaited.
        place.execute();
        EditPuzzleFragment editor = RunningApp.await(() -> RunningApp.find(activity, EditPuzzleFragment.class));
        assertNotNull("photo editor opened", editor);
        // String.valueOf turns a missing Uri into "null", so a failure shows a readable value
        // instead of a NullPointerException.
        assertEquals("on the shared image", Uri.fromFile(picture).toString(), String.valueOf(imageUri(editor)));

        // turned and saved, the photo becomes a puzzle in the photos album
        android.view.View save = editor.requireView().findViewById(R.id.button_save);
        android.view.View photoView = editor.requireView().findViewById(R.id.edit_view);
        // Waits until layout has given the photo view a width and the save button is visible, so
        // the taps reach laid-out views.
        assertTrue("the photo is shown", RunningApp.until(() -> photoView.isShown() && photoView.getWidth() > 0 && save.getVisibility() == android.view.View.VISIBLE));
        Finger.tap(editor.requireView().findViewById(R.id.button_rotate_image));
        Finger.tap(save);
        PackagesRepository packages = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent()).getPackagesRepository();
        // the editor moves on to the album's screens, whose animations keep the main looper busy
        assertTrue("a new puzzle in the photos album", RunningApp.pump(() -> io.reactivex.Single
                .fromCallable(() -> packages.getPackageByName("user_external").getItems().size())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet() == 1));
    }

    /**
     * Scans every argument for the first Uri value, so the check does not depend on the argument
     * key; returns null when the editor got no Uri.
     */
    private static Object imageUri(EditPuzzleFragment editor) {
        for (String key : editor.requireArguments().keySet()) {
            Object value = editor.requireArguments().get(key);
            if (value instanceof Uri) {
                return value;
            }
        }
        return null;
    }
}
