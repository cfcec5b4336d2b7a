/*
 * Static helpers that prepare bitmaps for use as OpenGL ES 2.0 textures and build shader programs
 * from raw resources. The bitmap helpers resize, crop, pad to power-of-two sizes or layer two
 * images, and most of them go through resizeBitmap, which recycles its input when asked to, so a
 * bitmap passed to cropCenter or scaleDownToMax must be treated as used up once it has been
 * resized. loadProgram runs readRawResource, shader compilation, linkProgram and isProgramValid in
 * that order, and loadTexture uploads a finished bitmap. The int-returning GL helpers report
 * failure as 0 and need a current GL context on the calling thread. Size checks use the
 * TextureLimits values and the mutable maxTextureSize field.
 */
package graphics.textures;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.rentania.utils.CrashLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import timber.log.Timber;

/**
 * Simple static utils that will help with textures
 */
public class TextureUtils {

    /**
     * @param bitmap The image to be padded
     * @return A bitmap with dimensions of the nearest POT above supplied bitmap
     */
    public static Bitmap padToPowerOfTwo(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Doubling from 1 until the size is reached gives the smallest power of two that is at
        // least the size: 300 becomes 512, 512 stays 512, and a size of 1 stays 1.
        int potWidth = 1;
        int potHeight = 1;

        while (potWidth < width) {
            potWidth <<= 1;
        }
        while (potHeight < height) {
            potHeight <<= 1;
        }

        // The source is drawn at the origin, so the extra area is at the right and bottom and is
        // left fully transparent; the input bitmap is not recycled here.
        Bitmap paddedBitmap = Bitmap.createBitmap(potWidth, potHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paddedBitmap);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);

