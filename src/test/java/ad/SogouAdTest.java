/*
 * Checks, under Robolectric, that starting a SogouAd download for an ftp url leaves no toast once
 * the main looper has run its queued work.
 */
package ad;

import static org.junit.Assert.assertNull;

import com.ap.x.sgad.ADLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SogouAdTest {

    /** The system download manager takes only http(s) urls; a download it refuses is not announced. */
    @Test
    public void refusedDownloadIsNotAnnounced() {
        ADLoader.AD ad = ADLoader.AD.AdFactory.create("{\"adInfo\":{\"imglist\":[\"http://ads/i.png\"],"
                + "\"title\":\"App\",\"description\":\"\",\"curl\":\"\",\"iurl\":\"\"}}", "lp", null);
        new SogouAd(ad, "slot", "placement").startDownload("ftp://ads/app.apk");
        // Runs tasks posted to the main thread first, so a toast posted asynchronously by the
        // download path would be seen by the assertion below.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
    }
}
