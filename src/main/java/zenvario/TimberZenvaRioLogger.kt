/*
 * Implements the logger by writing each event as a Timber debug line. Times go through one shared
 * formatter as hour:minute:second and day-month, with no year. Durations and delays are shown with
 * TimeUtils.formatMillisClock.
 */
package zenvario

import app.zenvario.ZenvaRioWarning
import app.playtime.TimedSession
import com.rentania.utils.TimeUtils
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimberZenvaRioLogger: ZenvaRioLogger {

    private fun formatTime(millis: Long): String {
        return dateFormatter.format(Date(millis))
    }

    /**
     * Shows both the delay length and the wall-clock time it ends at, found by adding delay
     * milliseconds to the current time.
     */
    private fun describeDelay(delay: Long): String {
        return "for ${TimeUtils.formatMillisClock(delay)} to ${dateFormatter.format(Date().apply { time += delay })}"
    }

    private fun describeDuration(duration: Long): String {
        return "duration is ${TimeUtils.formatMillisClock(duration)}"
    }

    override fun logBlock(block: BlockType) {
        Timber.d("Publish block $block")
    }

    override fun logWarning(warning: ZenvaRioWarning) {
        Timber.d("Publish warning ${warning.type}")
    }

    override fun logDelayedWarning(warning: ZenvaRioWarning, delay: Long) {
        Timber.d("Delay warning ${warning.type} ${describeDelay(delay)}")
    }

    override fun logTrackReset(track: TimedSession) {
        // Names the session by its runtime class, so different session types can be told apart in
        // the log.
        Timber.d("Track ${track.javaClass.simpleName} reset: initTime is ${formatTime(track.getInitTime())}")
    }

    override fun logTrack(track: TimedSession) {
        Timber.d("Track ${track.javaClass.simpleName}: initTime is ${formatTime(track.getInitTime())} ${describeDuration(track.getTotalTime())}")
    }

    override fun logIntro() {
        Timber.d("Publish intro")
    }

    companion object {
        private val dateFormatter = SimpleDateFormat("HH:mm:ss dd-MM", Locale.US)
    }

}
