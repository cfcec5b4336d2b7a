/*
 * Gson-mapped wrapper holding a single puzzle under the "puzzle" key.
 */
package com.rentania.mpuzzle.android.social.objects;

public class SoPuzzleHolder {
    @com.google.gson.annotations.SerializedName("puzzle")
    public SoPuzzle puzzle;
}
