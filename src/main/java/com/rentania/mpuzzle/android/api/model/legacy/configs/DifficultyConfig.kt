/*
 * Holds the two point values of one difficulty, with equality and hash over both, and the
 * controller picks one of them through its isMax flag.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

import com.google.gson.annotations.SerializedName

/**
 * Event points one solved puzzle of a difficulty gives: [pointsMin] normally, [pointsMax] at most.
 * Gson fills these fields by reflection.
 */
class DifficultyConfig {

    @SerializedName("pointsMin")
    var pointsMin: Int = 0
        private set

    @SerializedName("pointsMax")
    var pointsMax: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DifficultyConfig) return false
        return pointsMin == other.pointsMin && pointsMax == other.pointsMax
    }

    /**
     * Uses the same field order as equals; pointsMin 10 and pointsMax 20 hash to 31*10+20 = 330.
     */
    override fun hashCode(): Int = 31 * pointsMin + pointsMax

    override fun toString(): String = "DifficultyConfig(pointsMin=$pointsMin, pointsMax=$pointsMax)"
}
