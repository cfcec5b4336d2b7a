/*
 * Supplies one shared TextSource, returned by getEmpty, whose text is always the empty string.
 */
package com.rentania.mpuzzle.android;

import text.TextSource;

public class EmptyProvider extends TextSource {
    private static final EmptyProvider EMPTY = new EmptyProvider();

    public static TextSource getEmpty() { return EMPTY; }

    @Override
    public String getText() { return ""; }
}
