/*
 * Callback pair for a social request's outcome, each given the event describing it.
 */
package requests;

import events.BaseEvent;

/**
 * Hears how a social request ended.
 */
public interface RequestListener {

    void onRequestFailed(BaseEvent<?> event);

    void onRequestSuccess(BaseEvent<?> event);
}
