/*
 * Single-method listener for the end of a scene's hide.
 */
package app.scene;

/**
 * Hears that a PausableScene has finished hiding, with the action id the scene was closed with.
 */
public interface BuyButtonWrapper {
    void onSceneHidden(int action);
}
