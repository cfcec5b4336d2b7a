/*
 * Shader wrapper for particles. It exposes attribute locations for each particle's position,
 * color, direction vector and start time so callers can bind vertex data, and it uploads a matrix
 * and an elapsed time as uniforms. useProgram must run first, because GL uniform calls act on the
 * current program.
 */
package app.shader;

import android.content.Context;
import android.opengl.GLES20;

import app.render.Texture;

import com.rentania.mpuzzle.cn.R;

public class ParticleProgram extends ShaderProgram {

	private final int matrixLocation;
	private final int timeLocation;
	
	private final int positionLocation2;//TODO: избавиться от дублированных позиции от ShaderProgram
	private final int colorLocation;
	private final int directionLocation;
	private final int startTimeLocation;
	
	public ParticleProgram(Context context) {
		super(context, R.raw.particle_vsh, R.raw.particle_fsl);
		
		matrixLocation = GLES20.glGetUniformLocation(program, "u_Matrix");
		timeLocation = GLES20.glGetUniformLocation(program, "u_Time");		
		
		GLES20.glGetUniformLocation(program, "u_Texture0");
		
		positionLocation2 = GLES20.glGetAttribLocation(program, "a_Position");
        colorLocation = GLES20.glGetAttribLocation(program, "a_Color");
        directionLocation = GLES20.glGetAttribLocation(program, "a_DirectionVector");
        startTimeLocation = GLES20.glGetAttribLocation(program, "a_ParticleStartTime");
	}
	
	/**
	 * Overridden so that callers binding positions get this class's own lookup of a_Position.
	 */
	@Override
	public int getPositionLocation() { return positionLocation2; }
	
	public int getColorLocation() {	return colorLocation; }
	public int getDirectionLocation() { return directionLocation; }
	public int getStartTimeLocation() { return startTimeLocation; }
	
	/**
	 * Uploads the matrix to u_Matrix and the elapsed time to u_Time. No texture binding happens
	 * here.
	 */
	public void setParticleUniforms(float[] matrix, float elapsedTime, Texture texture) {
		
		GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
		GLES20.glUniform1f(timeLocation, elapsedTime);
	}
	
}
