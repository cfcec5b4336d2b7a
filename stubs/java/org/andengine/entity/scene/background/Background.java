/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/** The colour a scene clears to. */
public class Background {
    /**
     * AndEngine's Background clears the screen to this colour when drawn; this stub never draws.
     */
    private final Color mColor = new Color(0, 0, 0, 1);
    private boolean mColorEnabled = true;

    public Background(float pRed, float pGreen, float pBlue) {
        mColor.set(pRed, pGreen, pBlue);
    }

    public Background(Color pColor) {
        mColor.set(pColor);
    }

    public Color getColor() {
        return mColor;
    }

    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        mColor.set(pRed, pGreen, pBlue, pAlpha);
    }

    public boolean isColorEnabled() {
        return mColorEnabled;
    }

    public void setColorEnabled(boolean pColorEnabled) {
        mColorEnabled = pColorEnabled;
    }
}
