/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A textured rectangle: 4 vertices of x, y, packed colour, u and v. */
public class Sprite extends RectangularShape {
    protected ITextureRegion mTextureRegion;
    protected final VertexBufferObject mVertexBufferObject;
    protected boolean mFlippedHorizontal;
    protected boolean mFlippedVertical;

    public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
    }

    public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, DrawType.STATIC, PositionColorTextureCoordinatesShaderProgram.getInstance());
    }

    public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType, ShaderProgram pShaderProgram) {
        super(pX, pY, pWidth, pHeight, pShaderProgram);
        mTextureRegion = pTextureRegion;
        mVertexBufferObject = new VertexBufferObject(pVertexBufferObjectManager, 5 * 4, pDrawType, true, null);
        setBlendingEnabled(true);
        initBlendFunction(pTextureRegion);
        onUpdateVertices();
        onUpdateColor();
        onUpdateTextureCoordinates();
    }

    public ITextureRegion getTextureRegion() {
        return mTextureRegion;
    }

    public void setTextureRegion(ITextureRegion pTextureRegion) {
        mTextureRegion = pTextureRegion;
        onUpdateTextureCoordinates();
    }

    public boolean isFlippedHorizontal() {
        return mFlippedHorizontal;
    }

    public void setFlippedHorizontal(boolean pFlippedHorizontal) {
        mFlippedHorizontal = pFlippedHorizontal;
        onUpdateTextureCoordinates();
    }

    public boolean isFlippedVertical() {
        return mFlippedVertical;
    }

    public void setFlippedVertical(boolean pFlippedVertical) {
        mFlippedVertical = pFlippedVertical;
        onUpdateTextureCoordinates();
    }

    public void setFlipped(boolean pFlippedHorizontal, boolean pFlippedVertical) {
        mFlippedHorizontal = pFlippedHorizontal;
        mFlippedVertical = pFlippedVertical;
        onUpdateTextureCoordinates();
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
        data[5] = 0;
        data[6] = mHeight;
        data[10] = mWidth;
        data[11] = 0;
        data[15] = mWidth;
        data[16] = mHeight;
        mVertexBufferObject.markDirty();
    }

    @Override
    protected void onUpdateColor() {
        if (mVertexBufferObject == null) {
            return;
        }
        float packed = Float.intBitsToFloat(mColor.getARGBPackedInt());
        float[] data = mVertexBufferObject.getBufferData();
        data[2] = data[7] = data[12] = data[17] = packed;
        mVertexBufferObject.markDirty();
    }

    /** Writes the region's u/v into the buffer; flipping swaps them. The top-left corner takes (u, v). */
    protected void onUpdateTextureCoordinates() {
        ITextureRegion textureRegion = getTextureRegion();
        if (mVertexBufferObject == null || textureRegion == null) {
            return;
        }
        // Rotated texture regions are not handled here: the u/v pairs are always laid out
        // unrotated, unlike AndEngine's sprite buffer, which turns the coordinates for a rotated
        // region.
        float u = mFlippedHorizontal ? textureRegion.getU2() : textureRegion.getU();
        float u2 = mFlippedHorizontal ? textureRegion.getU() : textureRegion.getU2();
        float v = mFlippedVertical ? textureRegion.getV2() : textureRegion.getV();
        float v2 = mFlippedVertical ? textureRegion.getV() : textureRegion.getV2();
        float[] data = mVertexBufferObject.getBufferData();
        data[3] = u;
        data[4] = v;
        data[8] = u;
        data[9] = v2;
        data[13] = u2;
        data[14] = v;
        data[18] = u2;
        data[19] = v2;
        mVertexBufferObject.markDirty();
    }

    @Override
    public void reset() {
        super.reset();
        initBlendFunction(mTextureRegion);
    }

    @Override
    protected void preDraw(GLState pGLState, Camera pCamera) {
        super.preDraw(pGLState, pCamera);
        ITextureRegion textureRegion = getTextureRegion();
        if (textureRegion != null && textureRegion.getTexture() != null) {
            textureRegion.getTexture().bind(pGLState);
        }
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
