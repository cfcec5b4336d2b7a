/*
 * Operations the level info presenter calls on its view: fill level data, place the dialog at a
 * point, and close.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

import android.graphics.Point;

public interface LevelInfoView {
    void initLevelInfoData(int prevLevel, int nextLevel, float progress, boolean isMax);
    void initLevelInfoDialog(Point point);
    void exit();
}
