/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Something on a scene that takes touches inside its bounds. */
public interface ITouchArea {
    boolean contains(float pX, float pY);

    float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

    float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

    /** Returns true when the touch was handled. */
    boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

    /** A blocking area stops a touch inside it from reaching the areas below, handled or not. */
    boolean isTouchBlocking();

    /** Told of a touch that went down outside this area. */
    void onTouchOutside(TouchEvent pSceneTouchEvent);
}
