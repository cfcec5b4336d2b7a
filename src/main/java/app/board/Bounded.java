/*
 * An area shape that also reports pivot offsets, which updatePositions uses as the quad's top-left
 * corner.
 */
package app.board;

import org.andengine.entity.shape.IAreaShape;

public interface Bounded extends IAreaShape {
    float getPivotY();

    float getPivotX();
}
