/*
 * Gets interstitials from the SDK's AdManager by network name and drives them through the main
 * looper. A listener lambda records every result code in order. After loadAd and after showAd,
 * idling the main looper delivers the posted callbacks. The placeholder is a Dialog, which
 * Robolectric exposes as the latest dialog, and dismissing it produces the close code. A name the
 * registry does not list gets a wrapper whose load ends in the load-error code.
 */
package com.ap.android.trunk.sdk.core.base.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.ap.android.trunk.sdk.ad.wrapper.jd.JDAdInterstitial;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Interstitial: the in-tree ad SDK's registry, read from its ad_config.appic asset, gives
 * the JD ("jingzhuntong") interstitial wrapper, which loads the network's placeholder ad, shows it
 * over the activity and reports load, render, exposure and close in the SDK's codes. A network the
 * registry does not list gets the no-op wrapper, whose load reports an error.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void jdInterstitialLoadsShowsAndCloses() {
        // setup() takes the activity through create, start and resume, so it can host the dialog
        // that showAd opens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = AdManager.init(activity.getApplicationContext());
        List<Integer> codes = new ArrayList<>();

        AdInterstitial interstitial = manager.getAdInterstitial("jingzhuntong");
        assertTrue(interstitial instanceof JDAdInterstitial);
        interstitial.setActivity(activity);
        // The JSON gives the slot id and the ad's size; the listener keeps only the codes, in the
        // order they arrive.
        interstitial.create(activity, "{\"slotId\":\"jd-slot-1\",\"width\":600,\"height\":900}",
                (code, message) -> codes.add(code));
        interstitial.loadAd();
        ShadowLooper.idleMainLooper();
        // Equality against the full list checks both that these two codes arrived and that nothing
        // else did, in this order.
        assertEquals("loaded and rendered", List.of(Ad.AD_RESULT_SUCCESS, Ad.AD_RESULT_READY), codes);

        // The dialog appears over the activity passed to setActivity above; showAd itself gets
        // null.
        interstitial.showAd(null);
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull("placeholder shown", shown);
        assertTrue(shown.isShowing());
        // Dismissing the dialog must produce the close code; the codes list in the message shows
        // what did arrive if it does not.
        shown.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue("closed: " + codes, codes.contains(Ad.AD_RESULT_CLOSE));

        List<Integer> other = new ArrayList<>();
        AdInterstitial unknown = manager.getAdInterstitial("sogou");
        // The empty JSON object carries no slot or size; the unlisted network's load fails
        // regardless.
        unknown.create(activity, "{}", (code, message) -> other.add(code));
        unknown.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue("unlisted network fails: " + other, other.contains(Ad.AD_RESULT_LOAD_ERROR));
    }
}
