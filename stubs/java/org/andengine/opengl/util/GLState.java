/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.util;

/** The GL state the engine tracks. The stand-in keeps the flags and the matrix depth; it calls no GL. */
public class GLState {
    private int mModelViewDepth;
    private int mProjectionDepth;
    private boolean mScissorTest;
    private boolean mBlend;
    private boolean mDepthTest;
    private boolean mDither;
    private int mCurrentShaderProgramID = -1;
    private int mSourceBlendMode = 1;
    private int mDestinationBlendMode;
    private float mLineWidth = 1;

    private final float[] mModelViewProjectionGLMatrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    /** The combined model-view-projection matrix, column-major, as shaders take it. */
    public float[] getModelViewProjectionGLMatrix() {
        return mModelViewProjectionGLMatrix;
    }

    /** Moves the model-view origin; the stand-in keeps the translation in the matrix. */
    public void translateModelViewGLMatrixf(float pX, float pY, float pZ) {
        // The offset goes straight into the translation column of the combined matrix. AndEngine
        // instead translates the model-view matrix stack and builds this matrix from the
        // model-view and projection matrices, so no projection ever enters it here.
        mModelViewProjectionGLMatrix[12] += pX;
        mModelViewProjectionGLMatrix[13] += pY;
        mModelViewProjectionGLMatrix[14] += pZ;
    }

    /**
     * Only a depth counter is kept and no matrix is saved, so a later pop does not undo
     * translations made since this push. There is also no upper limit. AndEngine's matrix stack
     * restores the saved matrix on pop and throws when the stack overflows.
     */
    public void pushModelViewGLMatrix() {
        mModelViewDepth++;
    }

    public void popModelViewGLMatrix() {
        if (mModelViewDepth == 0) {
            throw new IllegalStateException("Model-view matrix stack underflow.");
        }
        mModelViewDepth--;
    }

    public void pushProjectionGLMatrix() {
        mProjectionDepth++;
    }

    public void popProjectionGLMatrix() {
        if (mProjectionDepth == 0) {
            throw new IllegalStateException("Projection matrix stack underflow.");
        }
        mProjectionDepth--;
    }

    public boolean enableScissorTest() {
        boolean was = mScissorTest;
        mScissorTest = true;
        return was;
    }

    public boolean disableScissorTest() {
        boolean was = mScissorTest;
        mScissorTest = false;
        return was;
    }

    public boolean isScissorTestEnabled() {
        return mScissorTest;
    }

    public boolean enableBlend() {
        boolean was = mBlend;
        mBlend = true;
        return was;
    }

    public boolean disableBlend() {
        boolean was = mBlend;
        mBlend = false;
        return was;
    }

    public boolean enableDepthTest() {
        boolean was = mDepthTest;
        mDepthTest = true;
        return was;
    }

    public boolean disableDepthTest() {
        boolean was = mDepthTest;
        mDepthTest = false;
        return was;
    }

    public boolean enableDither() {
        boolean was = mDither;
        mDither = true;
        return was;
    }

    public boolean disableDither() {
        boolean was = mDither;
        mDither = false;
        return was;
    }

    public void blendFunction(int pSourceBlendMode, int pDestinationBlendMode) {
        mSourceBlendMode = pSourceBlendMode;
        mDestinationBlendMode = pDestinationBlendMode;
    }

    public void useProgram(int pShaderProgramID) {
        mCurrentShaderProgramID = pShaderProgramID;
    }

    public int getCurrentShaderProgramID() {
        return mCurrentShaderProgramID;
    }

    public void lineWidth(float pLineWidth) {
        mLineWidth = pLineWidth;
    }

    public float getLineWidth() {
        return mLineWidth;
    }
}
