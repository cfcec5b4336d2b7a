package app.touch;

import event.GameEvent;

/**
 * Callback that receives game events.
 */
public interface GameEventListener {
    void onEvent(GameEvent event);
}
