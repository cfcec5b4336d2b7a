/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.shader.exception;

public class ShaderProgramLinkException extends ShaderProgramException {
    private static final long serialVersionUID = 1L;

    public ShaderProgramLinkException(String pMessage) {
        super(pMessage);
    }
}
