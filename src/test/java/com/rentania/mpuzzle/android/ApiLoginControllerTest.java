/*
 * Checks that the app graph's LoginController, run against a StandInServer started before each
 * test and stopped after it, hands a LoginResponse to its listener. By the time the listener is
 * called, the response's ids must already be in DeviceKeyStore and UserSession. The listener is a
 * Kotlin function type, so the Java lambda must return Unit.INSTANCE.
 */
package com.rentania.mpuzzle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.rentania.mpuzzle.android.activities.MainActivityStartTest;

import api.request.DeviceKeyStore;
import api.request.UserSession;
import app.di2.AppComponentHolder;
import app.network.model.LoginResponse;
import kotlin.Unit;
import server.StandInServer;

/**
 * The login controller of the app graph logs the device in with the (stand-in) game server and
 * stores the account it gets back before telling its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiLoginControllerTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for every test, stopped in stopServer, so no test answers from another
        // test's server.
        server = StandInServer.start();
        MainActivityStartTest.prepareDevice();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginStoresAccountAndNotifiesListener() throws Exception {
        LoginController controller = AppComponentHolder.getInstance().getAppComponent().getLoginController();
        AtomicReference<LoginResponse> received = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The listener may run on another thread, so the AtomicReference carries the response back
        // and the latch lets the test thread wait for that single call.
        controller.setLoginListener(response -> {
            received.set(response);
            done.countDown();
            return Unit.INSTANCE;
        });

        controller.startLogin();
        // await gives false after 10 seconds without a call, so a login that never answers fails
        // this assertion instead of hanging the run.
        assertTrue("logged in", done.await(10, TimeUnit.SECONDS));

        LoginResponse response = received.get();
        assertTrue(response.getXid().startsWith("x"));
        DeviceKeyStore keys = DeviceKeyStore.getInstance(RuntimeEnvironment.getApplication());
        // Two ids are stored under different names: the xid becomes the account id and the social
        // id, while the puzzles market id becomes both the market key and the session's user id.
        assertEquals(response.getXid(), keys.getAccountId());
        assertEquals(response.getPuzzlesMarketId(), keys.getMarketKey());
        assertEquals(response.getPuzzlesMarketId(), UserSession.getInstance().getUserId());
        assertEquals(response.getXid(), UserSession.getInstance().getSocialId());
        assertFalse("a device login is not a Facebook login", UserSession.getInstance().isLoggedIn());
        // The controller counts itself logged in even though UserSession.isLoggedIn stayed false
        // just above.
        assertTrue(controller.isLoggedIn());
    }
}
