/*
 * The two setters may come in either order; each stores its bitmap and calls applyFrame, which
 * does nothing until both are present and then rebuilds the overlay. Setting either image again
 * redoes the whole merge and hands the new texture to setBitmap of the normal blend filter.
 */
package framefilter;

import android.graphics.Bitmap;
import android.graphics.Color;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;

/**
 * Draws a frame over the picture. The frame comes as two images of the same size: its colours
 * (setBorder) and its coverage (setBorderAlpha, read from the red channel: white is frame, black
 * lets the picture through). Once both are set they are joined into one ARGB texture that is laid
 * over the picture by its alpha.
 */
public class BorderFilter extends GPUImageNormalBlendFilter {
    private Bitmap border;
    private Bitmap borderAlpha;

    public void setBorder(Bitmap border) {
        this.border = border;
        applyFrame();
    }

    public void setBorderAlpha(Bitmap borderAlpha) {
        this.borderAlpha = borderAlpha;
        applyFrame();
    }

    private void applyFrame() {
        if (border == null || borderAlpha == null) {
            return;
        }
        // The colour image sets the texture size: a 200x100 border with a 100x50 coverage image
        // has the coverage scaled up to 200x100 first.
        int width = border.getWidth();
        int height = border.getHeight();
        // The coverage image is scaled to the colour image when their sizes differ.
        Bitmap alpha = borderAlpha.getWidth() == width && borderAlpha.getHeight() == height
                ? borderAlpha : Bitmap.createScaledBitmap(borderAlpha, width, height, true);
        int[] colors = new int[width * height];
        int[] coverage = new int[width * height];
        border.getPixels(colors, 0, width, 0, 0, width, height);
        alpha.getPixels(coverage, 0, width, 0, 0, width, height);
        for (int i = 0; i < colors.length; i++) {
            // Coverage red 255 keeps the colour as it is; coverage red 128 over colour red 200
            // gives alpha 128 and red 200*128/255 = 100.
            int a = Color.red(coverage[i]);
            // Premultiplied, as the normal blend shader adds the frame colour unscaled.
            colors[i] = Color.argb(a, Color.red(colors[i]) * a / 255, Color.green(colors[i]) * a / 255,
                    Color.blue(colors[i]) * a / 255);
        }
        setBitmap(Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888));
    }
}
