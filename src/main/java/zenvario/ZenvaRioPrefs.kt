/*
 * Persistent storage contract for state, user details and a warning session.
 */
package zenvario

import app.playtime.PlaySession

interface ZenvaRioPrefs {
    var state: ZenvaRioState
    var userInfo: ZenvaRioUserInfo?
    var warningTrack: PlaySession?
}
