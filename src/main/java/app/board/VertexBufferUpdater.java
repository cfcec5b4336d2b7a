package app.board;

import app.puzzle.board.Pieceable;
import shape.InputHandler;
import org.andengine.opengl.vbo.IVertexBufferObject;

/**
 * Writes separate parts of one sprite's quad. Each call leaves the other attributes untouched.
 */
public interface VertexBufferUpdater extends IVertexBufferObject {
    void updateColors(InputHandler inputHandler);

    void updatePositions(Bounded parent);

    void updateTextureCoordinates(Pieceable parent);

    void updateImageTextureCoordinates(Pieceable parent);
}
