/*
 * Carousel shader wrapper that looks up its matrix, texture, brightness, alpha and saturation
 * uniforms once, then uploads them for each draw. Callers use applyUniforms, which runs
 * setUniforms and then adds saturation.
 */
package app.shader;

import android.content.Context;
import android.opengl.GLES20;

import app.render.Texture;

import com.rentania.mpuzzle.cn.R;

public class CaruselProgram extends ShaderProgram {
	
	private final int matrixLocation;
	private final int textureLocation;
	private final int brightLocation;
	private final int alphaLocation;
	private final int saturationLocation;
	
	public CaruselProgram(Context context, int vshRes, int fslRes) {
		super(context, vshRes, fslRes);

		// super() has already linked the program, so the locations can be looked up here. A name
		// the shader does not use gives -1, and GL ignores uploads to -1.
		matrixLocation = GLES20.glGetUniformLocation(program, "u_Matrix");
		textureLocation = GLES20.glGetUniformLocation(program, "u_Texture0");

		brightLocation = GLES20.glGetUniformLocation(program, "u_Bright");
		alphaLocation = GLES20.glGetUniformLocation(program, "u_Alpha");
		saturationLocation = GLES20.glGetUniformLocation(program, "u_Saturation");
	}
	
	public static int getVertexShaderRes() { return R.raw.carusel_vsh; }
	public static int getFragmentShaderRes() { return R.raw.carusel_fsl; }
	
	@Override
	public void setUniforms(float[] matrix, Texture texture, float h, float a) {

		GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
		GLES20.glUniform1f(brightLocation, h);
		GLES20.glUniform1f(alphaLocation, a);

		// A texture is bound only when its id is nonzero, so a null texture leaves the texture
		// already on unit 0 in place.
		int textureId = texture != null ? texture.getTextureId() : 0;
		if(textureId != 0) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
			GLES20.glUniform1i(textureLocation, 0);
		}
	}
	
	@Override
	public void applyUniforms(float[] matrix, Texture texture, float h, float a, float saturation) {
		// The super call dispatches back to this class's setUniforms, so all five uniforms get
		// set. Calling setUniforms on its own leaves u_Saturation at its last value.
		super.applyUniforms(matrix, texture, h, a, saturation);
		GLES20.glUniform1f(saturationLocation, saturation);
	}
}
