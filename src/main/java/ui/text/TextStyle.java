/*
 * Reads a text style resource (size, colour, typeface) and turns it into an AndEngine font on a
 * texture atlas sized for the characters it will draw. getInstance hands out copies built from
 * cached parsed attributes. Callers add characters, size the atlas with createLayout, and then
 * build the font with buildRenderer. The atlas size and the prepared letters both come from the
 * characters gathered up to that point.
 */
package ui.text;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.math.MathUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;

import game.scene.R;

import java.util.HashMap;
import java.util.Map;

import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class TextStyle {
    private static final TextureOptions defaultFlag = TextureOptions.BILINEAR;
    /**
     * Parsed styles keyed by style resource id; they serve only as templates that getInstance
     * copies.
     */
    private static final Map<Integer, TextStyle> cache = new HashMap<>();

    private ITexture layout;
    private Font renderer;

    private Typeface typeface = Typeface.SANS_SERIF;
    private float textSize = 12f;
    private boolean smooth = true;
    private int color = Color.WHITE;

    /**
     * Characters the font must pre-render, kept as a set, so repeated characters collapse into one
     * entry.
     */
    private Map<Character, Boolean> usedChars = new HashMap<>();

    public static Font createTextRenderer(FontManager ctx, ITexture layout, Typeface typeface, float textSize, boolean smooth, int color){
        return FontFactory.create(ctx, layout, typeface, textSize, smooth, color);
    }

    public static Font createCharRenderer(FontManager ctx, TextureManager manager, int width, int height, Typeface typeface, float textSize, int color){
        return FontFactory.create(ctx, manager, width, height, defaultFlag, typeface, textSize, color);
    }

    /**
     * The resource is read once per id; each call gets a style of its own (its characters and
     * renderer), since a scene unloads the fonts it built.
     */
    public static TextStyle getInstance(Context context, int resId){
        TextStyle s = cache.get(resId);
        if (s == null){
            s = new TextStyle();
            s.loadStyle(context, resId);
            cache.put(resId, s);
        }
        TextStyle style = new TextStyle();
        style.typeface = s.typeface;
        style.textSize = s.textSize;
        style.color = s.color;
        return style;
    }

    /**
     * Builds the font on the given atlas and pre-renders every collected character; characters
     * added afterwards are not prepared here.
     */
    public Font buildRenderer(ITexture layout, FontManager ctx){
        renderer = createTextRenderer(ctx, layout, typeface, textSize, smooth, color);
        char[] unicodes = new char[usedChars.size()];
        int i = 0;
        for(Character ch : usedChars.keySet()){
            unicodes[i] = ch;
            ++i;
        }

        renderer.prepareLetters(unicodes);
        return renderer;
    }

    /**
     * Sizes a power-of-two atlas for the collected characters plus ten spare slots, each slot
     * textSize + 1 pixels on a side, with the width capped at 1024. With textSize 12 and 30
     * characters, 40 × 13 = 520 rounds up to a width of 1024, which holds 78 columns. The 40 slots
     * fill one partial row plus a spare row, giving 2 × 13 = 26, which rounds up to a height of
     * 32.
     */
    public ITexture createLayout(TextureManager manager) {
        final int charCount = usedChars.size();

        // Calculate layout size
        int layoutWidth = MathUtils.nextPowerOfTwo((charCount + 10) * (textSize + 1));
        if (layoutWidth > 1024) {
            layoutWidth = 1024;
        }
        int colWidth = Math.round(layoutWidth / (textSize + 1) - 1);

        // Full rows, a partly filled last row if any, and one spare row.
        int layoutHeight = MathUtils.nextPowerOfTwo(((charCount + 10) / colWidth + ((charCount + 10) % colWidth == 0 ? 1 : 2)) * (textSize + 1));

        layout = new BitmapTextureAtlas(manager, layoutWidth, layoutHeight, defaultFlag);
        return layout;
    }

    public Font getRenderer() {
        return renderer;
    }

    /**
     * Overwrites size and colour only where the style sets them. A fontName asset takes priority
     * over android:typeface and android:textStyle; without one, the typeface attribute picks a
     * default typeface and textStyle is applied on top of it. Both attribute arrays are recycled
     * at the end.
     */
    public void loadStyle(Context context, int resId){
        TypedArray a = context.obtainStyledAttributes(resId, R.styleable.GameTextView);

        textSize = a.getDimension(R.styleable.GameTextView_android_textSize, textSize);
        color = a.getColor(R.styleable.GameTextView_android_textColor, color);

        TypedArray typefaceAttrs = context.obtainStyledAttributes(resId, R.styleable.TypefaceView);
        String fontName = typefaceAttrs.getString(R.styleable.TypefaceView_fontName);
        if (fontName != null){
            typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        }
        else {
            Typeface tf = typeface;
            int typefaceNameRes = R.styleable.GameTextView_android_typeface;
            if (a.hasValue(typefaceNameRes)){
                tf = Typeface.defaultFromStyle(a.getInt(typefaceNameRes, 0));
            }
            int textStyleRes = R.styleable.GameTextView_android_textStyle;
            if (a.hasValue(textStyleRes)){
                tf = Typeface.create(tf, a.getInt(textStyleRes, 0));
            }
            typeface = tf;
        }

        typefaceAttrs.recycle();
        a.recycle();
    }

    /**
     * Adds each character of the string to the set. Call this before createLayout so the atlas is
     * sized for these characters.
     */
    public void addCharacters(String characters){
        char[] chars = new char[characters.length()];
        characters.getChars(0, characters.length(), chars, 0);

        for(int i = 0; i < chars.length; ++i){
            char ch = chars[i];
            usedChars.put(ch, true);
        }
    }
}
