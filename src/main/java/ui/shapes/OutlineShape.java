/*
 * Texture-source decorator that draws a rectangle outline in a given color and stroke width along
 * the edges of the decorated bitmap.
 */
package ui.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.BaseBitmapTextureAtlasSourceDecorator;

/**
 * A decorator that draws a rectangular outline of the given color and stroke width along the edges.
 */
public class OutlineShape extends BaseBitmapTextureAtlasSourceDecorator {

    private int color;
    private float strokeWidth;
    public OutlineShape(IBitmapTextureAtlasSource s, int color, float lineWidth) {
        super(s);
        this.color = color;
        this.strokeWidth = lineWidth;
    }

    @Override
    protected void onDecorateBitmap(Canvas canvas) {
        Paint p = new Paint();
        p.setColor(color);
        p.setStrokeWidth(strokeWidth);
        p.setStyle(Paint.Style.STROKE);

        // A stroke is centered on its path, so the rectangle is inset by half the stroke to keep
        // the whole line inside the texture. For example, width 4 on 100x50 draws from (2,2) to
        // (98,48), which covers pixels 0 to 4 and 96 to 100.
        canvas.drawRect(strokeWidth / 2f,
                strokeWidth / 2f,
                getTextureWidth() - strokeWidth / 2f,
                getTextureHeight() - strokeWidth / 2f,
                p);
    }
}