        return paddedBitmap;
    }

    /**
     * Scales given bitmap down to max texture size.
     *
     * @param bitmap Bitmap to be scaled.
     * @return Bitmap of  max texture size or smaller.
     */
    public static Bitmap scaleDownToMax(Bitmap bitmap) {
        // Both limits read the shared static maxTextureSize, so changing that field changes the
        // cap for every later call.
        int maxWidth = maxTextureSize;
        int maxHeight = maxTextureSize;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        boolean replaced;

        // Each pass scales one or both axes down and then re-reads the real size, so the loop ends
        // only when both sides fit. For example, 4096x1024 gives a ratio of 0.5 and becomes
        // 2048x512.
        while (width > maxWidth || height > maxHeight) {
            replaced = false;
            if (width > maxWidth) {
                float ratio = (float) maxWidth / width;
                bitmap = resizeBitmap(bitmap, (int) (ratio * width), (int) (ratio * height), true);
                replaced = true;
            }
            if (height > maxHeight) {
                float ratio = (float) maxHeight / height;
                bitmap = resizeBitmap(bitmap, (int) (ratio * width), (int) (ratio * height), true);
                replaced = true;
            }
            // The loop condition has to see the actual bitmap size, because the int casts truncate
            // and the result can differ by a pixel from the computed value.
            if (replaced) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
        }

        return bitmap;
    }

    private static int compileFragmentShader(String shaderCode) {
        return compileShader(GLES20.GL_FRAGMENT_SHADER, shaderCode);
    }

    /**
     * Returns 0 on failure because 0 is never a valid GL object name; loadProgram checks for it.
     */
    private static int compileShader(int type, String shaderCode) {
        final int shaderId = GLES20.glCreateShader(type);

        if (shaderId == 0) {
            Timber.e("Could not create new shader.");

            return 0;
        }
        GLES20.glShaderSource(shaderId, shaderCode);
        GLES20.glCompileShader(shaderId);

        final int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

        if (compileStatus[0] == 0) {
            Timber.e("Compilation of shader failed.");
            // A shader that failed to compile is deleted here, so callers never get a handle they
            // would have to clean up.
            GLES20.glDeleteShader(shaderId);

            return 0;
        }

        return shaderId;
    }

    private static int compileVertexShader(String shaderCode) {
        return compileShader(GLES20.GL_VERTEX_SHADER, shaderCode);
    }

    /**
     * Scales the bitmap so it covers the 512x370 target, then trims the overflow evenly from both
     * sides of the longer axis. The input is recycled whenever it is resized.
     */
    public static Bitmap cropCenter(Bitmap bitmap) {
        float scale = (float) TextureLimits.getMaxWidth() / bitmap.getWidth();

        int w = (int) (bitmap.getWidth() * scale);
        int h = (int) (bitmap.getHeight() * scale);

        // Example: 1024x512 scales by width to 512x256, which is shorter than 370, so it is
        // rescaled by height (370/512) to 740x370; x is 228, and the crop starts at 114 with a
        // width of 512.
        if (h < TextureLimits.getMaxHeight()) { //the picture is too wide, crop on the sides to keep poster ratio
            scale = (float)TextureLimits.getMaxHeight() / bitmap.getHeight();
            bitmap = resizeBitmap(bitmap,(int) (scale * bitmap.getWidth()),
                    (int) (scale * bitmap.getHeight()), true);

            int postW = bitmap.getWidth();
            int postH = bitmap.getHeight();


            int x = (postW - TextureLimits.getMaxWidth());
            int y = 0;
            int w1 = postW - x;
            int h1 = postH - y;

            // x is the total overflow, so starting at x/2 with a width of postW - x takes the
            // middle maxWidth columns.
            Bitmap temp = Bitmap.createBitmap(bitmap, x / 2, y, w1, h1);
            // createBitmap may hand back the same bitmap when nothing is cropped
            if (temp != bitmap) {
                bitmap.recycle();
            }
            bitmap = temp;
        } else { //the picture is too tall, crop top and bottom to keep poster ratio
            bitmap = resizeBitmap(bitmap, w, h, true);

            int resizedWidth = bitmap.getWidth();
            int resizedHeight = bitmap.getHeight();

            int x = 0;
            // Example: 1024x1024 scales to 512x512, so y is 142 and the crop keeps 370 rows
            // starting at row 71.
            int y = (resizedHeight - TextureLimits.getMaxHeight());
            int w1 = resizedWidth - x;
            int h1 = resizedHeight - y;

            Bitmap temp = Bitmap.createBitmap(bitmap, x, y / 2, w1, h1);
            if (temp != bitmap) {
                bitmap.recycle();
            }

            bitmap = temp;
        }
        return bitmap;
    }

    /**
     * Draws bmp2 over bmp1 into a new ARGB bitmap the size of bmp1; when bmp1 is wider than bmp2,
     * bmp1 is returned unchanged.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        int width = bmp1.getWidth();
        int height = bmp1.getHeight();
        int widthOverlay = bmp2.getWidth();
        int heightOverlay = bmp2.getHeight();

        if (width > widthOverlay) {
            return bmp1;
        }

        // Only a height mismatch triggers scaling; with equal heights, a wider bmp2 is drawn at
        // its own size and clipped to the canvas.
        boolean scaledBitmap = height != heightOverlay;

        Bitmap bitmap = null;
        if (scaledBitmap) {
            // Passing true recycles the original bmp2 when a scaled copy is made, so the caller's
            // bmp2 can no longer be used afterwards.
            bitmap = resizeBitmap(bmp2, width, height, true);
        }

        if (scaledBitmap) {
            bmp2 = bitmap;
        }

        // Density 0 is Bitmap.DENSITY_NONE, which stops Canvas from rescaling either bitmap for
        // screen density while drawing.
        bmp2.setDensity(0);
        bmp1.setDensity(0);

        Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(bmp1, 0, 0, null);
        canvas.drawBitmap(bmp2, 0, 0, null);

        // Only the temporary scaled copy is freed, after it has been drawn into dest.
        if (bitmap != null) {
            bitmap.recycle();
        }

        return dest;
    }

    /**
     * Builds a scale matrix from the ratio of the target size to the current size; filtering is
     * turned on for smoother scaling, and the resulting size can differ slightly from the request
     * because of rounding.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight, boolean recycleOldBitmap) {

        Bitmap scaleBitmap = scaleBitmap(bitmap, newWidth, newHeight);

        if (recycleOldBitmap) {
            // createBitmap may return the same object, so the source is recycled only when a new
            // bitmap was produced; otherwise the returned bitmap would be recycled too.
            if (scaleBitmap != bitmap)
                bitmap.recycle();
        }

        return scaleBitmap;
    }

    public static int loadProgram(Context context, int vertexShaderResourceId, int fragmentShaderResourceId) {
        // A resource id of 0 is never valid, so the method returns before any GL work.
        if (vertexShaderResourceId == 0 || fragmentShaderResourceId == 0) {
            return 0;
        }

        String vertexShader = readRawResource(context, vertexShaderResourceId);
        String fragmentShader = readRawResource(context, fragmentShaderResourceId);
        final int vertexShaderId = TextureUtils.compileVertexShader(vertexShader);
        final int fragmentShaderId = TextureUtils.compileFragmentShader(fragmentShader);

        if (vertexShaderId == 0 || fragmentShaderId == 0) {
            return 0;
        }

        final int programId = TextureUtils.linkProgram(vertexShaderId, fragmentShaderId);

        // Validation checks the linked program against the current GL state; a failing program id
        // is returned as 0 and not deleted.
        if (!isProgramValid(programId))
            return 0;

        return programId;
    }

    /**
     * Returns true if any check fails. Because 512/370 is about 1.38, a bitmap can meet the size
     * minimums and still fail the 1.3 ratio check; for example, 600x500 has a ratio of 1.2.
     */
    public static boolean isTooSmall(Bitmap bitmap) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();

        return
                w / h < TextureLimits.getAspectRatio() ||
                        w < TextureLimits.getMaxWidth() ||
                        h < TextureLimits.getMaxHeight();
    }

    public static boolean isTooLarge(Bitmap bitmap) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();

        return w > TextureLimits.getMaxWidth() || h > TextureLimits.getMaxHeight();
    }

    /**
     * The shaders stay attached to the program; on a link failure only the program is deleted.
     */
    public static int linkProgram(int vertexShaderId, int fragmentShaderId) {
        final int programId = GLES20.glCreateProgram();

        if (programId == 0) {
            Timber.i("Could not create new program");

            return 0;
        }

        GLES20.glAttachShader(programId, vertexShaderId);
        GLES20.glAttachShader(programId, fragmentShaderId);
        GLES20.glLinkProgram(programId);

        final int[] linkStatus = new int[1];

        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);

        if (linkStatus[0] == 0) {
            GLES20.glDeleteProgram(programId);
            Timber.e("Linking of program failed.");

            return 0;
        }

        return programId;
    }

    /**
     * Public and non-final, so any caller can change the cap that scaleDownToMax uses.
     */
    public static int maxTextureSize = 2048;


    /**
     * Uploads the bitmap into a new texture with linear filtering.
     *
     * @return the OpenGL texture ID or zero on error
     */
    public static int loadTexture(Bitmap bitmap) {
        final int[] textureHandle = new int[1];

        // A null bitmap returns 0 without creating a texture.
        if (bitmap != null) {
            GLES20.glGenTextures(1, textureHandle, 0);

            if (textureHandle[0] == 0) {
                return 0;
            }

            // The new texture stays bound to GL_TEXTURE_2D after the method returns, and mipmaps
            // are not generated, so only linear filtering is set.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

            Timber.d("OpenGL loadTexture %s", textureHandle[0]);

            return textureHandle[0];
        }

        return 0;
    }

    public static Bitmap decodeBitmap(Context context, int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Disabling inScaled keeps the decoded pixel size equal to the image file instead of
        // scaling it to the device's screen density.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                resourceId, options);

        return bitmap;
    }

    public static String readRawResource(Context context, int resourceId) {
        final StringBuilder body = new StringBuilder();

        try {
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            InputStreamReader inputStreamReader = new InputStreamReader(
                    inputStream);
            BufferedReader bufferedReader = new BufferedReader(
                    inputStreamReader);
            String nextLine;

            // readLine strips line endings, so a newline is added back after each line; the result
            // always ends with a newline unless the resource is empty.
            while ((nextLine = bufferedReader.readLine()) != null) {
                body.append(nextLine);
                body.append('\n');
            }
        }
        catch (IOException e) {
            CrashLogger.logException(e);
            throw new RuntimeException("Could not open resource: " + resourceId, e);
        } catch (Resources.NotFoundException nfe) {
            CrashLogger.logException(nfe);
            throw new RuntimeException("Resource not found: " + resourceId, nfe);
        }

        return body.toString();
    }

    /**
     * Verify program status
     */
    public static boolean isProgramValid(int programId) {
        GLES20.glValidateProgram(programId);
        final int[] validateStatus = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_VALIDATE_STATUS, validateStatus, 0);

        return validateStatus[0] != 0;
    }
}
