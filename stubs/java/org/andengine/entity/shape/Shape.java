/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.shape;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** An entity drawn from its own vertex buffer with a shader program; it can be a touch area. */
public abstract class Shape extends Entity implements ITouchArea {
    public static final int BLENDFUNCTION_SOURCE_DEFAULT = GLES20.GL_SRC_ALPHA;
    public static final int BLENDFUNCTION_DESTINATION_DEFAULT = GLES20.GL_ONE_MINUS_SRC_ALPHA;
    public static final int BLENDFUNCTION_SOURCE_PREMULTIPLYALPHA_DEFAULT = GLES20.GL_ONE;

    protected int mBlendFunctionSource = BLENDFUNCTION_SOURCE_DEFAULT;
    protected int mBlendFunctionDestination = BLENDFUNCTION_DESTINATION_DEFAULT;
    protected boolean mBlendingEnabled;
    protected ShaderProgram shaderProgram;

    public Shape(float pX, float pY, ShaderProgram pShaderProgram) {
        super(pX, pY);
        shaderProgram = pShaderProgram;
    }

    public Shape(float pX, float pY, float pWidth, float pHeight, ShaderProgram pShaderProgram) {
        super(pX, pY, pWidth, pHeight);
        shaderProgram = pShaderProgram;
    }

    public boolean isBlendingEnabled() {
        return mBlendingEnabled;
    }

    public void setBlendingEnabled(boolean pBlendingEnabled) {
        mBlendingEnabled = pBlendingEnabled;
    }

    public int getBlendFunctionSource() {
        return mBlendFunctionSource;
    }

    public int getBlendFunctionDestination() {
        return mBlendFunctionDestination;
    }

    public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
        mBlendFunctionSource = pBlendFunctionSource;
        mBlendFunctionDestination = pBlendFunctionDestination;
    }

    public ShaderProgram getShaderProgram() {
        return shaderProgram;
    }

    public void setShaderProgram(ShaderProgram pShaderProgram) {
        shaderProgram = pShaderProgram;
    }

    public abstract IVertexBufferObject getVertexBufferObject();

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        IVertexBufferObject vertexBufferObject = getVertexBufferObject();
        return vertexBufferObject == null ? null : vertexBufferObject.getVertexBufferObjectManager();
    }

    /** Writes this shape's corner positions into its vertex buffer. */
    protected abstract void onUpdateVertices();

    /** Premultiplied-alpha textures blend with ONE as source factor. */
    protected void initBlendFunction(ITextureRegion pTextureRegion) {
        // A null region, texture or texture options leaves the blend function unchanged here,
        // whereas AndEngine reads the texture and its options without a null check.
        if (pTextureRegion != null) {
            initBlendFunction(pTextureRegion.getTexture());
        }
    }

    protected void initBlendFunction(ITexture pTexture) {
        if (pTexture != null && pTexture.getTextureOptions() != null && pTexture.getTextureOptions().mPreMultiplyAlpha) {
            setBlendFunction(BLENDFUNCTION_SOURCE_PREMULTIPLYALPHA_DEFAULT, BLENDFUNCTION_DESTINATION_DEFAULT);
        }
    }

    @Override
    protected void onUpdateSize() {
        onUpdateVertices();
    }

    @Override
    protected void preDraw(GLState pGLState, Camera pCamera) {
        if (mBlendingEnabled) {
            pGLState.enableBlend();
            pGLState.blendFunction(mBlendFunctionSource, mBlendFunctionDestination);
        }
    }

    @Override
    protected void postDraw(GLState pGLState, Camera pCamera) {
        if (mBlendingEnabled) {
            pGLState.disableBlend();
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    /** True when a touch at these local coordinates lies on this shape's rectangle. */
    public boolean isTouchInside(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= getHeight();
    }

    @Override
    public boolean isTouchBlocking() {
        return false;
    }

    @Override
    public void onTouchOutside(TouchEvent pSceneTouchEvent) {
    }

    @Override
    public void reset() {
        super.reset();
        mBlendFunctionSource = BLENDFUNCTION_SOURCE_DEFAULT;
        mBlendFunctionDestination = BLENDFUNCTION_DESTINATION_DEFAULT;
    }

    @Override
    public void dispose() {
        super.dispose();
        IVertexBufferObject vertexBufferObject = getVertexBufferObject();
        // This stub disposes the buffer whatever its auto-dispose flag. AndEngine disposes it here
        // only when it is auto-dispose and not yet disposed.
        if (vertexBufferObject != null) {
            vertexBufferObject.dispose();
        }
    }
}
