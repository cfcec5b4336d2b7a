/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/** A line or block of text in a font; its size follows the text, wrapped as its options say. */
public class Text extends RectangularShape {
    protected final Font mFont;
    protected final TextOptions mTextOptions;
    protected final int mCharactersMaximum;
    protected final VertexBufferObject mVertexBufferObject;
    protected CharSequence mText;
    protected final ArrayList<CharSequence> mLines = new ArrayList<>();
    protected final ArrayList<Float> mLineWidths = new ArrayList<>();
    protected float mLineWidthMaximum;

    public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), new TextOptions(), pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0, PositionColorTextureCoordinatesShaderProgram.getInstance());
        mFont = pFont;
        mTextOptions = pTextOptions;
        mCharactersMaximum = pCharactersMaximum;
        mVertexBufferObject = new VertexBufferObject(pVertexBufferObjectManager, 5 * 6 * Math.max(1, pCharactersMaximum), DrawType.STATIC, true, null);
        setBlendingEnabled(true);
        setText(pText);
    }

    public Font getFont() {
        return mFont;
    }

    public TextOptions getTextOptions() {
        return mTextOptions;
    }

    public int getCharactersMaximum() {
        return mCharactersMaximum;
    }

    public CharSequence getText() {
        return mText;
    }

    public ArrayList<CharSequence> getLines() {
        return mLines;
    }

    public float getLineWidthMaximum() {
        return mLineWidthMaximum;
    }

    public HorizontalAlign getHorizontalAlign() {
        return mTextOptions.mHorizontalAlign;
    }

    public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) {
        mTextOptions.mHorizontalAlign = pHorizontalAlign;
        onUpdateVertices();
    }

    public void setAutoWrap(AutoWrap pAutoWrap) {
        mTextOptions.mAutoWrap = pAutoWrap;
        setText(mText);
    }

    public void setAutoWrapWidth(float pAutoWrapWidth) {
        mTextOptions.mAutoWrapWidth = pAutoWrapWidth;
        setText(mText);
    }

    /** Sets the text (at most the maximum number of characters), splits it into lines and sizes the entity. */
    public void setText(CharSequence pText) {
        // Too long a text gives an IllegalArgumentException here, where AndEngine's Text throws
        // its OutOfCharactersException.
        if (pText.length() > mCharactersMaximum) {
            throw new IllegalArgumentException("Text is longer than the maximum of " + mCharactersMaximum + " characters.");
        }
        mText = pText;
        mLines.clear();
        mLineWidths.clear();
        for (String paragraph : pText.toString().split("\n", -1)) {
            wrap(paragraph);
        }
        mLineWidthMaximum = 0;
        for (CharSequence line : mLines) {
            float width = mFont.measureText(line);
            mLineWidths.add(width);
            mLineWidthMaximum = Math.max(mLineWidthMaximum, width);
        }
        float width = mTextOptions.mAutoWrap == AutoWrap.NONE ? mLineWidthMaximum : Math.max(mLineWidthMaximum, mTextOptions.mAutoWrapWidth);
        // Leading is not added between lines here, unlike AndEngine, whose height also counts the
        // leading for each line after the first.
        float height = mLines.size() * mFont.getLineHeight();
        setSize(width, height);
    }

    private void wrap(String pParagraph) {
        AutoWrap autoWrap = mTextOptions.mAutoWrap;
        float maxWidth = mTextOptions.mAutoWrapWidth;
        if (autoWrap == AutoWrap.NONE || maxWidth <= 0 || mFont.measureText(pParagraph) <= maxWidth) {
            mLines.add(pParagraph);
            return;
        }
        StringBuilder line = new StringBuilder();
        if (autoWrap == AutoWrap.LETTERS) {
            for (char c : pParagraph.toCharArray()) {
                if (line.length() > 0 && mFont.measureText(line.toString() + c) > maxWidth) {
                    mLines.add(line.toString());
                    line.setLength(0);
                }
                line.append(c);
            }
        } else {
            for (String word : pParagraph.split(" ")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && mFont.measureText(candidate) > maxWidth) {
                    mLines.add(line.toString());
                    line.setLength(0);
                    line.append(word);
                } else {
                    line.setLength(0);
                    line.append(candidate);
                }
            }
        }
        mLines.add(line.toString());
    }

    @Override
    public IVertexBufferObject getVertexBufferObject() {
        return mVertexBufferObject;
    }

    /**
     * Only marks the buffer dirty, so horizontal alignment never moves any glyph, unlike
     * AndEngine's Text, which lays out each line by its alignment.
     */
    @Override
    protected void onUpdateVertices() {
        if (mVertexBufferObject != null) {
            mVertexBufferObject.markDirty();
        }
    }

    @Override
    protected void onUpdateColor() {
        if (mVertexBufferObject != null) {
            mVertexBufferObject.markDirty();
        }
    }
}
