/*
 * Top-level collect events settings that Gson parses: counts in days, a minimum puzzle count,
 * points per difficulty, checkpoints, boostInApps strings, per-event entries keyed by string, and
 * shared prizes. GameConfigsRepository saves this object as JSON and later reads it back with the
 * same Gson, so a changed SerializedName key no longer matches data that was already saved.
 * Setters are private, so values come only from parsing.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

import com.google.gson.annotations.SerializedName

class CollectEventsConfig {

    /**
     * id of current event
     */
    @SerializedName("currentEvent")
    lateinit var currentEvent: String
        private set

    /**
     * event length in days
     */
    @SerializedName("durationDays")
    var durationDays: Int = 0
        private set

    /**
     * period in days
     */
    @SerializedName("periodDays")
    var periodDays: Int = 0
        private set

    /**
     * number of days for change event skin
     */
    @SerializedName("daysAfterChangeSkin")
    var daysAfterChangeSkin: Int = 0
        private set

    /**
     * minimum number of puzzles
     */
    @SerializedName("minimumPuzzles")
    var minimumPuzzles: Int = 0
        private set

    /**
     * This is lateinit, like currentEvent and the other collections; equals, hashCode and toString
     * read every one of them and throw if any key was missing from the parsed JSON.
     */
    @SerializedName("pointsByDifficulty")
    lateinit var pointsByDifficulty: Map<String, DifficultyConfig>
        private set

    @SerializedName("checkpoints")
    lateinit var checkpoints: List<CheckpointConfig>
        private set

    @SerializedName("boostInApps")
    lateinit var boostInApps: List<String>
        private set

    @SerializedName("events")
    lateinit var events: Map<String, CollectEventConfig>
        private set

    @SerializedName("shared_prizes")
    lateinit var sharedPrizes: List<String>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CollectEventsConfig) return false

        if (currentEvent != other.currentEvent) return false
        if (durationDays != other.durationDays) return false
        if (periodDays != other.periodDays) return false
        if (daysAfterChangeSkin != other.daysAfterChangeSkin) return false
        if (minimumPuzzles != other.minimumPuzzles) return false
        if (pointsByDifficulty != other.pointsByDifficulty) return false
        if (checkpoints != other.checkpoints) return false
        if (boostInApps != other.boostInApps) return false
        if (events != other.events) return false
        if (sharedPrizes != other.sharedPrizes) return false

        return true
    }

    /**
     * Folds all ten fields in the same order as equals with multiplier 31, so objects with equal
     * content hash alike. For example, if currentEvent hashes to h and durationDays is 3, the
     * second step gives 31 * h + 3.
     */
    override fun hashCode(): Int {
        var result = currentEvent.hashCode()
        result = 31 * result + durationDays.hashCode()
        result = 31 * result + periodDays.hashCode()
        result = 31 * result + daysAfterChangeSkin.hashCode()
        result = 31 * result + minimumPuzzles.hashCode()
        result = 31 * result + pointsByDifficulty.hashCode()
        result = 31 * result + checkpoints.hashCode()
        result = 31 * result + boostInApps.hashCode()
        result = 31 * result + events.hashCode()
        result = 31 * result + sharedPrizes.hashCode()
        return result
    }

    override fun toString(): String =
        "CollectEventsConfig(" +
            "currentEvent=$currentEvent, " +
            "duration=$durationDays, " +
            "period=$periodDays, " +
            "daysAfterChangeSkin=$daysAfterChangeSkin, " +
            "minimumPuzzles=$minimumPuzzles, " +
            "pointsByDifficulty=$pointsByDifficulty, " +
            "checkpoints=$checkpoints, " +
            "boostInApps=$boostInApps, " +
            "events=$events, " +
            "sharedPrizes=$sharedPrizes)"
}
