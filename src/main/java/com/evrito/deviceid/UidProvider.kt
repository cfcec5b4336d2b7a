/*
 * Hashes the device's ANDROID_ID setting with MD5 into a 32-character hex string that stays the
 * same for the same setting. For one rejected fixed value, or if MD5 is unavailable, it returns a
 * new random UUID instead, which differs on every call.
 */
package com.evrito.deviceid

import android.content.Context
import android.provider.Settings

import com.evrito.deviceid.logging.MessageType

import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

class UidProvider(private val context: Context) {

    /**
     * Create random GUID
     *
     * @return random GUID
     */
    private fun randomGUID(): String {
        val s = java.util.UUID.randomUUID().toString()
        Logger.logMessage("Random GUID was generated: $s", MessageType.I)
        return s
    }

    /**
     * Get UID
     *
     * @return UID string
     */
    @Synchronized
    fun getDeviceUid(): String {
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // This exact value is never hashed, so every call in this case gets a different random
        // GUID.
        if ("9774d56d682e549c" == androidId) {
            return randomGUID()
        }
        val uuid: String
        try {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(androidId.toByteArray(Charset.forName("US-ASCII")), 0, androidId.length)
            val bytes = md5.digest()
            val bigInt = BigInteger(1, bytes)
            // MD5 gives 16 bytes, and 16 shl 1 = 32 makes the format %032x, which zero-pads the
            // positive BigInteger so leading zero bytes still appear.
            val hashTextPlaceholder = "%0" + (bytes.size shl 1) + "x"
            uuid = String.format(hashTextPlaceholder, bigInt)
        } catch (e: NoSuchAlgorithmException) {
            val exDesc = e.toString()
            val guid = randomGUID()
            Logger.logMessage(exDesc, MessageType.E)
            return guid
        }
        return uuid
    }
}
