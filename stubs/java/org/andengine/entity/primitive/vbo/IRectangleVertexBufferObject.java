/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.primitive.vbo;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.IVertexBufferObject;

/** The vertex buffer of a coloured rectangle: 4 vertices of x, y and packed colour. */
public interface IRectangleVertexBufferObject extends IVertexBufferObject {
    void onUpdateColor(RectangularShape pRectangle);

    void onUpdateVertices(RectangularShape pRectangle);
}
