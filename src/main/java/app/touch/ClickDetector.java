/*
 * Turns a down followed by an up inside the delegate's area into a click. The down records its
 * position, and an up that moved less than 30 units from it calls onClick. A cancel, an outside
 * event, or contains reporting the point outside the area clears the pressed state, so the later
 * up is ignored.
 */
package app.touch;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.util.math.MathUtils;
import org.andengine.input.touch.TouchEvent;

public abstract class ClickDetector extends DelegatingTouchHandler {
    private ITouchArea handler;

    private boolean pressed= false;
    private float downX, downY;

    public ClickDetector(ITouchArea handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public boolean contains(float x, float y) {
        // Hit tests also end a press, so a finger that slides off the area cannot produce a click
        // on release.
        final boolean handled = super.contains(x, y);
        if (pressed && !handled) {
            pressed = false;
        }
        return handled;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float dx, float dy) {
        if (event.isActionDown()) {
            pressed = true;
            downX = event.getX();
            downY = event.getY();
        } else if (event.isActionCancel()) {
            pressed = false;
        } else if (event.isActionOutside()) {
            pressed = false;
        } else if(pressed) {
            if (event.isActionUp()) {
                pressed = false;

                // Example: a down at (10,10) and an up at (28,34) are exactly 30 apart, which is
                // not below 30, so no click is fired.
                final float moved = MathUtils.distance(downX, downY, event.getX(), event.getY());
                if (moved < 30f) {
                    onClick();
                    return true;
                }
            }
        }

        // Only a click returns true; downs, moves and other ups return false.
        return false;
    }

    public abstract void onClick();
}
