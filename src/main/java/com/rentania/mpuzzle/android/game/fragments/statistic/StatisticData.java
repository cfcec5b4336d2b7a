/*
 * Holds the values the presenter pushes to the statistics view. The presenter fills playedTime
 * from the level manager's maximum level and stores the level-to-stars map by reference, without
 * copying it.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic;

import java.util.HashMap;

class StatisticData {

    private int playedTime;
    private HashMap<Integer, Integer> completedPuzzles;

    public HashMap<Integer, Integer> getCompletedPuzzles() {
        return completedPuzzles;
    }

    public int getPlayedTime() {
        return playedTime;
    }

    public void setCompletedPuzzles(HashMap<Integer, Integer> completedPuzzles) {
        this.completedPuzzles = completedPuzzles;
    }

    public void setPlayedTime(int playedTime) {
        this.playedTime = playedTime;
    }
}
