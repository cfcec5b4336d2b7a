package obviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.exceptions.product.ProductGiftException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import data.DataController;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import server.StandInServer;

/**
 * The gift by code (G6): the gift product is looked up by its code (cache, then the local
 * database, then the shop server), stored locally, and handed out only when its payment type is
 * FREE (packtype.PackType: FREE 1, PAID 0; the stand-in's "animals" has payment 1, "landscapes" 0).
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
        assertNull(data.getProduct("animals"));

        TestObserver<Product> gift = await(gifts.getObviRiaSingle("animals"));
        gift.assertNoErrors();
        assertEquals("animals", gift.values().get(0).getCode());
        assertNotNull("the gift is stored with the products", data.getProduct("animals"));

        TestObserver<Product> paid = await(gifts.getObviRiaSingle("landscapes"));
        assertTrue(paid.errors().get(0) instanceof ProductGiftException);

        TestObserver<Product> unknown = await(gifts.getObviRiaSingle("no-such-pack"));
        assertEquals(1, unknown.errorCount());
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
