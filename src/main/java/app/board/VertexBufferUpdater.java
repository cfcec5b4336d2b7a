package app.board;

import app.puzzle.board.Pieceable;
import shape.InputHandler;
import vbo.VertexBufferObject;

/**
 * Writes separate parts of one sprite's quad. Each call leaves the other attributes untouched.
 */
public interface VertexBufferUpdater extends VertexBufferObject {
    void updateColors(InputHandler inputHandler);

    void updatePositions(Bounded parent);

    void updateTextureCoordinates(Pieceable parent);

    void updateImageTextureCoordinates(Pieceable parent);
}
