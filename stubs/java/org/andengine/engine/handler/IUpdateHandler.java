/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.engine.handler;

/**
 * Here reset has an empty default. AndEngine declares it abstract, so every handler must implement
 * it.
 */
public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    /** Puts the handler back to its start; handlers with nothing to reset keep this default. */
    default void reset() {
    }
}
