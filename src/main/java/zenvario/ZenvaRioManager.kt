/*
 * Contract for the play-time supervisor. Callers register a user, drive it with refresh, pause and
 * resume, and subscribe to its state, warning and block streams.
 */
package zenvario

import app.zenvario.ZenvaRioWarning

interface ZenvaRioManager {
    fun refresh()
    fun register(userInfo: ZenvaRioUserInfo)
    val stateEvents: io.reactivex.subjects.Subject<ZenvaRioState>
    val warningEvents: io.reactivex.subjects.Subject<ZenvaRioWarning>
    val blockEvents: io.reactivex.subjects.Subject<BlockType>
    val currentWarning: ZenvaRioWarning?
    fun onPause()
    fun onResume()
}
