/*
 * A single shared GLSL program that mixes an image texture with a mask texture. The vertex shader
 * passes the packed color and both coordinate sets through. The fragment shader samples the image
 * from unit 1 and the mask from unit 0, darkens by the mask's blue channel and lightens by its
 * green. It adds u_lighting when that is positive, and takes alpha from the mask's red channel
 * times the vertex alpha. link fixes the attribute locations and reads the uniform locations into
 * static fields that bind then fills.
 */
package app.board;

import android.opengl.GLES20;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.shader.ShaderProgram;

public class TexturedLightingShaderProgram extends ShaderProgram {

    /**
     * These hold -1 until link runs; OpenGL ignores uniform calls at location -1.
     */
    public static int matrixLocation = -1;
    public static int lightingLocation = -1;
    public static int texture0Location = -1;
    private static int texture1Location = -1;


    private TexturedLightingShaderProgram() {
        // For example, with image value 0.2 and mask green 0.5 the fragment becomes 0.2 + 0.5 *
        // 0.8 = 0.6. Mask blue 0.5 then halves it to 0.3, and mask red 1.0 makes it fully
        // transparent.
        super("uniform mat4 u_modelViewProjectionMatrix;\n" +

                        "attribute vec4 a_position;\n" +
                        "attribute vec4 a_color;\n" +
                        "attribute vec2 a_textureCoordinates;\n" +
                        "attribute vec2 a_imageTextureCoordinates;\n" +

                        "varying vec4 v_color;\n" +
                        "varying vec2 v_textureCoordinates;\n" +
                        "varying vec2 v_imageTextureCoordinates;\n" +

                        "void main() {\n" +
                        "   v_color = a_color;\n" +
                        "   v_textureCoordinates = a_textureCoordinates;\n" +
                        "   v_imageTextureCoordinates = a_imageTextureCoordinates;\n" +
                        "   gl_Position = u_modelViewProjectionMatrix * a_position;\n" +
                        "}",
                "precision lowp float;\n" +
                        "uniform sampler2D u_texture_0;\n" +
                        "uniform sampler2D u_texture_1;\n" +
                        "uniform float  u_lighting;\n" +
                        "varying lowp vec4 v_color;\n" +
                        "varying mediump vec2 v_textureCoordinates;\n" +
                        "varying mediump vec2 v_imageTextureCoordinates;\n" +
                        "void main() {\n" +
                        "lowp vec4 color = texture2D(u_texture_1, v_imageTextureCoordinates);\n" +
                        "lowp vec4 mask_color = texture2D(u_texture_0, v_textureCoordinates);\n" +
                        "lowp vec4 color1 = (1.0 - mask_color.z)*(color  + mask_color.y*(1.0 - color));\n" +
                        "if(u_lighting > 0.){\n" +
                        "color1 = (color1 + u_lighting);}\n" +
                        " color1.w =(1.0 - mask_color.x)*v_color.w;\n" +
                        "gl_FragColor = color1;\n" +
                        "}");
    }

    private static TexturedLightingShaderProgram instance;

    public static TexturedLightingShaderProgram getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new TexturedLightingShaderProgram();
        }
        return instance;
    }

    @Override
    public void bind(GLState pGLState, VertexBufferObjectAttributes pVertexAttributes) {
        // Location 4 carries a_imageTextureCoordinates. It is enabled here and disabled in unbind,
        // so the two must stay paired.
        GLES20.glEnableVertexAttribArray(4);

        super.bind(pGLState, pVertexAttributes);
        //texture0 - mask texture, texture1 - normal texture
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
        GLES20.glUniform1i(texture0Location, 0);
        GLES20.glUniform1i(texture1Location, 1);
        // u_lighting is reset to 0 on every bind, which the fragment shader treats as no lighting.
        GLES20.glUniform1f(lightingLocation, 0);
    }

    @Override
    protected void link(GLState pGLState) throws ShaderProgramLinkException {

        // Attribute locations take effect only at link time, so they are bound before super.link.
        // They must match VERTEX_ATTRIBUTES in ModifiableSprite.
        GLES20.glBindAttribLocation(programId, 0, "a_position");
        GLES20.glBindAttribLocation(programId, 1, "a_color");
        GLES20.glBindAttribLocation(programId, 3, "a_textureCoordinates");
        GLES20.glBindAttribLocation(programId, 4, "a_imageTextureCoordinates");
        super.link(pGLState);

        matrixLocation = getUniformLocation("u_modelViewProjectionMatrix");
        texture0Location = getUniformLocation("u_texture_0");
        texture1Location = getUniformLocation("u_texture_1");
        lightingLocation = getUniformLocation("u_lighting");
    }

    @Override
    public void unbind(GLState pGLState) throws ShaderProgramException {
        GLES20.glDisableVertexAttribArray(4);

        super.unbind(pGLState);
    }
}
