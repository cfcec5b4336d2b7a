package launcher;

import java.util.function.BooleanSupplier;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowLooper;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.MainActivityStartTest;

/**
 * For screen tests, not a test: starts MainActivity the way MainActivityStartTest does (the
 * stand-in server must be running) and runs the main looper until a condition holds.
 */
public final class AppStart {

    private AppStart() {
    }

    /** The device has a network with internet access (Robolectric's default network has none). */
    public static void online() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** MainActivity, started, with its first screen placed. */
    public static MainActivity mainActivity() throws Exception {
        MainActivityStartTest.prepareDevice();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (!until(() -> activity.getContentFragment() != null)) {
            throw new AssertionError("no first screen");
        }
        return activity;
    }

    /** Runs the main looper until condition holds, at most 10 s; returns whether it held. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        return until(condition, 10000);
    }

    /** Runs the main looper until condition holds, at most millis; returns whether it held. */
    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(20);
        }
    }
}
