/*
 * Builds one shared shader program that draws a sprite's texture repeated a chosen number of times
 * across and down. CONFIG is the only Holder: callers give it the ratios and hand its program to
 * the sprite. Every bind sends the current ratios to the GPU, so a change shows on the next draw.
 */
package preview;

import android.opengl.GLES20;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

import java.util.List;

/**
 * The shader of the game background: it repeats the background picture over the sprite, as many
 * times across and down as the ratios say (area size over picture size), so a small picture tiles
 * the whole board area at its own scale.
 */
public final class BackgroundShader {
    public static final Holder CONFIG = new Holder();

    private BackgroundShader() {
    }

    /** The one background program and the ratios it draws with. */
    public static final class Holder {
        private final Program program = new Program();

        /** Ratios across and down; a missing second ratio repeats the first. */
        public void setRatios(List<Float> ratios) {
            // An empty list leaves the ratios as they were, which is 1 and 1 until they are first
            // set.
            if (ratios.isEmpty()) {
                return;
            }
            program.ratioX = ratios.get(0);
            // Example: [3] gives 3 by 3 tiles, and [2, 4] gives 2 across and 4 down; any entries
            // after the second are ignored.
            program.ratioY = ratios.size() > 1 ? ratios.get(1) : ratios.get(0);
        }

        public ShaderProgram getProgram() {
            return program;
        }
    }

    private static final class Program extends ShaderProgram {
        private float ratioX = 1.0F;
        private float ratioY = 1.0F;
        private int mvpMatrixLocation = -1;
        private int textureLocation = -1;
        private int ratioLocation = -1;

        Program() {
            // The fragment step multiplies the texture coordinates by u_ratio and keeps only the
            // fraction. With ratio 3, a coordinate of 0.5 becomes 1.5 and samples 0.5 again, so
            // the picture wraps without relying on the texture's repeat mode.
            super("uniform mat4 u_modelViewProjectionMatrix;\n"
                    + "attribute vec4 a_position;\n"
                    + "attribute vec4 a_color;\n"
                    + "attribute vec2 a_textureCoordinates;\n"
                    + "varying vec4 v_color;\n"
                    + "varying vec2 v_textureCoordinates;\n"
                    + "void main() {\n"
                    + "\tv_color = a_color;\n"
                    + "\tv_textureCoordinates = a_textureCoordinates;\n"
                    + "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n"
                    + "}",
                    "precision lowp float;\n"
                    + "uniform sampler2D u_texture_0;\n"
                    + "uniform vec2 u_ratio;\n"
                    + "varying lowp vec4 v_color;\n"
                    + "varying mediump vec2 v_textureCoordinates;\n"
                    + "void main() {\n"
                    + "\tgl_FragColor = v_color * texture2D(u_texture_0, fract(v_textureCoordinates * u_ratio));\n"
                    + "}");
        }

        @Override
        protected void link(GLState pGLState) throws ShaderProgramLinkException {
            // Attribute locations take effect only at link, so they are bound before super.link;
            // the numbers must match where the vertex buffer feeds each attribute.
            GLES20.glBindAttribLocation(this.programId, 0, "a_position");
            GLES20.glBindAttribLocation(this.programId, 1, "a_color");
            GLES20.glBindAttribLocation(this.programId, 3, "a_textureCoordinates");
            super.link(pGLState);
            // Uniform locations exist only after the program is linked.
            mvpMatrixLocation = getUniformLocation("u_modelViewProjectionMatrix");
            textureLocation = getUniformLocation("u_texture_0");
            ratioLocation = getUniformLocation("u_ratio");
        }

        @Override
        public void bind(GLState pGLState, VertexBufferObjectAttributes pVertexBufferObjectAttributes)
                throws ShaderProgramException {
            super.bind(pGLState, pVertexBufferObjectAttributes);
            GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
            // The sampler reads texture unit 0.
            GLES20.glUniform1i(textureLocation, 0);
            GLES20.glUniform2f(ratioLocation, ratioX, ratioY);
        }
    }
}
