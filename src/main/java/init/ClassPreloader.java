package init;

import ad.nativeflow.NativeAdFlow;
import ad.tick.TickData;
import com.ap.android.trunk.sdk.tick.b.TickContext;

/**
 * Loading this class runs its static block once per class loader.
 */
public class ClassPreloader {

    // Creates a throwaway instance when this class is loaded.
    static {
        try {
            // Failures are printed and swallowed, so class loading still completes.
            new NativeAdFlow("null", new TickContext("", -1, -1, -1, "", "", false), new TickData(-1, null, -1, null, "", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
