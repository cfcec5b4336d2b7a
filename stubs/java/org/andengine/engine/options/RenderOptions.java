/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.engine.options;

public class RenderOptions {
    private boolean mDithering;

    public boolean isDithering() {
        return mDithering;
    }

    public RenderOptions setDithering(boolean pDithering) {
        mDithering = pDithering;
        return this;
    }
}
