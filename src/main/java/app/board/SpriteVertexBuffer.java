/*
 * Writes a sprite's per-vertex data into a float array of seven floats per corner, with one method
 * per kind of data. Each method touches only its own offsets and then calls markDirty, so the
 * changed array is uploaded on the next bind. Corners are stored top-left, bottom-left, top-right,
 * bottom-right, and positions and both coordinate sets follow that order.
 */
package app.board;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import app.puzzle.board.Pieceable;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.VertexBufferObject;

public class SpriteVertexBuffer extends VertexBufferObject implements VertexBufferUpdater {

    public SpriteVertexBuffer(VertexBufferObjectManager vboManager, int initialSize, DrawType usage, boolean growable, VertexBufferObjectAttributes vertexLayoutSpecification) {
        super(vboManager, initialSize, usage, growable, vertexLayoutSpecification);
    }

    @Override
    public void updateColors(Shape inputHandler) {
        float[] bufferData = this.bufferData;
        float pAlpha = inputHandler.getColor().getPackedFloat();
        // Only the packed color slot of each vertex gets the packed color value, at offsets 2, 9, 16 and
        // 23, which is 2 plus 7 per vertex.
        bufferData[2] = pAlpha;
        bufferData[9] = pAlpha;
        bufferData[16] = pAlpha;
        bufferData[23] = pAlpha;
        markDirty();
    }

    @Override
    public void updatePositions(Bounded parent) {
        // The pivot is the quad's top-left corner and getWidth/getHeight its size. For example,
        // pivot (10,20) and size 100x50 give corners (10,20), (10,70), (110,20) and (110,70).
        float[] vertices = bufferData;
        float right = parent.getWidth() + parent.getPivotX();
        float bottom = parent.getHeight() + parent.getPivotY();
        float pPivotX = parent.getPivotX();
        float pPivotY = parent.getPivotY();
        vertices[0] = pPivotX;
        vertices[1] = pPivotY;
        vertices[7] = pPivotX;
        vertices[8] = bottom;
        vertices[14] = right;
        vertices[15] = pPivotY;
        vertices[21] = right;
        vertices[22] = bottom;
        markDirty();
    }

    @Override
    public void updateTextureCoordinates(Pieceable parent) {
        float[] vertices = bufferData;
        // The drawable (image) region goes into offsets 5-6 of each vertex, the
        // a_imageTextureCoordinates slot, with no flipping.
        ITextureRegion textureRegion = parent.getDrawable();
        final float u = textureRegion.getU();
        final float v = textureRegion.getV();
        final float u2 = textureRegion.getU2();
        final float v2 = textureRegion.getV2();
        vertices[5] = u;
        vertices[6] = v;
        vertices[12] = u;
        vertices[13] = v2;
        vertices[19] = u2;
        vertices[20] = v;
        vertices[26] = u2;
        vertices[27] = v2;
        markDirty();
    }

    @Override
    public void updateImageTextureCoordinates(Pieceable parent) {
        float[] vertices = bufferData;
        // The overlay region goes into offsets 3-4, the a_textureCoordinates slot. The Piece's
        // flips therefore change how the overlay maps onto the quad while the image keeps its
        // orientation.
        ITextureRegion textureRegion = parent.getOverlay();
        final float v;
        final float u;
        final float u2;
        final float v2;
        // A vertical flip swaps v, a horizontal flip swaps u. Both flags together give a 180-degree turn of
        // the image region.
        if (parent.isFlippedVertical()) {
            if (parent.isFlippedHorizontal()) {
                u = textureRegion.getU2();
                u2 = textureRegion.getU();
                v = textureRegion.getV2();
                v2 = textureRegion.getV();
            } else {
                u = textureRegion.getU();
                u2 = textureRegion.getU2();
                v = textureRegion.getV2();
                v2 = textureRegion.getV();
            }
        } else {
            if (parent.isFlippedHorizontal()) {
                u = textureRegion.getU2();
                u2 = textureRegion.getU();
                v = textureRegion.getV();
                v2 = textureRegion.getV2();
            } else {
                u = textureRegion.getU();
                u2 = textureRegion.getU2();
                v = textureRegion.getV();
                v2 = textureRegion.getV2();
            }
        }

        // For example, an overlay region spanning u 0.25 to 0.5 and flipped horizontally puts 0.5
        // on the two left corners and 0.25 on the two right ones.
        vertices[3] = u;
        vertices[4] = v;
        vertices[10] = u;
        vertices[11] = v2;
        vertices[17] = u2;
        vertices[18] = v;
        vertices[24] = u2;
        vertices[25] = v2;
        markDirty();
    }
}
