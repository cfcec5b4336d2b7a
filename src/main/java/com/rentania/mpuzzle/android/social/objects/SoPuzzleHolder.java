package com.rentania.mpuzzle.android.social.objects;

/**
 * JSON wrapper holding a single puzzle.
 */
public class SoPuzzleHolder {
    @qk.c("puzzle")
    public SoPuzzle puzzle;
}
