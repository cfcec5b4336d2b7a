/*
 * Holds a bitmap until it is uploaded as a GL texture. After upload the bitmap is recycled, and
 * only the texture id and the saved size, type and format remain. A textureId below 0 means not
 * uploaded. upload sets it, and release deletes the GL texture and resets it to -1.
 */
package app.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLU;

import graphics.TextureLoader;

public class Texture {
    private volatile int textureId = -1;
    private Bitmap bitmap = null;
    private int format;
    private int width;
    private int height;
    private int type;

    public Texture(Bitmap bitmap, int type, int format) {
        this.bitmap = bitmap;
        this.type = type;
        this.format = format;
        // The size is copied now because the bitmap is dropped once it is uploaded.
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    private boolean isUploaded() {
        return textureId >= 0;
    }

    public void release() {
        if (textureId < 0) {
            return;
        }

        TextureUtils.deleteTexture(textureId);

        textureId = -1;
    }

    public void upload() {
        if(isUploaded()){
            return;
        }

        int texId = TextureLoader.loadTexture(bitmap);
        // A zero id counts as failure. The GL error is read at once, so it describes this load.
        if (texId == 0) {
            int errorCode = GLES20.glGetError();
            throw new RuntimeException("Cant load texture id here , reason " +
                    "error id "+  errorCode + " \n " + GLU.gluErrorString(errorCode) +
                    " \n bitmap " + bitmap);
        }

        // Freeing the pixels here means the bitmap cannot be used again after a successful upload.
        bitmap.recycle();
        bitmap = null;

        textureId = texId;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getFormat() {
        return format;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getType() {
        return type;
    }
}
