/*
 * Records manager events: published intros, blocks and warnings, scheduled warning delays and
 * play-session tracking.
 */
package zenvario

import app.zenvario.ZenvaRioWarning
import app.playtime.TimedSession

interface ZenvaRioLogger {
    fun logBlock(block: BlockType)
    fun logWarning(warning: ZenvaRioWarning)
    fun logDelayedWarning(warning: ZenvaRioWarning, delay: Long)
    fun logTrackReset(track: TimedSession)
    fun logTrack(track: TimedSession)
    fun logIntro()
}
