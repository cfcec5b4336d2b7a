/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.opengl.font;

import java.util.ArrayList;

/** The fonts in use, so their letters can be prepared again after the GL context is lost. */
public class FontManager {
    private final ArrayList<Font> mFontsManaged = new ArrayList<>();

    public synchronized void loadFont(Font pFont) {
        if (pFont != null && !mFontsManaged.contains(pFont)) {
            mFontsManaged.add(pFont);
        }
    }

    public synchronized void loadFonts(Font... pFonts) {
        for (Font font : pFonts) {
            loadFont(font);
        }
    }

    public synchronized void unloadFont(Font pFont) {
        mFontsManaged.remove(pFont);
    }

    public synchronized void unloadFonts(Font... pFonts) {
        for (Font font : pFonts) {
            unloadFont(font);
        }
    }

    public synchronized void onDestroy() {
        mFontsManaged.clear();
    }
}
