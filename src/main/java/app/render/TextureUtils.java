/*
 * Static GL texture helpers, plus a shared 4x4 identity matrix filled once when the class loads.
 * Deleting a single texture wraps its id in a one-element array.
 */
package app.render;

import android.opengl.GLES20;
import android.opengl.Matrix;

import timber.log.Timber;

public class TextureUtils {
    public static final float[] IDENTITY_MATRIX = new float[16];
    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    public static void deleteTexture(int textureId) {
        deleteTextures(new int[]{textureId});
    }

    public static void deleteTextures(int[] textures) {
        GLES20.glDeleteTextures(textures.length, textures, 0);
        Timber.d("OpenGL deleteTexture %s",textures[0]);
    }
}
