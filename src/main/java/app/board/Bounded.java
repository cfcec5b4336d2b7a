package app.board;

import shape.AreaShape;

/**
 * Supplies the top-left offset that updatePositions adds to the width and height.
 */
public interface Bounded extends AreaShape {
    float getPivotY();

    float getPivotX();
}
