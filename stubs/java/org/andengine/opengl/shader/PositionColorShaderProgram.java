/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.shader;

/** The shared program for untextured, coloured shapes. */
public class PositionColorShaderProgram extends ShaderProgram {
    private static PositionColorShaderProgram INSTANCE;

    private PositionColorShaderProgram() {
        super("uniform mat4 u_modelViewProjectionMatrix;\n"
                + "attribute vec4 a_position;\n"
                + "attribute vec4 a_color;\n"
                + "varying vec4 v_color;\n"
                + "void main() {\n"
                + "   v_color = a_color;\n"
                + "   gl_Position = u_modelViewProjectionMatrix * a_position;\n"
                + "}",
                "precision lowp float;\n"
                + "varying vec4 v_color;\n"
                + "void main() {\n"
                + "   gl_FragColor = v_color;\n"
                + "}");
    }

    public static PositionColorShaderProgram getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PositionColorShaderProgram();
        }
        return INSTANCE;
    }
}
