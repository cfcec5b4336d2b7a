/*
 * Holds the watchdog switch and timeout that Gson fills from the "active" and "timeout_ms" keys;
 * setters are private, so parsing is the only way to set them, and absent keys leave false and 0.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

import com.google.gson.annotations.SerializedName

class ANRWatchDogConfig {
    /**
     * if active should job

     */
    @SerializedName("active")
    var active: Boolean = false
        private set
    /**
     * timeout in milliseconds

     */
    @SerializedName("timeout_ms")
    var timeoutMs: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ANRWatchDogConfig) return false

        if (active != other.active) return false
        if (timeoutMs != other.timeoutMs) return false

        return true
    }

    /**
     * For example, active true with a timeout of 5000 gives 31 + 5000 = 5031.
     */
    override fun hashCode(): Int {
        return 31 * (if (active) 1 else 0) + timeoutMs.hashCode()
    }

    override fun toString(): String = "ANRWatchDogConfig(active=$active, timeoutMs=$timeoutMs)"

}
