/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.vbo;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/** Vertex data kept in a float array; marked dirty when changed so it would be sent again. */
public class VertexBufferObject implements IVertexBufferObject {
    protected final VertexBufferObjectManager mVertexBufferObjectManager;
    protected final float[] bufferData;
    protected final DrawType mDrawType;
    protected final boolean mAutoDispose;
    protected final VertexBufferObjectAttributes mVertexBufferObjectAttributes;
    protected boolean mDirtyOnHardware = true;
    protected boolean mDisposed;

    public VertexBufferObject(VertexBufferObjectManager pVertexBufferObjectManager, int pCapacity, DrawType pDrawType, boolean pAutoDispose, VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        mVertexBufferObjectManager = pVertexBufferObjectManager;
        bufferData = new float[pCapacity];
        mDrawType = pDrawType;
        mAutoDispose = pAutoDispose;
        mVertexBufferObjectAttributes = pVertexBufferObjectAttributes;
    }

    @Override
    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public float[] getBufferData() {
        return bufferData;
    }

    @Override
    public int getCapacity() {
        return bufferData.length;
    }

    public DrawType getDrawType() {
        return mDrawType;
    }

    @Override
    public boolean isDirtyOnHardware() {
        return mDirtyOnHardware;
    }

    @Override
    public void markDirty() {
        mDirtyOnHardware = true;
    }

    @Override
    public void bind(GLState pGLState, ShaderProgram pShaderProgram) {
        if (mVertexBufferObjectManager != null) {
            mVertexBufferObjectManager.onVertexBufferObjectLoaded(this);
        }
        // Clearing the flag stands in for the upload, and the data goes nowhere. AndEngine copies
        // the buffer data to its GL buffer here while it is dirty.
        mDirtyOnHardware = false;
        if (pShaderProgram != null) {
            pShaderProgram.bind(pGLState, mVertexBufferObjectAttributes);
        }
    }

    @Override
    public void unbind(GLState pGLState, ShaderProgram pShaderProgram) {
        if (pShaderProgram != null) {
            pShaderProgram.unbind(pGLState);
        }
    }

    /**
     * The empty body draws nothing. AndEngine issues glDrawArrays with the given primitive type
     * and count.
     */
    @Override
    public void draw(int pPrimitiveType, int pCount) {
    }

    @Override
    public void dispose() {
        if (!mDisposed) {
            mDisposed = true;
            if (mVertexBufferObjectManager != null) {
                mVertexBufferObjectManager.onUnloadVertexBufferObject(this);
            }
        }
    }
}
