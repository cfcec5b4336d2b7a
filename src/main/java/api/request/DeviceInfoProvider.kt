/*
 * Supplies device, install and account data to the login layer. getRequestContext gathers the
 * store market, a fixed app version string, the AppsFlyer install ID, the OS release, the device
 * model and a device ID from game preferences into one DeviceInfo. The device key used for login
 * is kept apart in DeviceKeyStore, where getDeviceId reads it and saveDeviceKey writes it.
 * getAccountCredentials builds credentials from the current social session.
 */
package api.request

import android.content.Context
import android.os.Build
import com.appsflyer.AppsFlyerLib
import com.rentania.mpuzzle.android.constansts.AppBuildInfo
import com.rentania.mpuzzle.android.constansts.GamePreferences
import social2.SocialSession
import login.LoginRepository
import account.AccountCredentials
import device.DeviceInfo

class DeviceInfoProvider(
    private val context: Context,
    private val appSettings: GamePreferences,
    private val socialHelper: SocialSession,
    private val loginData: DeviceKeyStore,
) : LoginRepository {

    override fun getRequestContext(): DeviceInfo {
        val flyer = AppsFlyerLib.getInstance()
        val appsFlyerUid = flyer.getAppsFlyerUID(context)
        // The model text joins the manufacturer and model with a space, for example a manufacturer
        // "Acme" and model "X1" give "Acme X1".
        val model = "${Build.MANUFACTURER} ${Build.MODEL}"

        return DeviceInfo(
            AppBuildInfo.market,
            "6.6.9",
            appsFlyerUid,
            Build.VERSION.RELEASE,
            model,
            appDeviceId,
        )
    }

    /**
     * This reads DeviceKeyStore, not appSettings, so it can differ from appDeviceId, which
     * getRequestContext sends.
     */
    override fun getDeviceId(): String = loginData.getDeviceKey()

    override fun saveDeviceKey(deviceKey: String) {
        loginData.setDeviceKey(deviceKey)
    }

    override fun getAccountCredentials(): AccountCredentials? {
        val token = socialHelper.getToken()
        val email = socialHelper.getEmail()

        // Credentials need both a token and an email. If either is null, this returns null. The
        // user ID, profile name and nickname become empty strings when missing.
        return if (token != null && email != null) {
            AccountCredentials(
                token,
                email,
                socialHelper.getUserId().orEmpty(),
                socialHelper.getProfileName().orEmpty(),
                socialHelper.getNickname().orEmpty(),
            )
        } else {
            null
        }
    }

    /**
     * Read from preferences on every access, with no caching.
     */
    val appDeviceId: String
        get() = appSettings.getDeviceId()
}
