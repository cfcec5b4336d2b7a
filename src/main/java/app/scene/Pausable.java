/*
 * Lets scenes report whether they are paused and be told when shown.
 */
package app.scene;

public interface Pausable {
    boolean isPaused();

    void onShow();
}
