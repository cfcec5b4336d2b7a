/*
 * Callback through which the showing screen wires its own touch handling onto a close view.
 */
package app.ads.util;

import android.view.View;

/**
 * Takes over the close button of an ad screen: the screen that shows the ad decides what a touch
 * on it does (close now, or only once the ad may be skipped).
 */
public interface TouchAgent {
    void setupTouchAgent(View closeView);
}
