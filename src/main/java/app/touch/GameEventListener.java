/*
 * Callback that receives an engine Entity as the payload of a game event.
 */
package app.touch;

import org.andengine.entity.Entity;

public interface GameEventListener {
    void onEvent(Entity event);
}
