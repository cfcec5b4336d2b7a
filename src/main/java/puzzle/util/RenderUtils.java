/*
 * Recursively reset or fade AndEngine entity subtrees in pre-order, and set standard alpha
 * blending or an RGBA color taken from a packed Android color int.
 */
package puzzle.util;

import android.graphics.Color;

import org.andengine.entity.shape.Shape;
import org.andengine.entity.IEntity;

/**
 * Static helpers that walk a IEntity tree or set GL state; recursion depth follows tree depth.
 */
public class RenderUtils {
    public static void resetTree(IEntity node) {
        node.reset();
        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; i++) {
            resetTree(node.getChildByIndex(i));
        }
    }

    /**
     * Every descendant gets the same absolute alpha, not one multiplied by its parent's.
     */
    public static void setAlphaTree(IEntity node, float alpha) {
        node.setAlpha(alpha);
        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; i++) {
            setAlphaTree(node.getChildByIndex(i), alpha);
        }
    }

    public static void setupBlend(Shape g) {
        g.setBlendingEnabled(true);
        // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        g.setBlendFunction(770, 771);
    }

    /**
     * Colors only this node, not its children; e.g. 0x80FF0000 gives red 1, green 0, blue 0 and
     * alpha 128/255 ≈ 0.5.
     */
    public static void setColorTree(IEntity node, int color) {
        float alpha = (float) Color.alpha(color) / 255f;
        node.setColor((float) Color.red(color) / 255f, (float) Color.green(color) / 255f, (float) Color.blue(color) / 255f, alpha);
    }
}
