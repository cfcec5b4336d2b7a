/*
 * Robolectric test that reads the IntentProcessor MainActivity keeps in a private
 * FragmentLikeActivity field and feeds it ACTION_VIEW intents. Known links must resolve to their
 * fragment class, and the shop link must also clear the stack. Malformed or inaccessible links
 * must make resolution throw. Links on another host, and the web host with no path, must resolve
 * to null.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment;
import com.rentania.mpuzzle.android.game.fragments.product.ProductFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment;

import intent.IntentProcessor;
import com.rentania.mpuzzle.android.activities.RunningApp;
import server.StandInServer;

/**
 * The running app's intent processor (the one MainActivity hands each intent to) turns deep
 * links, in custom-scheme or web-host form, into the screen to open; malformed and inaccessible
 * links are refused and other intents are no link.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {

    private StandInServer server;
    private IntentProcessor processor;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        FragmentLikeActivity activity = RunningApp.mainActivity();
        // The processor is private to FragmentLikeActivity, so it is taken from the running
        // activity by reflection.
        Field field = FragmentLikeActivity.class.getDeclaredField("mIntentNavigationHandler");
        field.setAccessible(true);
        processor = (IntentProcessor) field.get(activity);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private DeepLinkIntentResult resolve(String link) {
        // blockingGet waits for the result: it gives null when nothing resolves and throws when
        // resolution fails.
        return processor.process(new Intent(Intent.ACTION_VIEW, Uri.parse(link))).blockingGet();
    }

    private void refused(String link) {
        try {
            // Any RuntimeException counts as a refusal; returning normally, even with null, fails
            // the test.
            resolve(link);
        } catch (RuntimeException e) {
            return;
        }
        throw new AssertionError("accepted: " + link);
    }

    @Test
    public void linksResolveToTheirScreens() {
        DeepLinkIntentResult shop = resolve("sampleapp://shop");
        assertEquals(ShopListFragment.class, shop.getFragmentClass());
        assertTrue(shop.isClearStack());
        assertEquals(ProductFragment.class, resolve("https://www.sampleapp.example/shoppack/p42").getFragmentClass());
        // Promo codes are accepted in upper case; the lower-case form in the next test is refused.
        assertEquals(ShopCategoryFragment.class, resolve("sampleapp://promo/MJP2024").getFragmentClass());
        // A numeric category id resolves; the non-numeric one in the next test is refused.
        assertEquals(ShopCategoryFragment.class, resolve("sampleapp://shopcategory/12").getFragmentClass());
        assertEquals(DailyFragment.class, resolve("https://www.sampleapp.example/365").getFragmentClass());
    }

    @Test
    public void malformedAndInaccessibleLinksAreRefused() {
        refused("sampleapp://promo/mjp2024");
        refused("sampleapp://shopcategory/abc");
        refused("sampleapp://coins");
        refused("https://www.sampleapp.example/feed");
        refused("sampleapp://nosuchaction");
        // Links outside the app's host are not deep links at all, so they give null rather than an
        // error.
        assertNull(processor.process(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/shop"))).blockingGet());
        // The app's own web host with an empty path likewise gives null.
        assertNull(processor.process(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sampleapp.example/"))).blockingGet());
    }
}
