package game.sprite;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Holds 10 vertices of 3 floats each: x, y and the packed color.
 */
public class PieceVertexBuffer extends VertexBufferObject {
    public PieceVertexBuffer(VertexBufferObjectManager vboManager, DrawType usage, boolean isAutoDispose, VertexBufferObjectAttributes vertexBufferAttributes) {
        super(vboManager, 30, usage, isAutoDispose, vertexBufferAttributes);
    }

    public void updateLayer(PieceSprite pieceSprite) {
        float[] bufferData = this.bufferData;
        float z = pieceSprite.getColor().getPackedFloat();
        int i = 0;
        int idx = 0;
        while (i < 10) {
            // Slot 2 of each vertex holds the packed color, so every vertex shares one color.
            bufferData[idx + 2] = z;
            idx += 3;
            i++;
        }
        markDirty();
    }

    // Each corner adds an outer vertex and one inset by the corner size,
    // so the strip draws a frame of that width.
    public void updateVertices(PieceSprite pieceSprite) {
        float pieceWidth = pieceSprite.getWidth();
        float pieceHeight = pieceSprite.getHeight();
        float cornerSize = pieceSprite.getCornerSize();
        // A corner size over half the width or height makes the inner edges cross.
        float nonCornerWidth = pieceWidth - cornerSize;
        float nonCornerHeight = pieceHeight - cornerSize;
        float[] bufferData = this.bufferData;

        // corner at (0, 0)
        bufferData[0] = 0.0f;
        bufferData[1] = 0.0f;
        bufferData[3] = cornerSize;
        bufferData[4] = cornerSize;

        // corner at (0, height)
        bufferData[6] = 0.0f;
        bufferData[7] = pieceHeight;
        bufferData[9] = cornerSize;
        bufferData[10] = nonCornerHeight;

        // corner at (width, height)
        bufferData[12] = pieceWidth;
        bufferData[13] = pieceHeight;
        bufferData[15] = nonCornerWidth;
        bufferData[16] = nonCornerHeight;

        // corner at (width, 0)
        bufferData[18] = pieceWidth;
        bufferData[19] = 0.0f;
        bufferData[21] = nonCornerWidth;
        bufferData[22] = cornerSize;

        // back at the (0, 0) corner to close the strip
        bufferData[24] = 0.0f;
        bufferData[25] = 0.0f;
        bufferData[27] = cornerSize;
        bufferData[28] = cornerSize;

        markDirty();
    }
}
