/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.vbo.attribute;

import android.opengl.GLES20;

/** Builds a vertex layout attribute by attribute; the stride grows with each one. */
public class VertexBufferObjectAttributesBuilder {
    private final VertexBufferObjectAttribute[] mAttributes;
    private int mIndex;
    private int mOffset;

    public VertexBufferObjectAttributesBuilder(int pCount) {
        mAttributes = new VertexBufferObjectAttribute[pCount];
    }

    public VertexBufferObjectAttributesBuilder add(int pLocation, String pName, int pSize, int pType, boolean pNormalized) {
        mAttributes[mIndex++] = new VertexBufferObjectAttribute(pLocation, pName, pSize, pType, pNormalized, mOffset);
        // Colours packed as unsigned bytes take one float slot (4 bytes); other types take 4 bytes a component.
        mOffset += pType == GLES20.GL_UNSIGNED_BYTE && pNormalized ? 4 : pSize * 4;
        return this;
    }

    public VertexBufferObjectAttributes build() {
        return new VertexBufferObjectAttributes(mOffset, mAttributes);
    }
}
