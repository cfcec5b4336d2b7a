/*
 * Sorts a scene's children by z-index in one pass; a layer attached after this call is not placed
 * by this sort.
 */
package sectors;

import org.andengine.entity.scene.Scene;

/**
 * Last step of building a game scene, once every layer is attached: the children are sorted by
 * their z-index, so the panels, trays and buttons draw above the board.
 */
public final class SceneSetup {
    private SceneSetup() {
    }

    public static void apply(Scene scene) {
        scene.sortChildren();
    }
}
