/*
 * Shader wrapper for the mirrored carousel pass, built from fixed shader resources. Once
 * useProgram has made it current, draw uploads a matrix, an alpha value and a texture on unit 0.
 */
package app.shader;

import android.content.Context;
import android.opengl.GLES20;

import app.render.Texture;

import com.rentania.mpuzzle.cn.R;

public class MirrorCaruselProgram extends ShaderProgram {
	
	private final int matrixLocation;
	private final int textureLocation;
	private final int alphaLocation;
	private final int texCoordLocation;
	
	public MirrorCaruselProgram(Context context) {
		super(context, R.raw.carusel_mirror_vsh, R.raw.carusel_mirror_fsl);

		matrixLocation = GLES20.glGetUniformLocation(program, "u_Matrix");
		textureLocation = GLES20.glGetUniformLocation(program, "u_Texture0");
		GLES20.glGetUniformLocation(program, "u_Texture1");
		alphaLocation = GLES20.glGetUniformLocation(program, "u_Alpha");
		GLES20.glGetUniformLocation(program, "u_UseMask");
		this.texCoordLocation = GLES20.glGetAttribLocation(program, "a_TextureCoord0");
	}
	
	@Override
	public int getTexCoordLocation() { return texCoordLocation; }
	
	/**
	 * Sets uniforms and binds the texture but issues no GL draw call. A null texture or id 0 skips
	 * binding and keeps the texture already on unit 0.
	 */
	public void draw(float[] matrix, Texture texture, float alpha) {

		GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
		GLES20.glUniform1f(alphaLocation, alpha);
		
		int textureId = texture != null ? texture.getTextureId() : 0;
		if(textureId != 0) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
			GLES20.glUniform1i(textureLocation, 0);
		}
	}
	
}
