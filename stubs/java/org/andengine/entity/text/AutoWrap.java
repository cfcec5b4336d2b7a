/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.text;

/** How text is broken into lines when it is wider than the wrap width. */
public enum AutoWrap {
    /**
     * Unlike AndEngine, this stub has no CJK mode.
     */
    NONE,
    WORDS,
    LETTERS
}
