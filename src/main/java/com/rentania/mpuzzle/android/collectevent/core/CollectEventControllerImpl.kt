/*
 * Runs a timed event in which the player collects points. It loads the saved config and event,
 * starts a new event only after a chain of checks, adds points for solved puzzles, syncs local
 * changes with a remote store, and decides when the event ends or restarts. A state manager drives
 * it: its listener calls startEvent on a points change and checkEventRestart on reset, marks the
 * end popup on finish, and reports analytics and pushes values to stateSubject on start and
 * checkpoint. Points, boosts and rewarded products change locally on the event entity, are saved
 * to storage, then are sent by syncWithServer, whose response overwrites the local values. Work
 * runs on the io scheduler and results come back on the main thread.
 */
package com.rentania.mpuzzle.android.collectevent.core

import android.net.Uri
import android.text.TextUtils
import androidx.annotation.WorkerThread
import analytics.AnalyticsManager
import collectevent.CollectEventStateSyncSource
import com.rentania.mpuzzle.android.api.model.legacy.configs.CheckpointConfig
import com.rentania.mpuzzle.android.api.model.legacy.configs.CollectEventsConfig
import com.rentania.mpuzzle.android.api.model.legacy.configs.CollectEventsConfigSource
import com.rentania.mpuzzle.android.collectevent.api.RemoteCollectEventStateSyncException
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.FileUtils
import com.rentania.utils.LanguageUtils
import com.rentania.utils.StreamUtils
import com.rentania.utils.TimeUtils
import data.DataController
import difficulty.Difficulty
import app.errors.FilteringErrorConsumer
import app.errors.RxErrorConsumer
import events.EventStatsResponse
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.config2.PackageSource as TypePackage
import app.product.filter.PurchaseStateFilter as IncludeProductState
import server.time.ServerTime
import app.tutorialtext.TutorialTexts
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class CollectEventControllerImpl(
    private val dbPackagesRepository: PackagesRepository,
    private val settings: CollectEventStorage,
    private val collectEventsConfigGetter: CollectEventsConfigSource,
    private val remoteStore: CollectEventStateSyncSource,
    private val skinDownloader: EventSkinSource,
    private val skinRepository: EventSkinCache,
    private val dataController: DataController,
    private val analyticsManager: AnalyticsManager,
    private val stateManager: CollectEventSession,
) : CollectEventController {

    /**
     * Last accepted config, replaced by validateConfig; many methods read it with !! and throw
     * while it is null.
     */
    private var configs: CollectEventsConfig? = null
    /**
     * Event being played, restored from storage at construction and rebuilt by
     * createCurrentEvent2; it is null when no event is held or after a restart clears it.
     */
    private var currentEvent: EventEntity? = null
    private var localization: TutorialTexts? = null
    /**
     * Only the event-end timer, kept apart from compositeDisposable so that a new schedule can
     * dispose the old one.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Guards syncWithServer so that at most one sync request runs at a time; doFinally resets it
     * after both success and error.
     */
    private var syncInProgress: Boolean = false
    private val compositeDisposable = CompositeDisposable()
    /**
     * onCheckpoint emits true and onStart emits false; a PublishSubject, so late subscribers miss
     * earlier values.
     */
    private val stateSubject = PublishSubject.create<Boolean>()

    init {
        configs = settings.getConfig()
        // State is restored before the listener is added, so later callbacks see the stored config
        // and event.
        currentEvent = loadEvent()
        val skinFolder = skin
        val localizationFile = skinFolder?.localization
        // Parses the cached skin's localization file here on the constructing thread; with no skin
        // or no file, the texts stay null.
        setLocalization(if (localizationFile != null) parseLocalizationFile(localizationFile) else null)
        stateManager.addListener(object : CollectEventListener {
            override fun onStart() {
                // The onStart callback reports eventFinished to analytics and emits false.
                analyticsManager.eventFinished(getEventName())
                stateSubject.onNext(false)
            }

            override fun onFinish() {
                show()
            }

            override fun onCheckpoint() {
                Timber.tag("CollectEvent").d("${currentEvent?.name} event STARTED!")
                analyticsManager.eventStarted(getEventName())
                stateSubject.onNext(true)
            }

            override fun onPointsChanged() {
                startEvent()
            }

            override fun onReset() {
                checkEventRestart()
            }
        })
    }

    private fun loadEvent(): EventEntity? {
        return settings.load()
    }

    /**
     * Применяет ответ синхронизации к текущему событию:
     * очки, бусты и дату старта с сервера, затем обновляет состояние ивента.
     */
    private fun handleSyncResponse(response: EventStatsResponse) {
        // Ignored when no event is held, for example after checkEventRestart cleared it while a
        // sync was running.
        val currentEvent = this.currentEvent ?: return

        //***************** update points entity ********************
        Timber.tag("CollectEvent").d("SYNC_RESPONSE  $response")

        val serverStartTime = TimeUtils.parseTimeInUnit(response.startDate, TimeUnit.MILLISECONDS)
        val localStartTime = currentEvent.startDate

        if (serverStartTime != localStartTime) {
            Timber.tag("CollectEvent")
                .d("EVENT_START_TIME_CHANGED : ${Date(serverStartTime)}")
        }

        // Server values replace the local points, boosts and start date, and the result is saved
        // at once so storage matches the server.
        currentEvent.reset(response.points, response.boosts, serverStartTime)
        saveCurrentEvent()

        Timber.tag("CollectEvent").d("syncAfter  $currentEvent")

        //***************** update event state ********************
        val state: Boolean = response.expired || response.points >= configs!!.checkpoints.last().points
        if (state) {
            stateManager.stop()
        } else {
            scheduleEventEnd()
        }
    }

    private fun checkEventRestart() {
        // The decision runs on the io scheduler and its result goes to setEnabled on the main
        // thread; any exception in it reaches the error handler, which passes false to setEnabled.
        compositeDisposable.add(
            Single.create { emitter: SingleEmitter<Boolean> ->
                // без несинхронизированных локальных изменений решаем, пора ли перезапускать ивент
                val event = currentEvent
                // A restart is considered only with no event, or with no unsynced local boosts or
                // point operations; otherwise local progress is synced first and false is emitted.
                if (event == null || (event.boostsLocal == 0 && event.pointsLocalOperations.isEmpty())) {
                    if (isFinished) {
                        emitter.onSuccess(false)
                        return@create
                    }
                    val serverEvent = collectEventsConfigGetter.getCollectEventsConfig()?.currentEvent
                    // A current event name in the live config that differs from the held event's
                    // name counts as a skin change. The skin cache is then cleared, and
                    // daysAfterChangeSkin replaces periodDays as the wait.
                    val skinChanged = event != null && serverEvent != event.name
                    if (skinChanged) {
                        Timber.tag("CollectEvent")
                            .d("NEW SKIN ON SERVER = ${collectEventsConfigGetter.getCollectEventsConfig()?.currentEvent}")
                        clearSkinCache()
                    }
                    val restartDays = if (skinChanged) configs!!.daysAfterChangeSkin else configs!!.periodDays
                    val restartDelay = TimeUnit.DAYS.toMillis(restartDays.toLong())
                    // getRemainingTime returns the event's end instant, so a restart needs server
                    // time past the end plus the wait. For example, durationDays 7 and periodDays
                    // 14 allow a restart 21 days after the start. With no event, the end instant
                    // is 0.
                    val restart = getRemainingTime() + restartDelay < ServerTime.getServerTimeMillis()
                    Timber.tag("CollectEvent")
                        .d("timeEventStart= ${Date(event?.startDate ?: 0L)} duration=${configs!!.durationDays} period=${configs!!.periodDays} daysAfterChangeSkin=${configs!!.daysAfterChangeSkin}")
                    val timeUntilRestart = (getRemainingTime() + restartDelay - ServerTime.getServerTimeMillis()).toFloat()
                    Timber.tag("CollectEvent")
                        .d("timeUntilRestart: minutes=${timeUntilRestart / 60000.0f} = hours=${timeUntilRestart / 3600000.0f} = days=${timeUntilRestart / 86400000.0f}")
                    if (restart) {
                        // A restart wipes the stored event and drops the held one, so the next
                        // start builds a new one.
                        settings.clear()
                        currentEvent = null
                    }
                    emitter.onSuccess(restart)
                    return@create
                }
                syncWithServer()
                emitter.onSuccess(false)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { restart ->
                        stateManager.setEnabled(restart)
                    },
                    FilteringErrorConsumer { stateManager.setEnabled(false) })
        )
    }

    private fun scheduleEventEnd() {
        // The timer is set only while isCompleted, which is the state manager's isActive, and it
        // is checked again when it fires because the state may have changed.
        if (isCompleted()) {
            // Disposes the previous timer, so repeated syncs keep a single pending end check.
            timerDisposable?.dispose()
            // The delay is the end instant minus server time; for example, an end 2 hours away
            // gives 7,200,000 ms.
            timerDisposable =
                Completable.timer(
                    getRemainingTime() - ServerTime.getServerTimeMillis(),
                    TimeUnit.MILLISECONDS
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (isCompleted()) {
                            stateManager.stop()
                        }
                    }
        }
    }

    private fun createStartCompletable(info: EventStartInfo): Completable {
        // An unfinished event on the server is rebuilt locally from the full sync response, with
        // no further request.
        return if (info.uncompletedEventExist) {
            Completable.create { emitter: CompletableEmitter ->
                createCurrentEvent2(
                    info.eventToStart,
                    info.response.points,
                    info.response.boosts,
                    info.response.startDate
                )
                emitter.onComplete()
            }
        } else {
            // запуск нового ивента на сервере
            remoteStore.syncStateIncremental()
                .map { response ->
                    Timber.tag("CollectEvent").d("START_EVENT_RESPONSE $response")
                    // The incremental sync must return the same non-empty, unexpired event that
                    // was requested; any mismatch fails the start chain before a local event is
                    // created.
                    if (response.event.isEmpty()) throw Exception("API response empty event")
                    if (response.expired) throw Exception("expired event on server")
                    if (info.eventToStart != response.event) {
                        throw Exception("requested event= ${info.eventToStart}. Server returns=${response.event}")
                    }
                    createCurrentEvent2(
                        info.eventToStart,
                        response.points,
                        response.boosts,
                        response.startDate
                    )
                }
                .ignoreElement()
        }
    }

    private fun syncWithServer() {
        // A call made while a request runs is dropped, not queued; its changes stay on the entity
        // and go out with the next sync.
        if (syncInProgress) return
        val event = currentEvent ?: return
        // Set on the calling thread before subscribing, and cleared in doFinally.
        syncInProgress = true
        // The request runs on io and observeOn puts handleSyncResponse on the main thread; errors
        // go to a FilteringErrorConsumer given the remote sync exception class and a logging
        // handler.
        compositeDisposable.add(
            remoteStore.syncState(
                true,
                event.pointsLocalOperations,
                event.boostsLocal,
                event.rewardedProductsLocal.toList()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { response -> handleSyncResponse(response); Completable.complete() }
                .doFinally { syncInProgress = false }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { },
                    FilteringErrorConsumer(
                        RemoteCollectEventStateSyncException::class.java,
                        { t: Throwable -> Timber.tag("CollectEvent").d("sync error: %s", t.message) })
                )
        )
    }

    /**
     * Создает текущее событие прогресса
     */
    private fun createCurrentEvent2(
        eventName: String,
        collectEventPointsRemote: Int,
        boostInt: Int,
        startDateRemote: String
    ) {
        // The start date string becomes milliseconds, and the event copies its duration from the
        // config at creation.
        val serverStartTimeMs = TimeUtils.parseTimeInUnit(startDateRemote, TimeUnit.MILLISECONDS)
        val duration = configs!!.durationDays
        this.currentEvent = EventEntity(
            eventName,
            collectEventPointsRemote,
            boostInt,
            serverStartTimeMs,
            duration
        )
        // The server's point count also becomes the last rewarded points, which getCurrentPoints
        // returns.
        settings.setLastRewardedPoints(collectEventPointsRemote)
        saveCurrentEvent()
        Timber.tag("CollectEvent")
            .d("event created: $currentEvent")
    }

    private fun emitCheckpointReward(
        checkpoints: List<Int>,
        emitter: SingleEmitter<CheckpointReward>
    ) {
        val checkpointsConfig = configs?.checkpoints
        if (checkpointsConfig == null) {
            emitter.onError(Exception("getCheckpointReward error: config not loaded"))
            return
        }
        var totalPacketCount = 0
        // Sums the packets of the given checkpoint indexes; for example, indexes 0 and 2 with 1
        // and 2 packets need 3 products. An index outside the list throws inside Single.create and
        // reaches the subscriber as an error.
        for (packetIndex in checkpoints) {
            totalPacketCount += checkpointsConfig[packetIndex].packets
        }
        val availableRewards: MutableList<String?> =
            ArrayList()
        // Takes eligible ids in eventProductIds order until the total is reached; once the list is
        // full, the loop skips the remaining eligibility checks and their database queries.
        for (productCode in eventProductIds) {
            if (availableRewards.size == totalPacketCount) continue
            if (isPackageOkForReward2(productCode)) {
                availableRewards.add(productCode)
            }
        }
        // Succeeds only with exactly the total, so a total of 0 succeeds with an empty list.
        if (availableRewards.size == totalPacketCount) {
            emitter.onSuccess(CheckpointReward(availableRewards))
        } else {
            emitter.onError(Exception("getCheckpointReward error: not enough products"))
        }
    }

    /**
     * Lists the current event's prize packets first and the shared prizes after them, so event
     * products are picked as rewards before shared ones; the list is empty without a config.
     */
    private val eventProductIds: List<String>
        get() {
            val productIds: MutableList<String> =
                ArrayList()
            if (configs != null) {
                val eventConfig = configs!!.events[configs!!.currentEvent]
                val eventIds = eventConfig?.prizePackets
                if (eventIds != null) {
                    productIds.addAll(eventIds)
                }
            }
            if (configs != null) {
                val sharedIds = configs!!.sharedPrizes
                if (sharedIds != null) {
                    productIds.addAll(sharedIds)
                }
            }
            return productIds
        }

    /**
     * Packets summed over all checkpoints, which is what the whole event can award; 0 without a
     * config.
     */
    private val requiredPacketsCount: Int
        get() {
            var total = 0
            val checkpointsConfig = configs?.checkpoints
            if (checkpointsConfig != null) {
                for (cp in checkpointsConfig) {
                    total += cp.packets
                }
            }
            return total
        }

    private fun validateMinimumPuzzles(): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            val requiredCount = configs?.minimumPuzzles
            if (requiredCount == null) {
                emitter.onError(Exception("Collect event config is doesn't set"))
                return@create
            }
            // Tutorial packages are left out of the completed count.
            val userCount = dbPackagesRepository.getCompletedPuzzlesCountExcludePackageTypes(
                TypePackage.TUTORIAL
            )
            // For example, minimumPuzzles 10 with 9 completed fails the start chain with 9/10.
            if (userCount >= requiredCount) {
                emitter.onComplete()
            } else {
                emitter.onError(
                    Exception("Not enough completed puzzles to start event $userCount/$requiredCount")
                )
            }
        }
    }

    @WorkerThread
    private fun isPackageOkForReward2(packageCode: String): Boolean {
        // A product is eligible only if it is absent from the package database, not yet rewarded
        // in this event, and not among the restored products.
        val availableInProgress = !dbPackagesRepository.hasPackage(packageCode)
        val isRewardedLocally =
            currentEvent?.rewardedProductsAll?.contains(packageCode) ?: false
        val isPurchased = dataController.getProducts(IncludeProductState.restored())
            .any { it.code == packageCode }
        return availableInProgress && !isRewardedLocally && !isPurchased
    }

    private fun checkProductsAvailable(): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            var availableForRewardsCount = 0
            for (code in eventProductIds) {
                if (isPackageOkForReward2(code)) {
                    availableForRewardsCount++
                }
            }
            // Checks the whole event's need before starting; for example, checkpoints with 1, 1
            // and 2 packets need at least 4 eligible products.
            if (availableForRewardsCount >= requiredPacketsCount) {
                emitter.onComplete()
            } else {
                emitter.onError(
                    Exception("Not enough products $availableForRewardsCount/$requiredPacketsCount")
                )
            }
        }
    }

    private fun fetchEventStartInfo(): Single<EventStartInfo> {
        return remoteStore.syncStateFull().map { response ->
            Timber.tag("CollectEvent")
                .d("CHECK_EVENT_EXIST_RESPONSE $response")

            val startDate = response.startDate
            // An event counts as unfinished when the server has a non-empty start date and has not
            // marked the event expired.
            val uncompletedEventExist =
                !TextUtils.isEmpty(startDate) && !response.expired

            var eventToStart: String
            if (uncompletedEventExist) {
                Timber.tag("CollectEvent")
                    .d("uncompleted event for user on server: ${response.event}")
                // незавершенный ивент на сервере доигрывается
                eventToStart = response.event
            } else {
                // Otherwise the config's current event is started; this relies on validateConfig
                // having set configs earlier in the chain.
                eventToStart = configs!!.currentEvent
            }

            EventStartInfo(uncompletedEventExist, eventToStart, response)
        }
    }

    private fun loadSkinForEvent(eventName: String): Completable {
        return Single.create { emitter: SingleEmitter<Int> ->
            val collectEventsConfig = configs
            if (collectEventsConfig == null) {
                emitter.onError(Exception("config is doesn't set"))
                return@create
            }
            // Looks up the skin id by event name, then the chain downloads that skin and saves it
            // to the skin cache.
            val event = collectEventsConfig.events[eventName]
            if (event != null) {
                emitter.onSuccess(event.skinId)
            } else {
                emitter.onError(Exception("no config for: $eventName"))
            }
        }
            .flatMap { id: Int -> skinDownloader.loadSkin(id) }
            .flatMapCompletable { skin ->
                skinRepository.save(skin)
                Completable.complete()
            }
    }

    @WorkerThread
    private fun parseLocalizationFile(file: File): TutorialTexts {
        val inputStream = FileInputStream(file)
        val content: String = StreamUtils.readAll(inputStream)
        inputStream.close()
        // getJSONObject throws when any of the six keys is missing, which fails the caller.
        val json = JSONObject(content)
        val title = LanguageUtils.parseLocalized(json.getJSONObject("title"))
        val task = LanguageUtils.parseLocalized(json.getJSONObject("task"))
        val completed = LanguageUtils.parseLocalized(json.getJSONObject("completed"))
        val goodbye = LanguageUtils.parseLocalized(json.getJSONObject("goodbye"))
        val purchaseWindow = LanguageUtils.parseLocalized(json.getJSONObject("purchase"))
        val hello = LanguageUtils.parseLocalized(json.getJSONObject("hello"))
        // The constructor order differs from the read order: hello comes before the purchase
        // texts.
        return TutorialTexts(title, task, completed, goodbye, hello, purchaseWindow)
    }

    private val localizationTask: Completable
        get() {
            // Deferred, so it reads the skin saved by loadSkinForEvent; with no localization file,
            // the previous texts remain.
            return Completable.create { emitter: CompletableEmitter ->
                val skinFolder = this.skin
                val localizationFile = skinFolder?.localization
                if (localizationFile != null) {
                    setLocalization(parseLocalizationFile(localizationFile))
                }
                emitter.onComplete()
            }
        }

    /**
     * Step order: refresh config, puzzle minimum, product supply, server state, then skin, texts
     * and local event. Each step relies on configs as set by validateConfig, and any failure skips
     * the rest.
     */
    private fun startEvent() {
        compositeDisposable.add(
            validateConfig()
                .andThen(validateMinimumPuzzles())
                .andThen(checkProductsAvailable())
                .andThen(fetchEventStartInfo())
                .flatMapCompletable { data ->
                    loadSkinForEvent(data.eventToStart)
                        .andThen(this.localizationTask)
                        .andThen(createStartCompletable(data))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // On the main thread, success passes true to setPaused and failure passes
                        // false.
                        stateManager.setPaused(true)
                    },
                    RxErrorConsumer { t ->
                        Timber.tag("CollectEvent")
                            .d("start error: %s", t.message)
                        stateManager.setPaused(false)
                    })
        )
    }

    private fun validateConfig(): Completable {
        return Completable.create { it: CompletableEmitter ->
            val collectEventsConfig = collectEventsConfigGetter.getCollectEventsConfig()
            if (collectEventsConfig == null) {
                it.onError(Exception("config not available"))
                return@create
            }
            // Only a config with a non-empty current event name is saved and adopted; otherwise
            // the earlier configs stays.
            if (collectEventsConfig.currentEvent.isNotEmpty()) {
                settings.saveConfig(collectEventsConfig)
                this.configs = collectEventsConfig
                it.onComplete()
            } else {
                it.onError(Exception("config empty \"currentEvent\""))
            }
        }
    }

    private fun saveCurrentEvent() {
        this.currentEvent?.let { settings.saveEvent(it) }
    }

    fun setLocalization(l: TutorialTexts?) {
        localization = l
    }

    fun clearSkinCache() {
        skinRepository.clear()
        FileUtils.deleteFile(EventSkinDownloader.skinsRoot)
    }

    // обновление ивента сейчас всегда отключено
    private fun isEventEnabled(): Boolean {
        return false
    }

    private fun hasSavedEvent(): Boolean {
        return settings.isStartPopupShown()
    }

    /**
     * For a prize of the held event with a cached skin, returns the local mark file. Otherwise,
     * the first config event whose prize packets contain the id gives a remote mark.png path built
     * from its skinId, and with no match the result is null.
     */
    override fun getUri(id: String): Uri? {
        val collectEventsConfig = this.configs?.events ?: return null
        val event = collectEventsConfig[this.currentEvent?.name]
        var isCurrentEvent = event?.prizePackets?.contains(id) ?: false
        if (isCurrentEvent) {
            val skinFolder = this.skin
            if (skinFolder != null) {
                return Uri.fromFile(skinFolder.mark)
            }
        }
        for ((_, config) in collectEventsConfig) {
            isCurrentEvent = config.prizePackets.contains(id)
            if (isCurrentEvent) {
                return Uri.parse(
                    String.format(
                        Locale.US,
                        "%s/upload/event_skins/%d/x1/mark.png",
                        "https://assets.example/",
                        config.skinId
                    )
                )
            }
        }
        return null
    }

    override fun fetchRewardsByIds(checkpoints: List<Int>): Single<CheckpointReward> {
        return Single.create { emitter: SingleEmitter<CheckpointReward> ->
            emitCheckpointReward(
                checkpoints,
                emitter
            )
        }
    }

    override fun getProgress(): Int {
        // Reports the total boosts of the held event, or 0 without one.
        return currentEvent?.boostsTotal ?: 0
    }

    override fun setProgress(value: Int) {
        // Stores the value as the last rewarded points, which getCurrentPoints returns.
        settings.setLastRewardedPoints(value)
    }

    override fun getEventName(): String {
        return currentEvent?.name ?: ""
    }

    override fun getTimeProvider(): TutorialTexts? {
        return localization
    }

    /**
     * True while the state manager runs and the end popup is not yet marked shown; show sets that
     * mark.
     */
    override val isFinished: Boolean
        get() = stateManager.isRunning && !settings.isEndPopupShown()

    override fun getCheckpoint(level: Int): CollectEventLevel {
        val checkpoints = this.configs?.checkpoints ?: return CollectEventLevel(0, 0)
        var levelMinimum = 0
        // checkpoints.last() throws on an empty list, so a loaded config needs at least one
        // checkpoint; with no config the result is 0 to 0.
        val levelMaximum = checkpoints.last().points
        // Returns the bounds around the level. For example, with checkpoints at 100, 250 and 500,
        // level 50 gives 0 to 100 and 120 gives 100 to 250. Level 600 gives 250 to 500, because
        // the last checkpoint never becomes the minimum.
        for (checkpoint in checkpoints) {
            val points = checkpoint.points
            if (level < points) {
                return CollectEventLevel(levelMinimum, points)
            }
            if (points < levelMaximum) {
                levelMinimum = points
            }
        }
        return CollectEventLevel(levelMinimum, levelMaximum)
    }

    override val rewards: List<CheckpointConfig?>
        get() {
            return this.configs?.checkpoints ?: emptyList()
        }

    override fun getCurrentPoints(): Int {
        return settings.getLastRewardedPoints()
    }

    override fun getMaxPoints(): Int {
        return this.currentEvent?.pointsTotal ?: 0
    }

    // число чекпоинтов, очки которых уже набраны
    override fun getPointsForLevel(points: Int): Int {
        // Keeps the highest index reached plus one, which equals the count only for ascending
        // points; for example, 300 points against 100, 250 and 500 gives 2.
        var reached = 0
        configs?.checkpoints?.forEachIndexed { index, checkpoint ->
            if (points >= checkpoint.points) {
                reached = index + 1
            }
        }
        return reached
    }

    override fun update(sync: Boolean) {
        // Everything below runs only when isEventEnabled returns true.
        if (!isEventEnabled()) {
            return
        }
        if (sync) {
            Timber.tag("CollectEvent")
                .d("timeServer=${Date(ServerTime.getServerTimeMillis())}")
        }
        // A paused manager is only resumed, and no sync happens.
        if (stateManager.isPaused) {
            stateManager.resume()
            return
        }
        // When the manager is neither finished nor active but still running, it syncs if asked and
        // then finishes; when it is not running, nothing happens.
        if (!stateManager.isFinished && !stateManager.isActive()) {
            if (!stateManager.isRunning) {
                return
            }
            if (sync) {
                syncWithServer()
            }
            stateManager.finish()
            return
        }
        if (sync) {
            val currentEvent = this.currentEvent
            if (currentEvent != null) {
                Timber.tag("CollectEvent")
                    .d("timeEventStart= ${Date(currentEvent.startDate)} duration=${configs!!.durationDays} period=${configs!!.periodDays}")
            }
            syncWithServer()
        }
    }

    override fun getPointsForDifficulty(
        difficulty: Difficulty,
        isMax: Boolean,
        useBooster: Boolean
    ): Int {
        // Gives no points unless the state manager is active.
        if (!isCompleted()) {
            return 0
        }
        // Maps each difficulty to its config key: GRANDMASTER reads Expert and DIFF_41x29 reads
        // Ultimate. The exhaustive when makes a new Difficulty value fail to compile until it is
        // mapped.
        val diffName: String = when (difficulty) {
            Difficulty.BEGINNER -> "Beginner"
            Difficulty.ADVANCED -> "Advanced"
            Difficulty.PROFESSIONAL -> "Professional"
            Difficulty.MASTER -> "Master"
            Difficulty.GRANDMASTER -> "Expert"
            Difficulty.DIFF_41x29 -> "Ultimate"
        }
        val pointsConfig = configs!!.pointsByDifficulty[diffName]
        // A difficulty key missing from the config throws here.
        var points = if (isMax) pointsConfig!!.pointsMax else pointsConfig!!.pointsMin
        if (useBooster) {
            // The booster multiplies the points by boosts plus one; for example, pointsMax 20 with
            // 2 boosts gives 60.
            points *= currentEvent!!.boostsTotal + 1
        }
        return points
    }

    override fun reset() {
        if (!isCompleted()) return
        currentEvent?.let {
            it.incrementBoostsLocal()
            saveCurrentEvent()
            syncWithServer()
        }
    }

    override fun isEnabled(): Boolean {
        return stateManager.isFinished && !hasSavedEvent()
    }

    override fun show() {
        settings.markEndPopupShown()
    }

    override fun hide() {
        // Marking the start popup as shown makes isEnabled return false from then on.
        settings.markStartPopupShown()
        if (stateManager.isFinished) {
            stateManager.start()
        }
    }

    override fun setTargetPoints(targetPointsNumber: Int) {
        analyticsManager.eventLevelUp(getEventName(), targetPointsNumber)
    }

    override fun applyDifficulty(difficulty: Difficulty, isMax: Boolean) {
        if (!isCompleted()) return
        val currentEvent = this.currentEvent ?: return
        // Points are added locally and also recorded as a difficulty operation, which
        // syncWithServer sends as pointsLocalOperations.
        val points = getPointsForDifficulty(difficulty, isMax)
        currentEvent.addPointsLocal(points)
        currentEvent.recordPointsOperation(difficulty, isMax)
        analyticsManager.eventPointsAdded(getEventName(), points, getMaxPoints())
        saveCurrentEvent()
        syncWithServer()
        // Stops the event once its total points reach the last checkpoint.
        if (getMaxPoints() >= configs!!.checkpoints.last().points) {
            stateManager.stop()
        }
    }

    override fun setCollectedItems(products: List<String>) {
        val currentEvent = this.currentEvent
        if (currentEvent != null) {
            currentEvent.addRewardedProducts(products)
            saveCurrentEvent()
            syncWithServer()
        }
    }

    override fun getCollectedItems(): List<String> {
        return configs?.boostInApps ?: emptyList()
    }

    override val skinDir: String
        get() {
            // Returns the current event's textColor, or #000000 when the config or event entry is
            // missing.
            val event = configs?.events?.get(configs!!.currentEvent)
            return event?.textColor ?: "#000000"
        }

    override val skin: EventSkinFiles?
        get() = skinRepository.get()

    override fun isActive(): Boolean {
        return stateManager.isRunning
    }

    override fun isCompleted(): Boolean {
        // Completed here means the state manager is active, while isActive above reports whether
        // it is running.
        return stateManager.isActive()
    }

    override fun getRemainingTime(): Long {
        val currentEvent = this.currentEvent ?: return 0
        // The end instant in milliseconds: the start date plus durationDays, so 7 days add
        // 604,800,000 ms; 0 with no event.
        return currentEvent.startDate + TimeUnit.DAYS.toMillis(configs!!.durationDays.toLong())
    }

    override fun getStateSubject(): PublishSubject<Boolean>? {
        return stateSubject
    }

}
