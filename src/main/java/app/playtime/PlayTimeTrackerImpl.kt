/*
 * Holds one optional PlaySession in memory, loads it from prefs.warningTrack on construction, and
 * writes it back after stop, setSession and renewSession. start and stop resume and pause the
 * session clock and log it, and renewSession resets an expired session. With a null session,
 * start, stop and renewSession only store null.
 */
package app.playtime

import zenvario.ZenvaRioLogger
import zenvario.ZenvaRioPrefs

class PlayTimeTrackerImpl(
        private val prefs: ZenvaRioPrefs,
        val logger: ZenvaRioLogger
): PlayTimeTracker {

    private var session: PlaySession? = null

    init {
        session = prefs.warningTrack
    }

    /**
     * start does not write to prefs; the stored copy is updated only by stop, setSession or
     * renewSession.
     */
    override fun start() {
        session?.apply {
            resume()
            logger.logTrack(this)
        }
    }

    override fun stop() {
        session = session?.apply {
            pause()
            logger.logTrack(this)
        }
        setSession(session)
    }

    override fun getSession(): PlaySession? {
        return session
    }

    override fun setSession(session: PlaySession?) {
        this.session = session
        prefs.warningTrack = session
    }

    override fun renewSession() {
        session = session?.apply {
            if (isExpired()) {
                reset()
                logger.logTrackReset(this)
            }
        }
        setSession(session)
    }
}
