/*
 * Contract the login client reads the device context and id through, stores the server-issued
 * device key through, and gets optional social credentials from, where null means no account.
 */
package login

import account.AccountCredentials
import device.DeviceInfo

/**
 * What the login client reads about this install and user: the device description sent with
 * requests, the device key the server issued, and the social account if one is signed in.
 */
interface LoginRepository {
    fun getRequestContext(): DeviceInfo

    fun getDeviceId(): String

    fun saveDeviceKey(deviceKey: String)

    fun getAccountCredentials(): AccountCredentials?
}
