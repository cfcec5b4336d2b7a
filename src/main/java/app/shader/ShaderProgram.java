/*
 * Base wrapper for a linked GL program. The constructor builds the program from the vertex and
 * fragment resource ids and caches the position and texture-coordinate attribute locations, and
 * subclasses override the uniform hooks.
 */
package app.shader;

import android.content.Context;
import android.opengl.GLES20;

import app.render.Texture;
import graphics.textures.TextureUtils;

public class ShaderProgram {
	
	protected final int program;

	private final int positionLocation;
	private final int texCoordLocation;
	
	protected ShaderProgram(Context context, int vshRes, int fslRes) {
		program = TextureUtils.loadProgram(context, vshRes, fslRes);
		
        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TextureCoord0");
	}

	public int getPositionLocation() { return positionLocation; }
	public int getTexCoordLocation() { return texCoordLocation; }
	
	public void setUniforms(float[] matrix, Texture texture, float h, float a) { }
	/**
	 * The default ignores s and forwards to setUniforms, so a subclass that needs the fifth value
	 * overrides this method.
	 */
	public void applyUniforms(float[] matrix, Texture texture, float h, float a, 
			float s) { 
		setUniforms(matrix, texture, h, a);
	}

	public void useProgram() {
		GLES20.glUseProgram(program);
	}
}
