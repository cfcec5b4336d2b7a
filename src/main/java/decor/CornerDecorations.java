/*
 * An immutable pair of image files; the provider creates one only when the current skin has both
 * images.
 */
package decor;

import java.io.File;

/**
 * The pair of corner images of the current skin, shown at the left and right of the screens that
 * use global corner decorations.
 */
public class CornerDecorations {

    private final File left;
    private final File right;

    public CornerDecorations(File left, File right) {
        this.left = left;
        this.right = right;
    }

    public File getLeft() {
        return left;
    }

    public File getRight() {
        return right;
    }
}
