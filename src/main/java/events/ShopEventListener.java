/*
 * Single callback for a failed shop request; it takes errors.ErrorEvent, not the ErrorEvent of
 * this package.
 */
package events;

import errors.ErrorEvent;

/**
 * Told of the shop lists' failed requests.
 */
public interface ShopEventListener {
    void onEvent(ErrorEvent event);
}
