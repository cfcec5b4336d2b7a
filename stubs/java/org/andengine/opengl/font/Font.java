/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashSet;

import org.andengine.opengl.texture.ITexture;

/** A typeface at a size and colour whose letters are drawn into a texture; measures text. */
public class Font {
    private final FontManager mFontManager;
    private final ITexture mTexture;
    private final Paint mPaint = new Paint();
    private final Paint.FontMetrics mFontMetrics;
    private final HashSet<Character> mPreparedLetters = new HashSet<>();

    public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColorARGBPackedInt) {
        mFontManager = pFontManager;
        mTexture = pTexture;
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.setColor(pColorARGBPackedInt);
        mFontMetrics = mPaint.getFontMetrics();
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public ITexture getTexture() {
        return mTexture;
    }

    public void load() {
        mTexture.load();
        mFontManager.loadFont(this);
    }

    public void unload() {
        mTexture.unload();
        mFontManager.unloadFont(this);
    }

    /**
     * Only records the characters, unlike AndEngine's Font, which creates each letter and queues
     * it to be drawn into the texture.
     */
    public void prepareLetters(char... pCharacters) {
        for (char character : pCharacters) {
            mPreparedLetters.add(character);
        }
    }

    public boolean isLetterPrepared(char pCharacter) {
        return mPreparedLetters.contains(pCharacter);
    }

    public float getLineHeight() {
        return mFontMetrics.descent - mFontMetrics.ascent;
    }

    public float getAscent() {
        return mFontMetrics.ascent;
    }

    public float getDescent() {
        return mFontMetrics.descent;
    }

    public float measureText(CharSequence pText) {
        return mPaint.measureText(pText, 0, pText.length());
    }
}
