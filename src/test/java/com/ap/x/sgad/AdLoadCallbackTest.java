package com.ap.x.sgad;

import static org.junit.Assert.assertEquals;

import app.ads.PlacementPayload;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ad request's answer reaches AdLoadCallback, which pushes it (api_7005) for the lpID and
 * reports the parsed ad to the ADListener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoadCallbackTest {

    @Test
    public void waitingForLpIdStillDeliversTheAdWhenThePushFails() {
        List<String> results = new ArrayList<>();
        ADListener listener = new ADListener() {
            @Override public void failed(String slotId, String placementId, String message) { results.add("failed: " + message); }
            @Override public void success(String slotId, String placementId, ADLoader.AD ad) { results.add("success"); }
            @Override public void onRealPlacementID(String placementId) { }
        };
        AdLoadCallback callback = new AdLoadCallback(true, RuntimeEnvironment.getApplication(),
                new PlacementPayload("{\"placement_id\":\"p1\"}"), listener, "slot-1");

        // No core config names a host for api_7005, so the push request fails.
        callback.onSuccess("{\"adInfo\":{\"imglist\":[\"https://img.example/a.png\"],\"title\":\"Ad\","
                + "\"description\":\"\",\"curl\":\"https://c.example/\",\"iurl\":\"https://i.example/\"}}");
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("success"), results);
    }
}
