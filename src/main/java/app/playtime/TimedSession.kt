/*
 * Measures play time as a saved duration plus a running span counted from lastResumeTime, which is
 * zero while paused. Gson skips the transient lastResumeTime, so a restored session starts paused.
 */
package app.playtime

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

abstract class TimedSession(initTime: Long) {
    @Transient
    private var lastResumeTime = 0L
    @SerializedName("initTime")
    private var initTime = 0L
    @SerializedName("duration")
    private var duration = 0L

    /**
     * Example: resumed at 1000 and read at 4000 gives 3000.
     */
    private fun getRunningMillis() = if (lastResumeTime > 0) System.currentTimeMillis() - lastResumeTime else 0L

    fun getInitTime() = initTime

    fun getTotalTime() = duration + getRunningMillis()

    fun addDuration(millis: Long): TimedSession {
        duration += millis
        return this
    }

    /**
     * reset clears the total and leaves the clock running from the new initTime.
     */
    fun reset() {
        initTime = System.currentTimeMillis()
        lastResumeTime = initTime
        duration = 0
    }

    fun resume() {
        lastResumeTime = System.currentTimeMillis()
    }

    fun pause() {
        duration += getRunningMillis()
        lastResumeTime = 0L
    }

    init {
        this.initTime = initTime
    }
}
