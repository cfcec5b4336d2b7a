/*
 * Backs the preferences with SharedPrefsStorage in the file named by fileName. Objects are read
 * and written with getObject and putObject, using a Gson TypeToken for their class.
 */
package zenvario

import android.content.Context
import app.playtime.PlaySession
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage
import com.google.gson.reflect.TypeToken

class ZenvaRioPrefsImpl(context: Context) : SharedPrefsStorage(context, fileName), ZenvaRioPrefs {

    override var warningTrack: PlaySession?
        get() = getObject("warningTrack", TypeToken.get(PlaySession::class.java))
        set(value) = putObject("warningTrack", value)

    /**
     * Falls back to 0 when nothing is stored, which fromId maps to INTRO. A stored id with no
     * matching state makes fromId throw.
     */
    override var state: ZenvaRioState
        get() = ZenvaRioState.fromId(getInt(stateKey, 0))
        set(value) = putInt(stateKey, value.id)

    override var userInfo: ZenvaRioUserInfo?
        get() {
            val type = TypeToken.get(ZenvaRioUserInfo::class.java)
            return getObject(userInfoKey, type)
        }
        set(value) = putObject(userInfoKey, value)

    companion object {
        private const val fileName = "anti_addiction_prefs_2"
        private const val stateKey = "state"
        private const val userInfoKey = "userInfo"
    }

}
