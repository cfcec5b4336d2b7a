/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.vbo.attribute;

/** One vertex attribute: its location, name, component count, GL type and normalisation. */
public class VertexBufferObjectAttribute {
    private final int mLocation;
    private final String mName;
    private final int mSize;
    private final int mType;
    private final boolean mNormalized;
    private final int mOffset;

    public VertexBufferObjectAttribute(int pLocation, String pName, int pSize, int pType, boolean pNormalized, int pOffset) {
        mLocation = pLocation;
        mName = pName;
        mSize = pSize;
        mType = pType;
        mNormalized = pNormalized;
        mOffset = pOffset;
    }

    public int getLocation() {
        return mLocation;
    }

    public String getName() {
        return mName;
    }

    public int getSize() {
        return mSize;
    }

    public int getType() {
        return mType;
    }

    public boolean isNormalized() {
        return mNormalized;
    }

    public int getOffset() {
        return mOffset;
    }
}
