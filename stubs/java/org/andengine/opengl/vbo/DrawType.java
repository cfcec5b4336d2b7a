/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.vbo;

import android.opengl.GLES20;

/** How often a buffer's data changes, as the GL usage hint. */
public enum DrawType {
    STATIC(GLES20.GL_STATIC_DRAW),
    DYNAMIC(GLES20.GL_DYNAMIC_DRAW),
    STREAM(GLES20.GL_STREAM_DRAW);

    private final int mUsage;

    DrawType(int pUsage) {
        mUsage = pUsage;
    }

    public int getUsage() {
        return mUsage;
    }
}
