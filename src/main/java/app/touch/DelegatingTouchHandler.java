/*
 * Wraps another touch area, forwarding hit testing and coordinate conversion to it while
 * subclasses supply onAreaTouched. Touches outside the area are ignored. It never blocks touches
 * from reaching areas beneath it.
 */
package app.touch;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class DelegatingTouchHandler implements ITouchArea {

    private ITouchArea delegate;

    public DelegatingTouchHandler(ITouchArea delegate) {
        this.delegate = delegate;
    }

    @Override
    public float[] convertSceneCoordinatesToLocalCoordinates(float x, float y) {
        return delegate.convertSceneCoordinatesToLocalCoordinates(x, y);
    }

    @Override
    public boolean contains(float x, float y) {
        return delegate.contains(x, y);
    }

    @Override
    public float[] convertLocalCoordinatesToSceneCoordinates(float x, float y) {
        return delegate.convertLocalCoordinatesToSceneCoordinates(x, y);
    }

    @Override
    public void onTouchOutside(TouchEvent touchEvent) {

    }

    @Override
    public boolean isTouchBlocking() {
        // Returning false lets the same touch also reach areas behind this one.
        return false;
    }
}
