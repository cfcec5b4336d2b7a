/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ShaderProgramException(String pMessage) {
        super(pMessage);
    }

    public ShaderProgramException(String pMessage, Throwable pThrowable) {
        super(pMessage, pThrowable);
    }
}
