/*
 * A vertex buffer that rewrites its color, position and two texture-coordinate slots from a
 * sprite's current state, one call per kind.
 */
package app.board;

import app.puzzle.board.Pieceable;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.IVertexBufferObject;

public interface VertexBufferUpdater extends IVertexBufferObject {
    void updateColors(Shape inputHandler);

    void updatePositions(Bounded parent);

    void updateTextureCoordinates(Pieceable parent);

    void updateImageTextureCoordinates(Pieceable parent);
}
