/*
 * Wraps a remote client for a cross-promotion bonus, turning its responses into plain values and
 * keeping a few counters in shared preferences. Every server call goes through doOnError to
 * handleAuthError, which on codes 401 or 666 clears the client cookie and pushes true to
 * gamesPopupSubject. Calls that unwrap data first pass validateResponse, so a non-zero status
 * becomes an XsfActionFailedException. getPartnerBonus zips the reward balance with the action
 * list into one BonusItemState and reconciles server progress with local progress.
 * clearPartnerGames records a timestamp and bumps a show counter, and isPartnerSyncEnabled reads
 * both to throttle the popup.
 */
package app.brarotix

import app.bratazo.LanviTecClient
import promo.ActionsResponse
import promo.ResponseWrapper
import app.user.model.ApiResponse
import app.user.model.UserGameAction
import app.user.model.UserRewardBalance
import io.reactivex.Single
import com.appsflyer.share.CrossPromotionHelper
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage
import com.rentania.mpuzzle.android.xsf.exceptions.XsfActionFailedException
import com.rentania.utils.ResourceUtils as ResUtils
import com.rentania.utils.TimeUtils
import renralor.RenraLorPartnerGame
import renralor.BonusItemState
import io.reactivex.subjects.PublishSubject
import java.util.Date

