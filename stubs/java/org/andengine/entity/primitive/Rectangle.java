/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.primitive;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.shader.PositionColorShaderProgram;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A filled, coloured rectangle: 4 vertices of x, y and packed colour. */
public class Rectangle extends RectangularShape {
    private final VertexBufferObject mVertexBufferObject;

    public Rectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pWidth, pHeight, pVertexBufferObjectManager, DrawType.STATIC);
    }

    public Rectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType) {
        super(pX, pY, pWidth, pHeight, PositionColorShaderProgram.getInstance());
        // AndEngine gives a rectangle a HighPerformanceRectangleVertexBufferObject with default
        // position-colour attributes; this stub uses a plain buffer with null attributes.
        mVertexBufferObject = new VertexBufferObject(pVertexBufferObjectManager, 3 * 4, pDrawType, true, null);
        onUpdateVertices();
        onUpdateColor();
        setBlendingEnabled(true);
    }

    @Override
    public IVertexBufferObject getVertexBufferObject() {
        return mVertexBufferObject;
    }

    @Override
    protected void onUpdateVertices() {
        if (mVertexBufferObject == null) {
            return;
        }
        float[] data = mVertexBufferObject.getBufferData();
        data[0] = 0;
        data[1] = 0;
        data[3] = 0;
        data[4] = mHeight;
        data[6] = mWidth;
        data[7] = 0;
        data[9] = mWidth;
        data[10] = mHeight;
        mVertexBufferObject.markDirty();
    }

    @Override
    protected void onUpdateColor() {
        if (mVertexBufferObject == null) {
            return;
        }
        // This stub packs the ARGB bits, where AndEngine's rectangle buffer stores an ABGR packed
        // float.
        float packed = Float.intBitsToFloat(mColor.getARGBPackedInt());
        float[] data = mVertexBufferObject.getBufferData();
        data[2] = data[5] = data[8] = data[11] = packed;
        mVertexBufferObject.markDirty();
    }

    @Override
    protected void preDraw(GLState pGLState, Camera pCamera) {
        super.preDraw(pGLState, pCamera);
        mVertexBufferObject.bind(pGLState, shaderProgram);
    }

    @Override
    protected void draw(GLState pGLState, Camera pCamera) {
        mVertexBufferObject.draw(android.opengl.GLES20.GL_TRIANGLE_STRIP, 4);
    }

    @Override
    protected void postDraw(GLState pGLState, Camera pCamera) {
        mVertexBufferObject.unbind(pGLState, shaderProgram);
        super.postDraw(pGLState, pCamera);
    }
}
