/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.shader;

/** The shared program for textured, tinted sprites. */
public class PositionColorTextureCoordinatesShaderProgram extends ShaderProgram {
    private static PositionColorTextureCoordinatesShaderProgram INSTANCE;

    /**
     * The AndEngine class also binds the attribute locations before linking and sets the matrix
     * and texture uniforms on each bind; this stub only holds the two sources.
     */
    private PositionColorTextureCoordinatesShaderProgram() {
        super("uniform mat4 u_modelViewProjectionMatrix;\n"
                + "attribute vec4 a_position;\n"
                + "attribute vec4 a_color;\n"
                + "attribute vec2 a_textureCoordinates;\n"
                + "varying vec4 v_color;\n"
                + "varying vec2 v_textureCoordinates;\n"
                + "void main() {\n"
                + "   v_color = a_color;\n"
                + "   v_textureCoordinates = a_textureCoordinates;\n"
                + "   gl_Position = u_modelViewProjectionMatrix * a_position;\n"
                + "}",
                "precision lowp float;\n"
                + "uniform sampler2D u_texture_0;\n"
                + "varying lowp vec4 v_color;\n"
                + "varying mediump vec2 v_textureCoordinates;\n"
                + "void main() {\n"
                + "   gl_FragColor = v_color * texture2D(u_texture_0, v_textureCoordinates);\n"
                + "}");
    }

    public static PositionColorTextureCoordinatesShaderProgram getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PositionColorTextureCoordinatesShaderProgram();
        }
        return INSTANCE;
    }
}
