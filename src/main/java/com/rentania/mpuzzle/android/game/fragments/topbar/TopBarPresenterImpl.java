/*
 * Drives the top bar by deciding which items and attention badges are shown and keeping them
 * current from reactive streams of notifications, missions, bonus state, a coin timer and warning
 * events. attachView opens those subscriptions and detachView clears them. Per-item visibility
 * flags gate each badge update, so a badge changes only while its item is shown. The bonus reveal
 * stream is held apart so hideRenraLor can end it alone, and mission checks run on the io
 * scheduler and return on the main thread.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

import io.reactivex.disposables.Disposable;

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.utils.notifications.GameNotificationManager;

import analytics.AnalyticsManager;
import zenvario.ZenvaRioManager;
import app.brarotix.BonusStateController;
import renralor.BonusItemState;
import app.level.LevelManager;
import app.missions.Mission;
import topbarnavigation.TopBarNavigator;
import app.zenvario.ZenvaRioWarning;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.List;

public class TopBarPresenterImpl extends ViewAttacher<TopBarView> implements TopBarPresenter {

    /**
     * Visibility flags, set by the show and hide methods, that the attention handlers check before
     * touching a badge.
     */
    private boolean missionsVisible;
    private boolean notificationsVisible;
    private boolean renraLorVisible;
    private GameNotificationManager notificationsManager;
    /**
     * The last value pushed to the view; it starts true and is compared against each timer count
     * to skip redundant refreshes.
     */
    private boolean coinsEnabled = true;
    private TopBarNavigator navigator;
    private RandomboxScheduler scheduler;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private BonusStateController renraLorManager;
    /**
     * Kept apart from disposables so hideRenraLor() can stop only this stream while the others
     * keep running.
     */
    private Disposable renraLorSubscription;
    private boolean renraLorEnabled;
    private MissionManager missionsManager;
    private LevelManager levelManager;
    private ZenvaRioManager collectionManager;

    public TopBarPresenterImpl(GameNotificationManager notificationsManager,
                               TopBarNavigator navigator,
                               RandomboxScheduler scheduler,
                               BonusStateController renraLorManager,
                               boolean renraLorEnabled,
                               MissionManager missionsManager,
                               LevelManager levelManager,
                               ZenvaRioManager collectionManager) {
        this.notificationsManager = notificationsManager;
        this.navigator = navigator;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.scheduler = scheduler;
        this.renraLorManager = renraLorManager;
        this.renraLorEnabled = renraLorEnabled;
        this.missionsManager = missionsManager;
        this.levelManager = levelManager;
        this.collectionManager = collectionManager;
    }

    private void disposeRenraLorSubscription() {
        if (renraLorSubscription != null && !renraLorSubscription.isDisposed()) {
            renraLorSubscription.dispose();
        }
    }

    /**
     * Receives each count from scheduler.observeTimeLeft. For example, with coinsEnabled true a
     * count of 30 gives false != true, so updateCoinsEnabled re-reads scheduler.isAvailable(); a
     * count of 0 gives true == true and nothing is refreshed.
     */
    private void onCoinsCountChanged(Long count) throws Exception {
        // refresh only when the enabled state would flip
        if ((count <= 0) != coinsEnabled) {
            updateCoinsEnabled();
        }
    }

    private void onMissionsChanged(Mission mission) throws Exception {
        refreshMissions();
    }

    private void onCoinsChangedEvent(ZenvaRioWarning warning) throws Exception {
        updateCoinsEnabled();
    }

    /**
     * Runs on the io scheduler from refreshMissions and emits true when the active missions
     * include a completed one or a non-super active one, otherwise false.
     */
    private void loadMissions(SingleEmitter<Boolean> e) throws Exception {
        List<Mission> activeMissions = missionsManager.getMissions();
        boolean needShow = missionsManager.hasCompletedMission(activeMissions) || missionsManager.hasNonSuperActive(activeMissions);
        e.onSuccess(needShow);
    }

    /**
     * Results that arrive after hideMissions are dropped, so a slow check cannot bring the badge
     * back.
     */
    private void updateMissionsAttention(Boolean visible) throws Exception {
        if (missionsVisible) {
            view.setCompletedMissionsAttentionVisibility(visible);
        }
    }

    /**
     * The item is shown only when applyBonus accepts the state, and its badge then follows
     * isComplete.
     */
    private void onRenraLorReady(BonusItemState itemState) throws Exception {
        if (renraLorManager.applyBonus(itemState)) {
            renraLorVisible = true;
            view.setRenraLorVisibility(true);
            updateRenraLorAttention(itemState);
        }
    }

    /**
     * Logs the bonus presentation to analytics, then opens the bonus screen with the state taken
     * at click time.
     */
    private void onRenraLorCollected(BonusItemState bonusItemState) throws Exception {
        AnalyticsManager.getInstance().magicBonusPresented();
        renraLorManager.isBonusReady();
        navigator.openRenraLor(bonusItemState);
    }

    /**
     * Every emission turns the badge on, whatever the list holds; only the enabled stream can turn
     * it off.
     */
    private void onUnreadNotifications(List list) throws Exception {
        if (notificationsVisible) {
            view.setUnreadNotificationsAttentionVisibility(true);
        }
    }

    private void updateNotificationsAttention(Boolean unreadNotifications) throws Exception {
        if (notificationsVisible) {
            view.setUnreadNotificationsAttentionVisibility(unreadNotifications);
        }
    }

    private void updateRenraLorAttention(BonusItemState itemState) {
        if (renraLorVisible) {
            view.setCollectedRenraLorAttentionVisibility(itemState.isComplete());
        }
    }

    /**
     * The flag is set before the refresh so that updateMissionsAttention applies the result.
     */
    private void showMissions() {
        missionsVisible = true;
        view.setMissionsVisibility(true);
        refreshMissions();
    }

    private void subscribeUnreadNotifications() {
        disposables.add(notificationsManager.getNotificationsObservable()
                .subscribe(objects -> onUnreadNotifications(objects)));
    }

    private void subscribeNotificationsAttention() {
        disposables.add(notificationsManager.getEnabledObservable()
                .subscribe(unreadNotifications -> updateNotificationsAttention(unreadNotifications)));
    }

    @Override
    public void showNotifications() {
        // The flag is set first so that enabled values arriving after the refresh reach the badge.
        notificationsVisible = true;
        view.setNotificationsVisibility(true);
        notificationsManager.refreshEnabledState();
    }

    @Override
    public void showMissionsIfAvailable() {
        // Both mission switches must be on; otherwise the item keeps its current state.
        if (missionsManager.isMissionsEnabled() && missionsManager.isSecondaryMissionsEnabled()) {
            showMissions();
        }
    }

    @Override
    public void onRenraLorClick() {
        // firstElement takes a single bonus state and then completes; holding it in disposables
        // lets detachView cancel a click that is still waiting.
        disposables.add(renraLorManager.getBonusUpdates()
                .firstElement()
                .subscribe(this::onRenraLorCollected));
    }

    @Override
    public void onNotificationsClick() {
        navigator.openNotifications();
    }

    @Override
    public void updateLevelCount() {
        final int level = levelManager.getLevel();
        final float progress = levelManager.getProgress();
        view.updateLevelCount(level, progress);
    }

    @Override
    public void onMissionsClick() {
        navigator.openMissions();
    }

    @Override
    public void showRenraLor() {
        // With the feature off the bonus item is never revealed, but attachView's badge stream
        // still runs, gated by renraLorVisible.
        if (!renraLorEnabled) return;
        renraLorSubscription = renraLorManager.getBonusUpdates()
                .subscribe(itemState -> onRenraLorReady(itemState));
    }

    @Override
    public void attachView(TopBarView view) {
        // The handlers below call the view, so the view is attached before any subscription can
        // emit.
        super.attachView(view);

        subscribeUnreadNotifications();
        subscribeNotificationsAttention();

        // Each timer count goes through onCoinsCountChanged, which refreshes coins only when the
        // state would change.
        disposables.add(scheduler.observeTimeLeft()
                .subscribe(count -> onCoinsCountChanged(count)));

        disposables.add(missionsManager.getMissionSubject()
                .subscribe(mission -> onMissionsChanged(mission)));

        // Keeps the collected badge in step with bonus state changes; it has no effect while
        // renraLorVisible is false.
        disposables.add(renraLorManager.getBonusUpdates()
                .subscribe(itemState -> updateRenraLorAttention(itemState)));
        // Any warning event re-reads coin availability unconditionally.
        disposables.add(collectionManager.getWarningEvents()
                .subscribe(warning -> onCoinsChangedEvent(warning)));
    }

    @Override
    public void onCoinsClick() {
        navigator.openCoinsShop();
    }

    @Override
    public void updateCoinsEnabled() {
        coinsEnabled = scheduler.isAvailable();
        view.setCoinsEnabled(coinsEnabled);
    }

    public void refreshMissions() {
        // Each call adds a new disposable; the check runs off the main thread and the result is
        // observed on the main thread because it updates the view.
        disposables.add(Single.<Boolean>create(emitter -> loadMissions(emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(needShow -> updateMissionsAttention(needShow)));
    }

    @Override
    public void hideMissions() {
        missionsVisible = false;
        view.setMissionsVisibility(false);
        // The badge is hidden here directly because later updates are skipped while
        // missionsVisible is false and would leave it shown.
        view.setCompletedMissionsAttentionVisibility(false);
    }

    @Override
    public void hideNotifications() {
        notificationsVisible = false;
        view.setNotificationsVisibility(false);
        view.setUnreadNotificationsAttentionVisibility(false);
    }

    @Override
    public void onResume() {
        updateCoinsEnabled();
    }

    @Override
    public void hideRenraLor() {
        renraLorVisible = false;
        // Disposing stops onRenraLorReady from showing the item again after it is hidden.
        disposeRenraLorSubscription();
        view.setRenraLorVisibility(false);
        view.setCollectedRenraLorAttentionVisibility(false);
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear disposes every stream but leaves the composite usable, so a later attachView can
        // add new ones; the bonus reveal stream lives outside it and is disposed separately.
        disposables.clear();
        disposeRenraLorSubscription();
    }
}
