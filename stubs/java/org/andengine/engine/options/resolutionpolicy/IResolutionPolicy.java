/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
    /** Returns the surface {width, height} for the space the view is given. */
    int[] measure(int pSpecWidth, int pSpecHeight);
}
