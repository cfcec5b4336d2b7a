/*
 * Broadcasts numbered events with arbitrary payloads to every registered EventCallback through one
 * lazily created shared dispatcher instance.
 */
package com.ap.android.trunk.sdk.ad.nativ;

import app.ads.util.EventCallback;
import app.ads.util.ObserverList;

public class AdEventDispatcher extends ObserverList<EventCallback> {
    private static AdEventDispatcher instance;

    public static AdEventDispatcher getInstance() {
        if (instance == null) {
            instance = new AdEventDispatcher();
        }
        return instance;
    }

    /**
     * Null entries in the inherited observers collection are skipped, and the same data array goes
     * to each callback in iteration order.
     */
    public void dispatch(int eventId, Object... data) {
        for (EventCallback observer : this.observers) {
            if (observer != null) {
                observer.onEvent(eventId, data);
            }
        }
    }
}
