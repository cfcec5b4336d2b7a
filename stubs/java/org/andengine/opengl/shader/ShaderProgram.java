/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.shader;

import java.util.HashMap;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * A vertex and fragment shader pair. The stand-in compiles nothing: linking gives the program an
 * id and each uniform or attribute name its own location.
 */
public class ShaderProgram {
    private static int sNextProgramId = 1;

    protected final String mVertexShaderSource;
    protected final String mFragmentShaderSource;
    protected int programId = -1;
    protected boolean mCompiled;
    private final HashMap<String, Integer> mUniformLocations = new HashMap<>();
    private final HashMap<String, Integer> mAttributeLocations = new HashMap<>();

    public ShaderProgram(String pVertexShaderSource, String pFragmentShaderSource) {
        mVertexShaderSource = pVertexShaderSource;
        mFragmentShaderSource = pFragmentShaderSource;
    }

    public String getVertexShaderSource() {
        return mVertexShaderSource;
    }

    public String getFragmentShaderSource() {
        return mFragmentShaderSource;
    }

    public int getId() {
        return programId;
    }

    public boolean isCompiled() {
        return mCompiled;
    }

    public void setCompiled(boolean pCompiled) {
        mCompiled = pCompiled;
    }

    /**
     * AndEngine compiles both shaders and gets the program id from GL; here the id only comes from
     * a counter.
     */
    protected void compile(GLState pGLState) throws ShaderProgramException {
        synchronized (ShaderProgram.class) {
            programId = sNextProgramId++;
        }
        link(pGLState);
        mCompiled = true;
    }

    protected void link(GLState pGLState) throws ShaderProgramLinkException {
        if (mVertexShaderSource == null || mFragmentShaderSource == null) {
            throw new ShaderProgramLinkException("Missing shader source.");
        }
    }

    public void bind(GLState pGLState, VertexBufferObjectAttributes pVertexBufferObjectAttributes) throws ShaderProgramException {
        if (!mCompiled) {
            compile(pGLState);
        }
        pGLState.useProgram(programId);
    }

    public void unbind(GLState pGLState) throws ShaderProgramException {
    }

    public int getUniformLocation(String pUniformName) {
        return locationOf(mUniformLocations, pUniformName);
    }

    public int getAttributeLocation(String pAttributeName) {
        return locationOf(mAttributeLocations, pAttributeName);
    }

    /**
     * Unlike AndEngine, which throws ShaderProgramException for a name the linked program lacks,
     * this gives each new name the next free number, so the first name asked for gets 0.
     */
    private static int locationOf(HashMap<String, Integer> pLocations, String pName) {
        Integer location = pLocations.get(pName);
        if (location == null) {
            location = pLocations.size();
            pLocations.put(pName, location);
        }
        return location;
    }
}
