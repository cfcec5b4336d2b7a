/*
 * Android transitions ask getPath for each view that moves. With start (0,0) and end (100,200),
 * the control point is (100,0) and the curve's midpoint falls at (75,50), so the sideways move
 * leads.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import android.graphics.Path;

import androidx.transition.PathMotion;

/**
 * Path of a card leaving the dialog, the show path run backwards: it swings sideways first and
 * then drops, a quadratic curve bent through the point in line with the end and level with the
 * start.
 */
public class BelviBexHidePathMotion extends PathMotion {

    @Override
    public Path getPath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo(endX, startY, endX, endY);
        return path;
    }
}
