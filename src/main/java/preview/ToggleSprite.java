/*
 * On and off switch shared by the preview entities of the game screen.
 */
package preview;

import org.andengine.entity.IEntity;

/**
 * A preview layer of the game screen that is faded in and out; while disabled (during a fade) it
 * takes no touches.
 */
public interface ToggleSprite extends IEntity {
    void setEnabled(boolean enabled);

    boolean isEnabled();
}
