/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.primitive;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.shader.PositionColorShaderProgram;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A line from (x, y) to (x2, y2) of a given width: 2 vertices of x, y and packed colour. */
public class Line extends Shape {
    private final VertexBufferObject mVertexBufferObject;
    protected float mX2;
    protected float mY2;
    protected float mLineWidth;

    public Line(float pX1, float pY1, float pX2, float pY2, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX1, pY1, pX2, pY2, 1, pVertexBufferObjectManager);
    }

    public Line(float pX1, float pY1, float pX2, float pY2, float pLineWidth, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX1, pY1, PositionColorShaderProgram.getInstance());
        mX2 = pX2;
        mY2 = pY2;
        mLineWidth = pLineWidth;
        mVertexBufferObject = new VertexBufferObject(pVertexBufferObjectManager, 3 * 2, DrawType.STATIC, true, null);
        onUpdateVertices();
        onUpdateColor();
        setBlendingEnabled(true);
    }

    public float getX1() {
        return getX();
    }

    public float getY1() {
        return getY();
    }

    public float getX2() {
        return mX2;
    }

    public float getY2() {
        return mY2;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float pLineWidth) {
        mLineWidth = pLineWidth;
    }

    /** Moves both ends. */
    public void setPosition(float pX1, float pY1, float pX2, float pY2) {
        mX2 = pX2;
        mY2 = pY2;
        super.setPosition(pX1, pY1);
        onUpdateVertices();
    }

    @Override
    public boolean contains(float pX, float pY) {
        return false;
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
        data[3] = mX2 - getX();
        data[4] = mY2 - getY();
        mVertexBufferObject.markDirty();
    }

    @Override
    protected void onUpdateColor() {
        if (mVertexBufferObject == null) {
            return;
        }
        // This stub stores the ARGB int's bits. AndEngine writes vertex colours as ABGR packed
        // floats, so red and blue sit in swapped places.
        float packed = Float.intBitsToFloat(mColor.getARGBPackedInt());
        float[] data = mVertexBufferObject.getBufferData();
        data[2] = data[5] = packed;
        mVertexBufferObject.markDirty();
    }

    @Override
    protected void preDraw(GLState pGLState, Camera pCamera) {
        super.preDraw(pGLState, pCamera);
        // AndEngine's Line sets the GL line width from mLineWidth before binding; this stub does
        // not, so mLineWidth is only stored.
        mVertexBufferObject.bind(pGLState, shaderProgram);
    }

    @Override
    protected void draw(GLState pGLState, Camera pCamera) {
        mVertexBufferObject.draw(android.opengl.GLES20.GL_LINES, 2);
    }

    @Override
    protected void postDraw(GLState pGLState, Camera pCamera) {
        mVertexBufferObject.unbind(pGLState, shaderProgram);
        super.postDraw(pGLState, pCamera);
    }
}
