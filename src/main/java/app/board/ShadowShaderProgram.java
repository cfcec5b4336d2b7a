/*
 * A lazily created, shared shader for piece shadows. The vertex shader shifts each vertex right
 * and down in clip space by u_shadow_offset, and the fragment shader paints the vertex colour with
 * its alpha scaled by one minus the mask texture's red channel. link binds the attribute slots and
 * stores the uniform locations in static fields, and bind uploads the matrix, the sampler unit and
 * a default offset that ShadowSprite may overwrite for each draw.
 */
package app.board;

import android.opengl.GLES20;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.opengl.shader.ShaderProgram;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;

public class ShadowShaderProgram extends ShaderProgram {

	// ===========================================================
	// Constants
	// ===========================================================

	public static final String VERTEXSHADER =
	        "uniform mat4 u_modelViewProjectionMatrix;\n" +
	        "uniform float u_shadow_offset;\n" +
	        "attribute vec4 a_position;\n" +
	        "attribute vec4 a_color;\n" +
	        "attribute vec2 a_textureCoordinates;\n" +
	        "varying vec4 v_color;\n" +
	        "varying vec2 v_textureCoordinates;\n" +
	        "void main() {\n" +
	        "   v_color = a_color;\n" +
	        "   v_textureCoordinates = a_textureCoordinates;\n" +
	        "   gl_Position = u_modelViewProjectionMatrix * a_position;\n" +
	        "   gl_Position.x = gl_Position.x+u_shadow_offset;\n" +
	        "   gl_Position.y = gl_Position.y-u_shadow_offset;\n" +
	        "}";

    /**
     * Example: a vertex alpha of 0.3 with mask red 0.5 gives 0.15; red 1 gives a fully transparent
     * pixel, and red 0 keeps 0.3.
     */
    public static final String FRAGMENTSHADER =
            "precision lowp float;\n" +
            "uniform sampler2D u_texture_0;\n" +
            "varying lowp vec4 v_color;\n" +
            "varying mediump vec2 v_textureCoordinates;\n" +
            "void main() {\n" +
            "lowp vec4 color = v_color;\n" +
            "lowp vec4 mask_color = texture2D(u_texture_0, v_textureCoordinates);\n" +
            "color.w =(1.0 - mask_color.x)*color.w;\n" +
            "gl_FragColor = color;\n" +
            "}";

	/**
	 * These are static and stay -1 until link runs; GLES20 silently ignores uniform calls at
	 * location -1.
	 */
	public static int mvpMatrixLocation = -1;
	public static int textureLocation = -1;
	public static int shadowOffsetLocation = -1;

	private static ShadowShaderProgram instance;

	public static ShadowShaderProgram getInstance() {
		if (instance == null) {
			instance = new ShadowShaderProgram();
		}
		return instance;
	}

	private ShadowShaderProgram() {
		super(VERTEXSHADER, FRAGMENTSHADER);
	}

	@Override
	protected void link(GLState pGLState) throws ShaderProgramLinkException {
		// glBindAttribLocation takes effect only at the next link, so these calls must come before
		// super.link.
		GLES20.glBindAttribLocation(this.programId, 0, "a_position");
		GLES20.glBindAttribLocation(this.programId, 1, "a_color");
		GLES20.glBindAttribLocation(this.programId, 3, "a_textureCoordinates");

		super.link(pGLState);

		ShadowShaderProgram.mvpMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
		ShadowShaderProgram.shadowOffsetLocation = this.getUniformLocation("u_shadow_offset");
		ShadowShaderProgram.textureLocation = this.getUniformLocation("u_texture_0");
	}

	@Override
	public void bind(GLState pGLState, VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		super.bind(pGLState, pVertexBufferObjectAttributes);

		GLES20.glUniformMatrix4fv(ShadowShaderProgram.mvpMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
		GLES20.glUniform1i(ShadowShaderProgram.textureLocation, 0);
		// 0.005 is the default offset; ShadowSprite.setShadowOffset writes the same uniform for
		// each sprite.
		GLES20.glUniform1f(ShadowShaderProgram.shadowOffsetLocation, 0.005f);
	}

	@Override
	public void unbind(GLState pGLState) throws ShaderProgramException {
		super.unbind(pGLState);
	}
}
