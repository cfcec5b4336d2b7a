package app.playtime

import java.util.concurrent.TimeUnit

class PlaySession(initTime: Long) : TimedSession(initTime) {
    // Expired when the clock went back before the start, or when the time not spent playing since the start reaches the limit
    fun isExpired(): Boolean {
        val now = System.currentTimeMillis()
        return now < getInitTime() || now - getInitTime() - getTotalTime() >= MAX_DURATION_MILLIS
    }

    companion object {
        private val MAX_DURATION_MILLIS = TimeUnit.HOURS.toMillis(5)
    }
}
