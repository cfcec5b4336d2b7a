/*
 * Adapts a LoginClient to the LoginController contract and mirrors successful login results into
 * the app's session stores. The constructor registers a response callback that, for main responses
 * with a non-empty token, writes ids and registration time to DeviceKeyStore and UserSession,
 * refreshes analytics, then notifies the listener. startLogin and startRegistration fire requests
 * on the io scheduler and deliver on the main thread. isLoggedIn performs a blocking check under
 * the client's lock.
 */
package com.rentania.mpuzzle.android

import io.reactivex.android.schedulers.AndroidSchedulers
import app.network.model.LoginResponse
import analytics.AnalyticsManager
import api.request.DeviceKeyStore
import api.request.UserSession
import io.reactivex.disposables.CompositeDisposable
import social2.SocialSession
import com.rentania.mpuzzle.android.activities.ActivityTransitionGuard
import com.rentania.utils.ResourceUtils
import io.reactivex.schedulers.Schedulers
import login.LoginClient
import timber.log.Timber

class ApiLoginController(
    private val evritoApi: LoginClient,
    private val socialHelper: SocialSession,
) : LoginController {

    /**
     * Collects the subscriptions started by startLogin and startRegistration so an owner can
     * dispose them together.
     */
    val disposables = CompositeDisposable()
    /**
     * Settable only through setLoginListener; it is invoked last in the response callback, after
     * DeviceKeyStore and UserSession are written, so a listener reads the new values.
     */
    var loginListener: ((LoginResponse) -> Unit)? = null
        private set

    init {
        // The client receives a lambda it can poll; it reports true while ActivityTransitionGuard
        // says an activity transition is under way.
        evritoApi.setKeepAliveCondition { ActivityTransitionGuard.isTransitioning() }
        evritoApi.setLoginResponseCallback { loginResponse ->
            val isMain = loginResponse.isMain
            val token = loginResponse.token
            // Responses that are not main or that lack a token are dropped: nothing is stored and
            // the listener is not called.
            if (isMain && !token.isNullOrEmpty()) {
                val puzzlesMarketId = loginResponse.puzzlesMarketId
                val xid = loginResponse.xid
                val registrationTime = loginResponse.registrationTime.toString()
                val isFacebook = loginResponse.network == "facebook"

                val deviceKeyStore = DeviceKeyStore.getInstance(ResourceUtils.getInstance().context)
                // "unset" counts as empty, so an earlier marketKey is kept; puzzlesMarketId
                // "unset" leaves marketKey unchanged yet still becomes UserSession.userId below.
                if (!puzzlesMarketId.isNullOrEmpty() && puzzlesMarketId != "unset") {
                    deviceKeyStore.marketKey = puzzlesMarketId
                }
                if (!xid.isNullOrEmpty()) {
                    deviceKeyStore.accountId = xid
                }
                // Written on every accepted response, in its string form.
                deviceKeyStore.registrationTime = registrationTime
                with(UserSession.getInstance()) {
                    userId = puzzlesMarketId
                    socialId = xid
                    isLoggedIn = isFacebook
                }
                socialHelper.friends
                deviceKeyStore.previousRegistrationType = if (isFacebook) "" else ""
                // Runs after the key store and session are updated, so any values it reads from
                // them are already current.
                AnalyticsManager.getInstance().refresh()
                loginListener?.invoke(loginResponse)
            }
        }
    }

    override fun startLogin() {
        // The subscription ignores the result and only logs errors; login state changes reach this
        // class through the response callback registered in init.
        disposables.add(
            evritoApi.requestAppInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { Timber.e("login error: $it") })
        )
    }

    override fun startRegistration() {
        disposables.add(
            evritoApi.requestLoginInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { Timber.e("login error: $it") })
        )
    }

    override fun isLoggedIn(): Boolean {
        // loginSync2 runs on the caller's thread while holding the client's lock, serialising it
        // with other code that synchronises on that lock.
        synchronized(evritoApi.getLock()) {
            val auth = try {
                evritoApi.loginSync2()
            } catch (e: Exception) {
                Timber.e("loginSync error: $e")
                // An exception returns false without touching UserSession, whereas a null result
                // below logs the session out.
                return false
            }
            if (auth == null) {
                UserSession.getInstance().logout()
            }
            // Same test as the response callback: main flag set and a non-empty token.
            return auth != null && auth.isMain && !auth.token.isNullOrEmpty()
        }
    }

    override fun logout() {
        evritoApi.clearSession()
    }

    override fun setLoginListener(listener: ((LoginResponse) -> Unit)?) {
        loginListener = listener
    }
}
