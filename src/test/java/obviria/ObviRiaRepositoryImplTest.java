package obviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.MainActivityStartTest;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.ObviRiaGettingDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.cn.R;
import com.rentania.mpuzzle.android.exceptions.product.ProductGiftException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import data.DataController;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import server.StandInServer;
import testing.Finger;
import app.download.DownloadItem;
import com.rentania.mpuzzle.android.market.downloader.PackDownloaderService;
import com.rentania.mpuzzle.database.PackagesRepository;
import io.reactivex.schedulers.Schedulers;

/**
 * The gift by code: the gift product is looked up by its code (cache, then the local
 * database, then the shop server), stored locally, and handed out only when its payment type is
 * FREE (packtype.PackType: FREE 1, PAID 0; the stand-in's "00000101" has payment 1, "00000102" 0).
 */
@RunWith(RobolectricTestRunner.class)
public class ObviRiaRepositoryImplTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void freeProductIsGivenAndStoredPaidOneIsRefused() throws Exception {
        DaggerAppComponent app = (DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent();
        ObviRiaRepository gifts = app.bindings.getObviRiaRepository();
        DataController data = app.getDataController();
        assertNull(data.getProduct("00000101"));

        TestObserver<Product> gift = await(gifts.getObviRiaSingle("00000101"));
        gift.assertNoErrors();
        assertEquals("00000101", gift.values().get(0).getCode());
        assertNotNull("the gift is stored with the products", data.getProduct("00000101"));

        TestObserver<Product> paid = await(gifts.getObviRiaSingle("00000102"));
        assertTrue(paid.errors().get(0) instanceof ProductGiftException);

        TestObserver<Product> unknown = await(gifts.getObviRiaSingle("no-such-pack"));
        assertEquals(1, unknown.errorCount());
    }

    /** A new picture saved through the products' database is refused loudly, not silently dropped. */
    @Test
    public void newPictureSaveIsNotSilentlyDropped() {
        DataController data = AppComponentHolder.getInstance().getAppComponent().getDataController();
        assertThrows(UnsupportedOperationException.class, () -> data.getDaoSession().getPictureDao().save(new packtype.Picture()));
    }

    /**
     * A gift link (as the gift push resolves to the same action) reaching the running app
     * opens home with the gift dialog; its Play takes the free pack, which is downloaded, stored and handed to home. An
     * unknown code gets the dialog's own error.
     */
    @Test
    public void giftLinkHandsTheGiftToHome() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        HomeScreen.open(activity);
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://bonuspack/00000101")));
        ObviRiaGettingDialogFragment dialog = HomeScreen.await(() -> RunningApp.find(activity, ObviRiaGettingDialogFragment.class));
        assertNotNull("the gift dialog is shown on home", dialog);
        assertTrue("the gift is loaded", HomeScreen.await(() -> dialog.getView() != null
                && dialog.requireView().findViewById(R.id.gift_loading_layout).getVisibility() == View.GONE));
        Finger.tap(dialog.requireView().findViewById(R.id.playBtn));

        // the gift is handed to home (which follows its download) and the dialog closes, no error
        assertTrue("the dialog hands the gift to home and closes", HomeScreen.await(() -> !dialog.isAdded()));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(RunningApp.find(activity, PackageSelectorFragment.class));

        // the gift pack's download runs and installs it under its code
        Intent download = giftDownload(activity);
        assertNotNull("the gift's download started", download);
        Robolectric.buildService(PackDownloaderService.class, download).create().startCommand(0, 1);
        PackagesRepository packages = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
        assertTrue("the gift pack is installed", HomeScreen.await(() -> Single.fromCallable(
                () -> packages.getPackageByName("00000101") != null).subscribeOn(Schedulers.io()).blockingGet()));
    }

    /**
     * The gift push tapped while the app is not running, by a player who has a package to
     * continue: the push's reset (a blocking action) keeps the start from continuing, so home opens
     * with the gift dialog, whose Play starts the gift's download.
     */
    @Test
    public void giftPushStartsTheAppOnHomeWithTheGift() throws Exception {
        RunningApp.registeredAdult();
        GamePreferences.getInstance().setNeedPackageContinue(true);
        GamePreferences.getInstance().setPackageIdForContinue(MainActivityStartTest.storedPackage().getOrder());
        MainActivityStartTest.prepareDevice();
        ShadowChoreographer.setPaused(true);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("push_category", "13").putExtra("packID", "00000101");
        RunningApp.startNoticesSeen();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        ObviRiaGettingDialogFragment dialog = HomeScreen.await(() -> RunningApp.find(activity, ObviRiaGettingDialogFragment.class));
        assertNotNull("the gift dialog is shown", dialog);
        assertTrue("on home", activity.getContentFragment() instanceof PackageSelectorFragment);
        assertTrue("the gift is loaded", HomeScreen.await(() -> dialog.getView() != null
                && dialog.requireView().findViewById(R.id.gift_loading_layout).getVisibility() == View.GONE));
        Finger.tap(dialog.requireView().findViewById(R.id.playBtn));
        assertTrue("the dialog closes", HomeScreen.await(() -> !dialog.isAdded()));
        assertNotNull("the gift's download started", giftDownload(activity));
        assertTrue("still on home", activity.getContentFragment() instanceof PackageSelectorFragment);
        assertNull("the saved package is not continued", RunningApp.find(activity, PuzzleSelectorFragment.class));
    }

    /** The started download of the gift pack 00000101, once the app starts it. */
    private static Intent giftDownload(MainActivity activity) throws InterruptedException {
        return HomeScreen.await(() -> {
            Intent next;
            while ((next = Shadows.shadowOf(activity.getApplication()).getNextStartedService()) != null) {
                if (PackDownloaderService.class.getName().equals(next.getComponent().getClassName())
                        && "00000101".equals(((DownloadItem) next.getBundleExtra("item").getSerializable("pack")).getItemId())) {
                    return next;
                }
            }
            return null;
        });
    }

    @Test
    public void unknownGiftCodeGetsTheDialogsError() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        HomeScreen.open(activity);
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://bonuspack/no-such-pack")));
        ObviRiaGettingDialogFragment dialog = HomeScreen.await(() -> RunningApp.find(activity, ObviRiaGettingDialogFragment.class));
        assertNotNull("the gift dialog is shown on home", dialog);
        assertTrue("the error is told", HomeScreen.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(activity.getString(R.string.common_error_message), ShadowToast.getTextOfLatestToast());
    }

    static <T> TestObserver<T> await(Single<T> single) throws InterruptedException {
        TestObserver<T> observer = single.test();
        long deadline = System.currentTimeMillis() + 15000;
        while (!observer.isTerminated() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("answered in time", observer.isTerminated());
        return observer;
    }
}
