/*
 * Supplies a single shared GLSL program that draws textured geometry tinted by per-vertex color.
 * getInstance creates it on the first call and returns the same object afterwards. link fixes the
 * attribute slots before linking, then stores the uniform locations in the static ShaderLocations
 * fields. bind reads those fields each time it sets the matrix and sampler, so link must have run
 * before bind.
 */
package app.background;

import android.opengl.GLES20;

import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.opengl.shader.ShaderProgram;
import shader.ShaderLocations;

public class TextureShaderProgram extends ShaderProgram {
    private static TextureShaderProgram instance;

    public static TextureShaderProgram getInstance() {
        if (instance == null) {
            instance = new TextureShaderProgram();
        }
        return instance;
    }
    private TextureShaderProgram() {
         // The fragment stage multiplies the texel by the vertex color, then by 4.0 and by the
         // vertex color again; with a vertex color of 0.5 in every channel, a texel t comes out as
         // 4 × 0.5t × 0.5 = t.
         super("uniform mat4 u_modelViewProjectionMatrix;\n" +
                 "attribute vec4 a_position;\n" +
                 "attribute vec4 a_color;\n" +
                 "attribute vec2 a_textureCoordinates;\n" +
                 "varying vec4 v_color;\n" +
                 "varying vec2 v_textureCoordinates;\n" +
                 "void main() {\n" +
                 "\tv_color = a_color;\n" +
                 "\tv_textureCoordinates = a_textureCoordinates;\n" +
                 "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n" +
                 "}", "precision lowp float;\n" +
                 "uniform sampler2D u_texture_0;\n" +
                 "varying lowp vec4 v_color;\n" +
                 "varying mediump vec2 v_textureCoordinates;\n" +
                 "void main() {\n" +
                 "   lowp vec4 color = v_color * texture2D(u_texture_0, v_textureCoordinates);\n" +
                 "   gl_FragColor = 4.0 *color *v_color;\n" +
                 "}");
    }

    @Override
    public void bind(GLState pGLState, VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        super.bind(pGLState, pVertexBufferObjectAttributes);

        // Uploads the current model-view-projection matrix on every bind, so the program follows
        // transform changes between draws.
        GLES20.glUniformMatrix4fv(ShaderLocations.mvpMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
        // Points the sampler at texture unit 0.
        GLES20.glUniform1i(ShaderLocations.textureLocation, 0);
    }

    @Override
    protected void link(GLState pGLState) throws ShaderProgramLinkException {
        // position, color and texture coordinate attribute slots
        GLES20.glBindAttribLocation(this.programId, 0, "a_position");
        GLES20.glBindAttribLocation(this.programId, 1, "a_color");
        // Texture coordinates go to slot 3; slot 2 is not bound here.
        GLES20.glBindAttribLocation(this.programId, 3, "a_textureCoordinates");
        // Attribute bindings only take effect when the program is linked, so they have to be made
        // before this call.
        super.link(pGLState);

        ShaderLocations.mvpMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
        ShaderLocations.textureLocation = this.getUniformLocation("u_texture_0");
    }
}