class RenraLorRepository(
    private val xsfClient: LanviTecClient,
    private val gamesProvider: PartnerGamesCache
) : PartnerGamesRepository {

    /**
     * One preferences file holds the popup timestamp, the show counter and the local collect
     * progress; removePartnerGame also stores a boolean here, keyed by the raw link string.
     */
    private val prefs = SharedPrefsStorage(ResUtils.getInstance().context, "cross_bonus_prefs")

    init {
        // the created subject is not kept
        io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    }

    /**
     * As a PublishSubject it replays nothing, so a true emitted after an auth failure reaches only
     * observers already subscribed at that moment.
     */
    private val gamesPopupSubject = PublishSubject.create<Boolean>()

    // throws when the server reports a non-zero status
    @Throws(XsfActionFailedException::class)
    private fun <T : ApiResponse> validateResponse(response: T): T {
        // Only status 0 passes. The exception keeps the status so that getErrorCode can later
        // match it against RETRY_ERROR_CODES.
        if (response.status != 0) {
            throw XsfActionFailedException(response.status)
        }
        return response
    }

    private fun Throwable.getErrorCode(): Int {
        // Errors of any other type map to -1, which is not a retry code, so they never clear the
        // session.
        return if (this is XsfActionFailedException) errorCode else -1
    }

    /**
     * Counts clearPartnerGames runs; getPartnerBonus resets it to 0 whenever the item is not
     * complete.
     */
    private val popupShowCounter: Int
        private get() = prefs.getInt("xsf_games_popup_show_counter", 0)

    /**
     * The getter builds a new Single on each access, so each subscription sends a fresh request.
     */
    private val userGameActions: Single<Array<UserGameAction>>
        get() = xsfClient.getUserActionsInfo()
            .map { validateResponse(it) }
            .map { it.data.gameActions }
            .doOnError { handleAuthError(it.getErrorCode()) }

    private val userRewardBalance: Single<UserRewardBalance>
        get() = xsfClient.getUserRewardBalance()
            .map { validateResponse(it) }
            .map { it.data }
            .doOnError { handleAuthError(it.getErrorCode()) }

    /**
     * The cookie is cleared before true is emitted, so a listener reacting synchronously to the
     * signal runs after the session is gone.
     */
    private fun handleAuthError(errorCode: Int) {
        if (RETRY_ERROR_CODES.contains(errorCode)) {
            clearSession()
            gamesPopupSubject.onNext(true)
        }
    }

    /**
     * Defaults to 0. getPartnerProgress overwrites it, getPartnerBonus raises it to the server
     * progress when that is higher, and getPartnerLevel reads it.
     */
    private var collectProgress: Int
        private get() = prefs.getInt("xsf_cross_bonus_collect_progress", 0)
        private set(progress) {
            prefs.putInt("xsf_cross_bonus_collect_progress", progress)
        }

    fun getGamesPopupSubject(): PublishSubject<Boolean> { return gamesPopupSubject }

    override fun getPartnerGames(): List<RenraLorPartnerGame>{
        return gamesProvider.getPartnerGames()
    }

    fun clearSession() { xsfClient.clearCookie() }

    /**
     * The wrapper is passed through without validateResponse, so a non-zero status in the body
     * reaches the caller as a success; only errors raised by the client reach handleAuthError.
     */
    override fun getPartnerGame(actionId: String, i: Int): Single<ResponseWrapper> {
        return xsfClient.sendActionProgress(actionId, i)
            .doOnError { handleAuthError(it.getErrorCode()) }
    }

    override fun clearPartnerGames() {
        // These two values drive isPartnerSyncEnabled: the timestamp starts the wait, and a
        // counter above 4 lengthens it.
        prefs.putLong("xsf_games_popup_timestamp", System.currentTimeMillis())
        prefs.putInt("xsf_games_popup_show_counter", popupShowCounter + 1)

        for (game in getPartnerGames()) {
            // The running app is skipped, so impressions are logged only for the other partner
            // games.
            if (game.packageName != ResUtils.getInstance().context.packageName) {
                CrossPromotionHelper.logCrossPromoteImpression(ResUtils.getInstance().context, game.appId, "MJP-MSC-GP_magicbonus")
            }
        }
    }

    override fun getPartnerGameCover(actionId: String): Single<ResponseWrapper> {
        return xsfClient.beginAction(actionId)
            .doOnError { handleAuthError(it.getErrorCode()) }
    }

    override fun getPartnerGameIcon(actionId: String): Single<ResponseWrapper> {
        return xsfClient.viewAction(actionId)
            .doOnError { handleAuthError(it.getErrorCode()) }
    }

    override fun getPartnerGameInfo(actionId: String): Single<ResponseWrapper> {
        return xsfClient.completeAction(actionId)
            .doOnError { handleAuthError(it.getErrorCode()) }
    }

    override fun getPartnerGameCount(i: Int): Single<Int> {
        return xsfClient.reportBonusProgressByCount(i)
            .map { validateResponse(it) }
            .map { it.data.progress }
            .doOnError { handleAuthError(it.getErrorCode()) }
    }

    /**
     * Sends true to finishBonusAction, while getPartnerPoints sends false; both return the
     * magic_bonus balance, or 0 when the key is absent.
     */
    override fun getPartnerGameTotal(): Single<Int> {
        return xsfClient.finishBonusAction(true)
            .map { validateResponse(it) }
            .map { it.data.balance["magic_bonus"] ?: 0 }
            .doOnError { handleAuthError(it.getErrorCode()) }
    }

    /**
     * zipWith fails if either request fails. Since the inner getters have their own doOnError, an
     * auth error passes through handleAuthError twice: once there and once at the end of this
     * chain.
     */
    override fun getPartnerBonus(): Single<BonusItemState>{
        return userRewardBalance
            .zipWith(userGameActions) { bonus: UserRewardBalance, actions: Array<UserGameAction> ->
                val item = BonusItemState()
                // Order carries the error code; 0 means no error.
                item.setOrder(0)
                // Status carries the magic bonus balance; a full balance makes the item active.
                item.setStatus(bonus.balance["magic_bonus"] ?: 0)
                val magicBonusHistory = bonus.balanceHistory?.get("magic_bonus")
                if (magicBonusHistory != null) {
                    // isActive depends on the status set just above, so setStatus must come first;
                    // for example, an active item reads "last_incr".
                    val lastChange = magicBonusHistory[if (item.isActive()) "last_incr" else "last_decr"]
                    // The source game's uid is the title; its name is the local path.
                    item.setTitle(lastChange?.projectUid)
                    item.setLocalPath(item.getTitle()?.let { gamesProvider.getPartnerTitle(it) })
                    // For example, if this package is listed as a game named A and the title
                    // resolves to A, the item is paused; if it resolves to B, it is not.
                    val currentGame = gamesProvider.getPartnerGames().firstOrNull { game -> game.packageName == ResUtils.getInstance().context.packageName }
                    // A bonus with no resolvable source game is treated as local. When the current
                    // package is not in the partner list, currentGame is null and only a null
                    // source counts as local.
                    // A local bonus is kept as paused.
                    item.setPaused(currentGame?.name == item.getLocalPath() || item.getLocalPath() == null)
                }
                // Only the first action with this uid is considered; with none, the item is
                // neither visible nor locked.
                val collectAction = actions.firstOrNull { gameAction -> gameAction.actionUid == "magic_bonus_collected_mjp" }
                // A collect action in progress makes the item visible; a used one locks it.
                item.setVisible(collectAction != null
                    && (collectAction.lastFinished == 0L || collectAction.lastStarted > collectAction.lastFinished))
                // With started 50 and finished 0, the item is visible and not locked; with both at
                // 100, it is locked and hidden; with both at 0, it is visible and locked at once.
                item.setLocked(collectAction != null && collectAction.lastStarted <= collectAction.lastFinished)
                // Progress is the server progress, total the local one.
                item.setProgress(collectAction?.progress ?: 0)
                item.setTotal(collectProgress)
                // With server 7 and local 5, both the stored value and total become 7; with server
                // 3 and local 5, total stays 5, so total never falls below progress.
                if (item.getProgress() > item.getTotal()) {
                    collectProgress = item.getProgress()
                    item.setTotal(item.getProgress())
                }
                // Resetting the show counter returns isPartnerSyncEnabled to its one-day delay.
                if (!item.isComplete()) {
                    prefs.putInt("xsf_games_popup_show_counter", 0)
                }
                item
            }
            .doOnError { handleAuthError(it.getErrorCode()) }
    }

    override fun markPartnerGameOpened(deepLink: String) {
        CrossPromotionHelper.logAndOpenStore(ResUtils.getInstance().context, deepLink, "MJP-MSC-GP_magicbonus")
    }

    override fun isPartnerGameLocked(link: String): Boolean {
        // Stays false until removePartnerGame stores true under the same link.
        return prefs.getBoolean(link, false)
    }

    override fun removePartnerGame(link: String) {
        prefs.putBoolean(link, true)
    }

    override fun getPartnerLevel(): Single<Int>{
        // The stored value is read at subscription time, not when this method is called.
        return Single.create<Int> { emitter ->
            emitter.onSuccess(collectProgress)
        }
    }

    /**
     * On success it emits the argument i back rather than any server data.
     */
    override fun getPartnerRewardCount(i: Int): Single<Int> {
        return xsfClient.startBonusAction(i)
            .map { validateResponse(it) }
            .map { i }
            .doOnError { handleAuthError(it.getErrorCode()) }
    }

    override fun getPartnerSettings(): Single<ActionsResponse> {
        return xsfClient.getActions()
            .doOnError { handleAuthError(it.getErrorCode()) }
    }

    override fun getPartnerPoints(): Single<Int>{
        return xsfClient.finishBonusAction(false)
            .map { validateResponse(it) }
            .map { it.data.balance["magic_bonus"] ?: 0 }
            .doOnError { handleAuthError(it.getErrorCode()) }
    }

    override fun setPartnerGameSelected(appPath: String) {
        CrossPromotionHelper.logCrossPromoteImpression(ResUtils.getInstance().context, appPath, "MJP-ANDROID_lanvitec")
    }

    override fun getPartnerProgress(i: Int): Single<Int>{
        // The write happens only on subscription; an unsubscribed Single stores nothing.
        return Single.create<Int> { emitter ->
            collectProgress = i
            emitter.onSuccess(i)
        }
    }

    override fun getPartnerScore(i: Int): Single<Int> {
        return xsfClient.reportBonusProgress(i)
            .map { validateResponse(it) }
            .map { it.data.progress }
            .doOnError { handleAuthError(it.getErrorCode()) }
    }

    override fun isPartnerSyncEnabled(): Boolean {
        // For example, a counter of 5 gives a 3-day wait and a counter of 4 gives 1 day. A
        // timestamp of 0 means clearPartnerGames never ran, so the result is false.
        val delay = if (popupShowCounter > 4) 3 else 1
        val timestamp = prefs.getLong("xsf_games_popup_timestamp", 0L)
        return if (timestamp != 0L) {
            TimeUtils.addDays(Date(timestamp), delay).before(Date())
        } else false
    }

    companion object {
        /**
         * Only these codes cause handleAuthError to drop the cookie and signal the popup subject.
         */
        private val RETRY_ERROR_CODES = listOf(401, 666)
    }
}
