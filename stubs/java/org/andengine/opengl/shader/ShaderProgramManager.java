/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.shader;

import java.util.ArrayList;

/** The shader programs in use, so they can be rebuilt together after the GL context is lost. */
public class ShaderProgramManager {
    private final ArrayList<ShaderProgram> mShaderProgramsManaged = new ArrayList<>();

    public synchronized void loadShaderProgram(ShaderProgram pShaderProgram) {
        if (pShaderProgram != null && !mShaderProgramsManaged.contains(pShaderProgram)) {
            mShaderProgramsManaged.add(pShaderProgram);
        }
    }

    public synchronized void loadShaderPrograms(ShaderProgram... pShaderPrograms) {
        for (ShaderProgram shaderProgram : pShaderPrograms) {
            loadShaderProgram(shaderProgram);
        }
    }

    public synchronized void onReload() {
        for (ShaderProgram shaderProgram : mShaderProgramsManaged) {
            shaderProgram.setCompiled(false);
        }
    }

    public synchronized void onDestroy() {
        onReload();
        mShaderProgramsManaged.clear();
    }
}
