/*
 * Records ad impression events and sends them to a remote store together with a backlog from a
 * local store. Each trackEvent call builds a signed event, adds up to 50 unsynced stored events,
 * pushes them as one parcel, writes the outcome back locally and prunes synced rows, all on the IO
 * scheduler. Nothing is tracked until setConfigurations supplies the identity used in both the
 * parcel and the signature.
 */
package com.rentania.utils.ad.inga

import android.content.Context
import com.rentania.utils.getOrientationName
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Calendar
import java.util.UUID
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber
import io.reactivex.Single

class DefaultIngaTracker(
    val context: Context,
    val secretKey: String,
    val remoteStore: IngaApi,
    val localIngaEventsStore: IngaEventStore,
) : IngaTracker {

    private var configurations: IngaTracker.Configurations? = null

    override fun observeEvents() = remoteStore.getGeo()

    override fun setConfigurations(configurations: IngaTracker.Configurations) {
        this.configurations = configurations
    }

    override fun trackEvent(
        adunitName: String?,
        adunitType: String?,
        networkName: String?,
        currency: String?,
        publisherRevenue: Double?,
        precision: String?,
        encryptedCpm: String?
    ) {
        // Events arriving before setConfigurations are dropped, not queued.
        val config = configurations ?: return

        // The same id and time go into both the event and its signature, so they must not be
        // regenerated separately.
        val eventId = UUID.randomUUID().toString()
        val eventTime = Calendar.getInstance().timeInMillis
        val eventType = "mopub_ilrd_impression"
        val signature = computeSignature(config, eventId, eventType, eventTime, secretKey)
        val single = IngaEvent(
            type = eventType,
            time = eventTime,
            id = eventId,
            adunitName = adunitName,
            adunitType = adunitType,
            networkName = networkName,
            currency = currency,
            publisherRevenue = publisherRevenue,
            precision = precision,
            signature = signature,
            encryptedCpm = encryptedCpm,
            gameScreenOrientation = context.getOrientationName(),
        )

        // Sends the new event together with up to 50 unsynced ones, then marks them
        // as synced or bumps their repeat count and cleans up synced events.
        val events = localIngaEventsStore.getUnsyncedEvents(50)
        // The new event comes first, followed by the stored backlog. If reading the backlog fails,
        // the whole chain fails and nothing is sent.
        val request = Single.zip<IngaEvent, List<IngaEvent>, List<IngaEvent>>(
            Single.fromCallable { single },
            events,
        ) { a, b -> mutableListOf(a) + b }
            .map { events ->
                IngaParcel.create(config, events)
            }
            .flatMap { packet ->
                Single.zip<Boolean, List<IngaEvent>, Pair<Boolean, List<IngaEvent>>>(
                    remoteStore.pushEvents(packet).onErrorReturnItem(false),
                    Single.fromCallable { packet.events },
                ) { a, b -> Pair(a, b) }
            }
            .doOnSuccess { (synced, events) ->
                if (synced) {
                    // Every event in the parcel, including the new one, is written back with
                    // synced set.
                    events.forEach {
                        localIngaEventsStore.update(it.copy(synced = true))
                    }
                } else {
                    // Reached on a false response and also on a push error, since
                    // onErrorReturnItem turns the error into false.
                    events.forEach {
                        localIngaEventsStore.insert(
                            it.copy(repeatCount = it.repeatCount + 1)
                        )
                    }
                }
            }
            .doOnSuccess {
                // Runs after either branch, so pruning happens even when the push failed.
                localIngaEventsStore.deleteSyncedEvents(10)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // Subscribing starts the work. trackEvent returns at once without waiting for the result.
        RxJavaPlugins.onAssembly(request).subscribe()
    }
}

/**
 * Joins the identity fields, event fields and secret key with no separator and returns their MD5
 * in hex. Null config fields are joined as the text "null".
 */
private fun computeSignature(
    config: IngaTracker.Configurations,
    eventId: String,
    eventName: String,
    eventTime: Long,
    secretKey: String,
): String {
    val parts = listOf(
        config.appId,
        config.platform,
        config.version,
        config.appsflyerId,
        config.deviceId,
        eventId,
        eventName,
        eventTime.toString(),
        secretKey
    )
    val text = parts.joinToString("")

    val digest = MessageDigest.getInstance("MD5")
    // Signum 1 reads the digest as unsigned. toString(16) drops leading zeros, so padStart
    // restores the fixed 32 characters.
    val result = BigInteger(1, digest.digest(text.toByteArray()))
        .toString(16)
        .padStart(32, '0')

    Timber.i("MD5 signature $result")

    return result
}
