/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.engine.options.resolutionpolicy;

/** Fits the largest surface of the given width/height ratio into the space given. */
public class RatioResolutionPolicy implements IResolutionPolicy {
    private final float mRatio;

    public RatioResolutionPolicy(float pRatio) {
        mRatio = pRatio;
    }

    public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
        mRatio = pWidthRatio / pHeightRatio;
    }

    @Override
    public int[] measure(int pSpecWidth, int pSpecHeight) {
        float realRatio = (float) pSpecWidth / pSpecHeight;
        if (realRatio < mRatio) {
            return new int[]{pSpecWidth, Math.round(pSpecWidth / mRatio)};
        }
        return new int[]{Math.round(pSpecHeight * mRatio), pSpecHeight};
    }
}
