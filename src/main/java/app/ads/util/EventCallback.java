/*
 * One method taking an event id and any number of payload values.
 */
package app.ads.util;

/**
 * Receiver of the ad events fanned out by the SDK's dispatcher.
 */
public interface EventCallback {
    void onEvent(int eventId, Object... data);
}
