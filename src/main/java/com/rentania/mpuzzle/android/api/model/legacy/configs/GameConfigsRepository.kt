/*
 * Keeps game settings received from the server in a private preferences store and returns them as
 * typed objects. fetchGameConfigs starts the country lookup and queues the config request; a
 * received Settings goes to saveConfigs, which wipes the store, restores the user country and
 * writes each section as JSON or as plain values. The getters read these entries on every call,
 * parse them with one shared Gson, and fall back to defaults, a bundled asset or null when an
 * entry is missing or unreadable.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

import android.content.Context
import api.request.RequestManager
import api.request.ResponseCallback
import api.request.ServerCommand
import app.net.requests.ConfigRequest
import app.net.requests.Request
import app.request.params.RequestParams
import com.rentania.mpuzzle.android.constansts.PlatformType
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage
import com.rentania.utils.FileUtils
import com.rentania.utils.ad.inga.IngaCountryResult
import com.rentania.utils.ad.inga.IngaTracker
import com.rentania.utils.gson.GmtDateTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.evrito.mopub.sdk.configuration.units.Unitset
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import timber.log.Timber

class GameConfigsRepository(
        private val context: Context,
        private val ingaAnalytics: IngaTracker)
    : CollectEventsConfigSource {

    /**
     * Created on first use, so constructing the repository does no storage work.
     */
    private val prefsLazy: Lazy<SharedPrefsStorage> = lazy {
        SharedPrefsStorage(context, "game_configs_prefs")
    }

    /**
     * Reads and writes share this one instance, so saved JSON, including its dates, parses back
     * under the same format.
     */
    private val gsonLazy: Lazy<Gson> = lazy {
        GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(
                        Date::class.java,
                        GmtDateTypeAdapter("yyyy-MM-dd HH:mm:ss")
                )
                .create()
    }

    /**
     * A missing entry gives a null string, which Gson turns into a null result; malformed JSON is
     * logged and also yields null.
     */
    override fun getCollectEventsConfig(): CollectEventsConfig? {
        var result: CollectEventsConfig? = null
        val json = prefs.getString(PREF_COLLECT_EVENTS_CONFIG, null)
        try {
            result = gson.fromJson(json, CollectEventsConfig::class.java)
        } catch (e: JsonParseException) {
            Timber.e(e, "error parsing collect events config")
        }
        return result
    }

    /**
     * Stored values below 100 are raised to 100. The default 0, used when nothing is saved, gives
     * 100, while 5000 stays 5000.
     */
    fun getAnrWatchdogTimeout(): Int = max(prefs.getInt(PREF_ANR_TIMEOUT, 0), 100)

    /**
     * Never returns null: an absent entry, which Gson parses to null, and a parse error both end
     * in BannerConfig's default values.
     */
    fun getBannerConfig(): BannerConfig {
        var result: BannerConfig? = null
        val json = prefs.getString(PREF_BANNER_CONFIG, null)
        try {
            result = gson.fromJson(json, BannerConfig::class.java)
        } catch (e: JsonParseException) {
            Timber.e(e, "error parsing banner config")
            result = BannerConfig.createDefault()
        }
        return result ?: BannerConfig.createDefault()
    }

    fun getUnitset(): Unitset? {
        var result: Unitset? = null
        var json = prefs.getString(PREF_MOPUB_CONFIG, null)
        // With no saved entry, the bundled mopub_configuration.json asset is parsed instead; a
        // parse error there still returns null.
        if (json == null) {
            json = FileUtils.readAsset(MOPUB_CONFIG_ASSET_NAME)
        }
        try {
            result = gson.fromJson(json, Unitset::class.java)
        } catch (e: JsonParseException) {
            Timber.e(e, "error parsing unitset config")
        }
        return result
    }

    val ratePromptConfig: RateItPromptConfig?
        get() = prefs.getObject(PREF_RATE_IT_PROMPT_CONFIG, TypeToken.get(RateItPromptConfig::class.java)) as RateItPromptConfig?

    val userCountry: String?
        get() = prefs.getString(PREF_USER_COUNTRY, null)

    val isAnrWatchdogActive: Boolean
        get() = prefs.getBoolean(PREF_ANR_ACTIVE, false)

    /**
     * Only the stored value 1 counts as enabled; the default 0 and any other number mean off.
     */
    val isTimelapseEnabled: Boolean
        get() = timelapse == TIMELAPSE_ENABLED

    private val gson: Gson
        get() = gsonLazy.value

    private val prefs: SharedPrefsStorage
        get() = prefsLazy.value

    private val timelapse: Int
        get() = prefs.getInt(PREF_TIMELAPSE, 0)

    /**
     * A null config stores inactive with timeout 0, which getAnrWatchdogTimeout later reports as
     * 100.
     */
    private fun saveAnrWatchdogConfig(config: ANRWatchDogConfig?) {
        val anrWatchDogIsActive = config?.active ?: false
        val anrWatchDogTimeout = config?.timeoutMs ?: 0
        prefs.putBoolean(PREF_ANR_ACTIVE, anrWatchDogIsActive)
        prefs.putInt(PREF_ANR_TIMEOUT, anrWatchDogTimeout)
    }

    private fun saveBannerConfig(config: BannerConfig) {
        Timber.d("save banners config $config")
        prefs.putString(PREF_BANNER_CONFIG, gson.toJson(config))
    }

    private fun saveCollectEventsConfig(config: CollectEventsConfig) {
        Timber.d("save collect events config $config")
        prefs.putString(PREF_COLLECT_EVENTS_CONFIG, gson.toJson(config))
    }

    /**
     * Rebuilds the store from one Settings. The country is read before clear() because clear()
     * erases it too, and it is then written back. Sections that are null in Settings stay absent
     * after the clear, so their getters fall back; timelapse and the watchdog values are always
     * written.
     */
    private fun saveConfigs(settings: Settings) {
        // the user country is kept across the prefs reset
        val country = userCountry
        prefs.clear()
        if (country != null) {
            saveUserCountry(country)
        }
        saveRateItPromptConfig(settings.ratePrompt)
        settings.mopubConfig?.let { saveMopubConfig(it) }
        settings.gap?.let { saveBannerConfig(it) }
        settings.eventConfig?.let { saveCollectEventsConfig(it) }
        saveTimelapse(settings.timelapse)
        saveAnrWatchdogConfig(settings.anrWatchdog)
    }

    private fun saveMopubConfig(settings: Unitset) {
        Timber.d("save configs unitset $settings")
        prefs.putString(PREF_MOPUB_CONFIG, gson.toJson(settings))
    }

    fun saveRateItPromptConfig(config: RateItPromptConfig?) {
        prefs.putObject(PREF_RATE_IT_PROMPT_CONFIG, config)
    }

    private fun saveTimelapse(timelapse: Int) {
        Timber.d("save timelapse config $timelapse")
        prefs.putInt(PREF_TIMELAPSE, timelapse)
    }

    private fun saveUserCountry(userCountry: String) {
        Timber.d("save user country config $userCountry")
        prefs.putString(PREF_USER_COUNTRY, userCountry)
    }

    /**
     * Runs only while no country is stored. It subscribes on the io scheduler and saves the
     * country code of each result on the main thread; if no event arrives within 5 seconds, or the
     * stream fails, it only logs.
     */
    private fun loadUserCountryIfMissing() {
        if (userCountry == null) {
            ingaAnalytics.observeEvents()
                    .timeout(5000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ this.onCountryResolved(it) }, { Timber.e(it, "error resolving user country") })
        }
    }

    private fun onCountryResolved(countryResult: IngaCountryResult) {
        saveUserCountry(countryResult.country.code)
    }
    fun fetchGameConfigs() {
        // The country lookup is asynchronous and not awaited, so the request below may be sent
        // before any country is saved.
        loadUserCountryIfMissing()
        val params = RequestParams()
        // The platform id is set only when the lookup finds a type; otherwise the request carries
        // none.
        PlatformType.findById("3839")?.let {
            params.setPlatformId(it.id)
        }
        RequestManager.getInstance().enqueue(ServerCommand.GET_GAME_CONFIGS, params.build(), object : ResponseCallback {
            override fun onSuccess(request: Request<*>) {
                Timber.e("error request GET_GAME_CONFIGS %s", request.toString())
            }

            override fun onFailure(request: Request<*>) {
                val configRequest = request as? ConfigRequest
                configRequest?.run {
                    saveConfigs(this.data)
                }
            }
        })
    }

    /**
     * Preference keys. Renaming one strands any value already saved under the old name until the
     * next saveConfigs clears the store.
     */
    companion object {
        private val PREF_BANNER_CONFIG = "banner_config"
        private val PREF_MOPUB_CONFIG = "mopub_config_2"
        private val PREF_USER_COUNTRY = "user_country_config"
        private val PREF_TIMELAPSE = "timelapse"
        private val PREF_COLLECT_EVENTS_CONFIG = "collect_events_config"
        private val PREF_ANR_ACTIVE = "anr_watchdog_active"
        private val PREF_ANR_TIMEOUT = "anr_watchdog_timeout"
        private val PREF_RATE_IT_PROMPT_CONFIG = "rate_it_prompt_config"
        private val MOPUB_CONFIG_ASSET_NAME = "mopub_configuration.json"
        private val TIMELAPSE_ENABLED = 1
    }
}
