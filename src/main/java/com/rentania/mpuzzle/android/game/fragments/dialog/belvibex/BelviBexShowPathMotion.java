/*
 * With start (0,200) and end (100,0), the control point is (0,0) and the curve's midpoint falls at
 * (25,50), so three quarters of the rise is done while the card has moved only a quarter of the
 * way sideways.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import android.graphics.Path;

import androidx.transition.PathMotion;

/**
 * Path of a card flying in from below the dialog: it rises first and then swings sideways into
 * place, a quadratic curve bent through the point level with the end and in line with the start.
 */
public class BelviBexShowPathMotion extends PathMotion {

    @Override
    public Path getPath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo(startX, endY, endX, endY);
        return path;
    }
}
