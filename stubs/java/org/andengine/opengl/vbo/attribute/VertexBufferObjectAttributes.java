/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.vbo.attribute;

/** The attributes of one vertex layout and the stride in bytes. */
public class VertexBufferObjectAttributes {
    private final int mStride;
    private final VertexBufferObjectAttribute[] mVertexBufferObjectAttributes;

    public VertexBufferObjectAttributes(int pStride, VertexBufferObjectAttribute... pAttributes) {
        mStride = pStride;
        mVertexBufferObjectAttributes = pAttributes;
    }

    public int getStride() {
        return mStride;
    }

    public VertexBufferObjectAttribute[] getAttributes() {
        return mVertexBufferObjectAttributes;
    }
}
