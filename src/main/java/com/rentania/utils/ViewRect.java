/*
 * Immutable value type whose fields are public and final; the accessors return those same fields.
 * It defines no equals or hashCode, so two rects with equal values compare unequal.
 */
package com.rentania.utils;

/**
 * A view's rectangle on screen: its top-left corner and its size, in pixels.
 */
public final class ViewRect {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public ViewRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int x() {
        return x;
    }

    public int y() {
        return y;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
