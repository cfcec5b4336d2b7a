/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.vbo;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;

/** A buffer of vertex data for one shape. */
public interface IVertexBufferObject {
    VertexBufferObjectManager getVertexBufferObjectManager();

    int getCapacity();

    boolean isDirtyOnHardware();

    void markDirty();

    void bind(GLState pGLState, ShaderProgram pShaderProgram);

    void unbind(GLState pGLState, ShaderProgram pShaderProgram);

    void draw(int pPrimitiveType, int pCount);

    void dispose();
}
