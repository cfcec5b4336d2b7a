/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.primitive.vbo;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/** Keeps a rectangle's corners and colour in a float array, in triangle-strip order. */
public class HighPerformanceRectangleVertexBufferObject extends VertexBufferObject implements IRectangleVertexBufferObject {
    public HighPerformanceRectangleVertexBufferObject(VertexBufferObjectManager pVertexBufferObjectManager, int pCapacity, DrawType pDrawType, boolean pAutoDispose, VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        super(pVertexBufferObjectManager, pCapacity, pDrawType, pAutoDispose, pVertexBufferObjectAttributes);
    }

    @Override
    public void onUpdateColor(RectangularShape pRectangle) {
        // AndEngine writes getABGRPackedFloat() here; this stub writes the ARGB int's bits, so red
        // and blue swap places.
        float packedColor = Float.intBitsToFloat(pRectangle.getColor().getARGBPackedInt());
        bufferData[2] = packedColor;
        bufferData[5] = packedColor;
        bufferData[8] = packedColor;
        bufferData[11] = packedColor;
        markDirty();
    }

    @Override
    public void onUpdateVertices(RectangularShape pRectangle) {
        float x2 = pRectangle.getWidth();
        float y2 = pRectangle.getHeight();
        bufferData[0] = 0;
        bufferData[1] = 0;
        bufferData[3] = 0;
        bufferData[4] = y2;
        bufferData[6] = x2;
        bufferData[7] = 0;
        bufferData[9] = x2;
        bufferData[10] = y2;
        markDirty();
    }
}
