package app.touch;

import input.TouchFilter;
import touch.TouchEvent;

/**
 * Forwards hit tests to the delegate; touch handling is left to subclasses.
 */
public abstract class DelegatingTouchHandler implements TouchFilter {

    private TouchFilter delegate;

    public DelegatingTouchHandler(TouchFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public float[] transformPoint(float x, float y) {
        // The two transforms are deliberately crossed: this one calls the delegate's inverse and
        // vice versa.
        return delegate.inverseTransformPoint(x, y);
    }

    @Override
    public boolean contains(float x, float y) {
        return delegate.contains(x, y);
    }

    @Override
    public float[] inverseTransformPoint(float x, float y) {
        return delegate.transformPoint(x, y);
    }

    @Override
    public void onTouch(TouchEvent touchEvent) {

    }

    @Override
    public boolean isTouchBlocking() {
        return false;
    }
}
