/*
 * Holds one checkpoint's values with private setters, so code outside the class can only read them
 * once Gson has parsed them. equals, hashCode and toString all cover id, points and packets, so
 * two entries with equal values compare equal. threshold reads the same value as points.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

import com.google.gson.annotations.SerializedName

/**
 * One checkpoint of the collect event: reaching [points] opens it and pays [packets] prize packs.
 * Gson fills these fields by reflection.
 */
class CheckpointConfig {

    @SerializedName("id")
    var id: Int = 0
        private set

    /**
     * Event points needed to open this checkpoint.
     */
    @SerializedName("points")
    var points: Int = 0
        private set

    /**
     * Number of prize packs handed out when the checkpoint opens.
     */
    @SerializedName("packets")
    var packets: Int = 0
        private set

    /**
     * The progress bar's name for [points].
     */
    val threshold: Int
        get() = points

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckpointConfig) return false
        return id == other.id && points == other.points && packets == other.packets
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold over the same fields as equals; for id 1, points 100,
        // packets 2 it gives (31*1+100)*31+2 = 4063.
        var result = id
        result = 31 * result + points
        result = 31 * result + packets
        return result
    }

    override fun toString(): String = "CheckpointConfig(id=$id, points=$points, packets=$packets)"
}
