/*
 * Each test asks IdSetExchangeService for the shared ids by building the service with a request
 * intent and handling it on the test thread, then idles the main looper so the answer broadcast is
 * delivered. An IdSetBroadcastReceiver registered by listen collects what it hands on into the
 * answers and failures lists. The tests cover ids cached through IdSetCacheProvider, an empty
 * cache followed by stopReceiveData, and a receiver registered under another installed package,
 * which must hear nothing.
 */
package com.evrito.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A sibling app's request reaches IdSetExchangeService, which answers with the ids cached in
 * this app's prefs as a broadcast; the requesting side's IdSetBroadcastReceiver hands them on.
 */
@RunWith(RobolectricTestRunner.class)
public class IdSetExchangeServiceTest {

    /**
     * JUnit builds a new instance for each test, so each test starts with both lists empty.
     */
    private final List<SharedData> answers = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    /**
     * The responses count goes straight to the receiver's constructor; every test here passes 1.
     */
    private IdSetBroadcastReceiver listen(Application app, int responses) {
        IdSetBroadcastReceiver receiver = new IdSetBroadcastReceiver(responses, new IAsyncTaskHandler<SharedData>() {
            @Override public void onSuccess(SharedData result) { answers.add(result); }
            @Override public void onFailed(String errorMessage) { failures.add(errorMessage); }
        });
        // The receiver listens on the action the answer is broadcast on, the same filter the
        // foreign receiver in the third test uses.
        app.registerReceiver(receiver, new IntentFilter("evrito.broadcastRequest"), Context.RECEIVER_EXPORTED);
        return receiver;
    }

    private static void request(Application app) {
        // setClass makes the intent explicit, so it reaches this app's IdSetExchangeService.
        Intent request = new Intent("android.intent.evrito.IdSetExchange").setClass(app, IdSetExchangeService.class);
        request.putExtra("request", "getIdSetShared");
        // handleIntent runs the service's work synchronously; the broadcast it sends is queued,
        // and idling the main looper delivers it before request returns.
        Robolectric.buildIntentService(IdSetExchangeService.class, request).create().handleIntent();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void answersSiblingRequestWithCachedIds() {
        Application app = RuntimeEnvironment.getApplication();
        IdSetCacheProvider cache = new IdSetCacheProvider(app);
        cache.setCustomerDeviceId("cust-42");
        cache.setAfdiShared("af-7");
        listen(app, 1);

        request(app);

        // One request with a receiver expecting one response yields exactly one SharedData
        // carrying the two values cached above.
        assertEquals(1, answers.size());
        assertEquals("cust-42", answers.get(0).getUID_shared());
        assertEquals("af-7", answers.get(0).getAFDI_shared());
    }

    @Test
    public void emptyAnswersEndWithNullAndTimeoutBlocksLateData() {
        Application app = RuntimeEnvironment.getApplication();
        IdSetBroadcastReceiver receiver = listen(app, 1);

        request(app);
        assertEquals(1, answers.size());
        // With nothing cached an answer still arrives, but its UID is null.
        assertNull("no cached ids: the answer carries none", answers.get(0).getUID_shared());

        // stopReceiveData acts as the timeout: one failure must be reported and later answers
        // dropped.
        receiver.stopReceiveData();
        // Ids are cached now so that a second answer, if it got through, would carry data.
        new IdSetCacheProvider(app).setCustomerDeviceId("late");
        new IdSetCacheProvider(app).setAfdiShared("late");
        request(app);
        assertEquals("nothing handed on after the timeout", 1, answers.size());
        assertEquals("the timeout is reported once", 1, failures.size());
    }

    @Test
    public void answerIsNotHeardByAnAppWithoutTheSignaturePermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo tracker = new PackageInfo();
        tracker.packageName = "com.example.tracker";
        // Installing the package lets createPackageContext resolve it.
        shadowOf(app.getPackageManager()).installPackage(tracker);
        List<Intent> overheard = new ArrayList<>();
        // This receiver belongs to the other package's context but uses the same action filter as
        // the app's own.
        app.createPackageContext("com.example.tracker", 0).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { overheard.add(intent); }
        }, new IntentFilter("evrito.broadcastRequest"), Context.RECEIVER_EXPORTED);
        listen(app, 1);

        request(app);

        assertEquals("the app's own receiver still gets the ids", 1, answers.size());
        assertTrue("another app hears nothing", overheard.isEmpty());
    }
}
