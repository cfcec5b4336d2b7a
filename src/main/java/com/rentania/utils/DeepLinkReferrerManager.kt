package com.rentania.utils

import android.content.Context
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class DeepLinkReferrerManager : InstallReferrerStateListener {

    private var client: InstallReferrerClient? = null
    var deepLinkListener: ((Uri) -> Unit)? = null

    private var disposable: io.reactivex.disposables.Disposable? = null

    fun start(context: Context) {
        // Any error while building the client leaves it null, and every later call then does
        // nothing.
        client = runCatching { InstallReferrerClient.newBuilder(context).build() }.getOrNull()
        connectClient()
    }

    private fun connectClient() {
        runCatching { client?.startConnection(this) }
    }

    private fun disconnect() {
        // A failed dispose still skips endConnection, because both calls share one runCatching.
        runCatching {
            disposable?.dispose()
            client?.endConnection()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        disconnect()
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            // Only a successful setup reads the referrer; every other response code disconnects
            // straight away.
            InstallReferrerClient.InstallReferrerResponse.OK ->
                disposable = fetchDeepLinkUri()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(::onReferrerUri, ::onReferrerError, ::onReferrerFinished)
            else -> disconnect()
        }
    }

    private fun fetchDeepLinkUri(): io.reactivex.Maybe<Uri> {
        return io.reactivex.Maybe.fromCallable { parseDeepLink() }
    }

    // The referrer is a bare query string, so it is wrapped in a dummy URI to read its parameters.
    private fun parseDeepLink(): Uri? {
        val referrerUrl = client?.installReferrer?.installReferrer
        // A null referrer gets embedded as the text "null" and finds no parameter.
        val campaignUrl = "schema://host/?$referrerUrl"
        val campaignUri = Uri.parse(campaignUrl)
        // "deep_link_value" is used only when "deeplink" is missing.
        val deeplink = campaignUri.getQueryParameter("deeplink")
            ?: campaignUri.getQueryParameter("deep_link_value")
        return deeplink?.let { Uri.parse(it) }
    }

    private fun onReferrerUri(deepLink: Uri?) {
        // The listener runs only for a non-null deep link, and the connection is closed after one
        // result either way.
        deepLinkListener?.run { deepLink?.let(this) }
        disconnect()
    }

    private fun onReferrerError(tr: Throwable) = disconnect()
    private fun onReferrerFinished() = disconnect()

    fun close() = disconnect()

    private companion object
}
