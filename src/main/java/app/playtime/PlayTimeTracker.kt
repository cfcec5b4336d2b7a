package app.playtime

/**
 * A null session turns start, stop and renew into no-ops on the timing.
 */
interface PlayTimeTracker {
    fun start()
    fun stop()
    fun getSession(): PlaySession?
    /**
     * @param session Can be null
     */
    fun setSession(session: PlaySession?)
    fun renewSession()
}
