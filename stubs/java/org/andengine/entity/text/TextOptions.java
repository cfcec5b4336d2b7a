/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
    AutoWrap mAutoWrap;
    float mAutoWrapWidth;
    HorizontalAlign mHorizontalAlign;
    /**
     * Stored and returned by getLeading, but the stub's Text ignores it when sizing.
     */
    float mLeading;

    public TextOptions() {
        this(AutoWrap.NONE, 0, HorizontalAlign.LEFT);
    }

    public TextOptions(HorizontalAlign pHorizontalAlign) {
        this(AutoWrap.NONE, 0, pHorizontalAlign);
    }

    public TextOptions(AutoWrap pAutoWrap, float pAutoWrapWidth, HorizontalAlign pHorizontalAlign) {
        mAutoWrap = pAutoWrap;
        mAutoWrapWidth = pAutoWrapWidth;
        mHorizontalAlign = pHorizontalAlign;
    }

    public TextOptions(AutoWrap pAutoWrap, float pAutoWrapWidth, HorizontalAlign pHorizontalAlign, float pLeading) {
        this(pAutoWrap, pAutoWrapWidth, pHorizontalAlign);
        mLeading = pLeading;
    }

    public float getLeading() {
        return mLeading;
    }

    public AutoWrap getAutoWrap() {
        return mAutoWrap;
    }

    public void setAutoWrap(AutoWrap pAutoWrap) {
        mAutoWrap = pAutoWrap;
    }

    public float getAutoWrapWidth() {
        return mAutoWrapWidth;
    }

    public void setAutoWrapWidth(float pAutoWrapWidth) {
        mAutoWrapWidth = pAutoWrapWidth;
    }

    public HorizontalAlign getHorizontalAlign() {
        return mHorizontalAlign;
    }

    public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) {
        mHorizontalAlign = pHorizontalAlign;
    }
}
