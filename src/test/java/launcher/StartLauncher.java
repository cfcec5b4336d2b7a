/*
 * Starts the StandInServer, prepares device state, and builds and sets up MainActivity, then shows
 * what it displays. The server is stopped in a finally block even if start-up throws. show polls
 * the main looper until a content fragment exists or 20 s pass, then prints the application and
 * screen class names and the visible view tree. It then measures, lays out and draws the decor
 * view at 720 by 1280 into a PNG. The NATIVE graphics mode is what lets draw produce real pixels.
 */
package launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.MainActivityStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

/**
 * The start command of the README, not a test: does the host's part of starting the program under
 * Robolectric. It builds MPApplication and MainActivity through the manifest, lets the main looper
 * run until the first screen is placed (at most 20 s), prints what it shows and saves a screenshot
 * to target/first-screen.png. The app's server calls go to the stand-in server of stubs/server.
 * Run it with: mvn -B test -Dtest=StartLauncher (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            MainActivityStartTest.prepareDevice();
            show(Robolectric.buildActivity(MainActivity.class).setup().get());
        } finally {
            server.stop();
        }
    }

    private static void show(MainActivity activity) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        // One idle before the loop runs start-up work already posted, so a screen placed at once
        // is found without sleeping.
        ShadowLooper.idleMainLooper();
        // The loop also ends on timeout; the output then names the first screen "none" instead of
        // failing.
        while (activity.getContentFragment() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getApplication().getClass().getName()
                + " / " + activity.getClass().getName() + ", first screen: "
                + (activity.getContentFragment() == null ? "none" : activity.getContentFragment().getClass().getName()));
        print(root, "");
        // Measuring and laying out with EXACTLY 720 by 1280 fixes the screenshot size regardless
        // of the emulated display.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Prints one line per visible view, indented two spaces per level; a view that is not VISIBLE
     * is skipped together with all its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = "";
        // Only positive ids are looked up; when the id has no resource entry name, the numeric id
        // is printed instead.
        if (view.getId() > 0) {
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                name = String.valueOf(view.getId());
            }
        }
        // Any TextView subclass, such as a button, also prints its text in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (name.isEmpty() ? "" : " #" + name) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
