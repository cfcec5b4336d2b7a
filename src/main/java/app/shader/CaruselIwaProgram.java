/*
 * Carousel shader variant that keeps the carousel vertex shader but pairs it with its own fragment
 * shader, inheriting all uniform handling.
 */
package app.shader;

import android.content.Context;

import com.rentania.mpuzzle.cn.R;

public class CaruselIwaProgram extends CaruselProgram {
	
	public CaruselIwaProgram(Context context, int vshRes, int fslRes) {
		super(context, vshRes, fslRes);
	}
	
	public static int getVertexShaderRes() { return R.raw.carusel_vsh; }
	public static int getFragmentShaderRes() { return R.raw.carusel_iwa_fsl; }

}
