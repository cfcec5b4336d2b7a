/*
 * Presents a screen of settings toggles and test actions. attachView registers the presenter on
 * the event bus and fills the view with the current GameSettings flags, the achievement list, all
 * internal and external package names and a collect-event summary; detachView unregisters it.
 * Package reads and writes run on the io scheduler, and results come back on the Android main
 * thread through RxJava. Flag setters write straight to the GameSettings singleton, while the
 * other actions forward to billing, ads, offers, level, timer and collect-event services or to
 * QaNavigator. The only mutable field is the stored stage that showCollectEventStage reads.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import com.rentania.mpuzzle.android.api.model.legacy.configs.CheckpointConfig;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseInfo;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventLevel;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.EmptyProvider;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.evrito.mopub.advertisement.AdFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.mopub.MopubAdApi;
import app.config2.ContentPackage;
import app.config2.PackageSource;
import app.brarotix.BonusStateController;
import app.files.Puzzle;
import app.files.PuzzleRecord;
import app.drabera.SignedDataStore;
import app.level.LevelManager;
import app.net.requests.EmptyListRequest;
import app.net.requests.EmptyPayload;
import app.net.requests.ResponseHolder;
import app.playtime.PlayTimeTracker;
import zenvario.ZenvaRioLogger;
import api.request.SoPuzzleCache;
import difficulty.Difficulty;
import achievements.AchieveManager;
import social2.SocialSession;
import events.BusProvider;
import session.SessionManager;
import settings.GameSettings;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import com.squareup.otto.Subscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class QaPresenterImpl extends ViewAttacher<QaView> implements QaPresenter {

    private final BillingSystem billing;
    private final BraneDorManager conversionOffers;
    private final CollectEventController collectEventManager;

    private final PackagesRepository packageDatabase;
    private final AchieveManager achievements;
    private final SocialSession progressStorage;
    private final BonusStateController timerService;
    private final LevelManager boostManager;
    private final OffersSettings offerManager;
    private final SignedDataStore purchaseManager;
    private final ZenvaRioLogger timerStorage;
    private final MopubAdApi adManager;
    private final PlayTimeTracker timerProvider;
    private final QaNavigator navigator;

    /**
     * Starts at Begin and changes only through setCollectEventStage.
     */
    private PopupState stage = PopupState.Begin;

    public QaPresenterImpl(
            BillingSystem billing,
            QaNavigator navigator,
            BraneDorManager conversionOffers,
            AchieveManager achievements,
            SocialSession progressStorage,
            CollectEventController collectEventManager,
            PackagesRepository packageDatabase,
            BonusStateController timerService,
            LevelManager boostManager,
            OffersSettings offerManager,
            SignedDataStore purchaseManager,
            PlayTimeTracker timerProvider,
            ZenvaRioLogger timerStorage,
            MopubAdApi adManager
    ) {
        this.billing = billing;
        this.navigator = navigator;
        this.conversionOffers = conversionOffers;
        this.achievements = achievements;
        this.progressStorage = progressStorage;
        this.collectEventManager = collectEventManager;
        this.packageDatabase = packageDatabase;
        this.timerService = timerService;
        this.boostManager = boostManager;
        this.offerManager = offerManager;
        this.purchaseManager = purchaseManager;
        this.timerProvider = timerProvider;
        this.timerStorage = timerStorage;
        this.adManager = adManager;
    }

    @Override
    public void attachView(QaView v) {
        super.attachView(v);

        // Lets the bus deliver the @Subscribe handlers below; detachView unregisters, so attach
        // and detach must come in pairs.
        BusProvider.getInstance().register(this);

        // The argument order is fixed by QaView.init and does not follow the flags' letter order,
        // so moving a line here changes which value the view gets in that position.
        view.init(
                GameSettings.getInstance().isFlagD(),
                GameSettings.getInstance().isFlagI(),
                GameSettings.getInstance().isFlagS(),
                GameSettings.getInstance().isFlagQ(),
                GameSettings.getInstance().isFlagL(),
                GameSettings.getInstance().isFlagP(),
                GameSettings.getInstance().isFlagO(),
                GameSettings.getInstance().isFlagG(),
                GameSettings.getInstance().isFlagH(),
                GameSettings.getInstance().isFlagB(),
                GameSettings.getInstance().isFlagM(),
                GameSettings.getInstance().isFlagN(),
                GameSettings.getInstance().isFlagR(),
                GameSettings.getInstance().isFlagC(),
                GameSettings.getInstance().isFlagA(),
                GameSettings.getInstance().isFlagY(),
                GameSettings.getInstance().isFlagF(),
                GameSettings.getInstance().getTimedFlag(),
                GameSettings.getInstance().isFlagE(),
                GameSettings.getInstance().isFlagJ(),
                GameSettings.getInstance().isFlagK()
        );

        setupAchievements();

        // Runs asynchronously, so the collect-event summary built on the next line may reach the
        // view before the package list does.
        loadPackageIds();
        showCollectEventInfo();

    }

    private void setupAchievements() {
        // values() yields every Achievement constant in declaration order, which is the list the
        // view offers for unlockAchievement.
        view.initAchievements(AchieveManager.Achievement.values());
    }

    private void loadPackageIds() {
        // Both repository reads run on an io thread and the merged list is delivered on the main
        // thread, where view calls belong.
        Single.create(this::queryPackageIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::sendPackageIds);
    }

    /**
     * External names are appended in place to the internal list, so internal names come first, the
     * internal list must be mutable, and a name present in both sources appears twice.
     */
    private void queryPackageIds(SingleEmitter<List<String>> emitter) throws Exception {
        List<String> ids = packageDatabase.getPackageNames(PackageSource.INTERNAL);
        List<String> externalIds = packageDatabase.getPackageNames(PackageSource.EXTERNAL);
        ids.addAll(externalIds);
        emitter.onSuccess(ids);
    }

    private void sendPackageIds(List<String> ids) throws Exception {
        view.initPackageIds(ids);
    }

    /**
     * Marks every puzzle of the named package as completed at BEGINNER with the current time and
     * counts one solve per puzzle with offerManager, so a package of 12 puzzles reports 12 solves.
     */
    private void activateCollectEventPack(String id, CompletableEmitter emitter) throws Exception {
        ContentPackage contentPackage = packageDatabase.getPackageByName(id);

        List<PuzzleRecord> records = new ArrayList<>();
        for (Puzzle puzzle : contentPackage.getItems()) {
            final PuzzleRecord puzzleRecord = puzzle.getProgressRecord();
            puzzleRecord.setCompleted(Difficulty.BEGINNER, false, true);
            puzzleRecord.setLastCompleteTime(new Date().getTime());
            records.add(puzzleRecord);
            offerManager.onPuzzleSolved();
        }

        // One save after the loop covers the whole package; if any step in the loop throws, no
        // record is saved.
        packageDatabase.saveRecords(records);
    }

    @Override
    public void testInAppZero() {
        // Starts a purchase of the fixed product "inapptestzero" with no purchase info;
        // logInAppTest and logFullApplication below do the same with other product ids.
        billing.purchase("inapptestzero", null);
    }

    @Override
    public void hideCollectEvent() {
        // goBack is mapped by QaNavigatorImpl to opening the tutorial.
        navigator.goBack();
    }

    @Override
    public void resetCollectEvent() {
        // Re-applies BEGINNER difficulty to the controller, then rebuilds the summary so the view
        // shows the reset state.
        collectEventManager.applyDifficulty(Difficulty.BEGINNER, false);
        showCollectEventInfo();
    }

    /**
     * The first line pairs the controller's max points with the requirement of the checkpoint
     * returned for that value: 40 points against a checkpoint needing 50 reads "points:40/50". A
     * completed event then lists its reward checkpoint ids, for example "(a, b)"; otherwise an
     * active one appends FINISHED, and any other state adds nothing.
     */
    private void showCollectEventInfo() {
        final StringBuilder sb = new StringBuilder();
        int points = collectEventManager.getMaxPoints();
        CollectEventLevel checkpoint = collectEventManager.getCheckpoint(points);

        sb.append("points:").append(points).append("/").append(checkpoint.getRequiredPoints()).append("\n")
                .append("boost: ").append(collectEventManager.getProgress()).append("\n");

        if (collectEventManager.isCompleted()) {
            List<CheckpointConfig> checkpos = collectEventManager.getRewards();
            sb.append("(");
            // The separator is written before every id except the first, so an empty reward list
            // prints "()".
            for(int i=0; i<checkpos.size(); i++) {
                if (i != 0) {
                    sb.append(", ");
                }
                sb.append(checkpos.get(i).getId());
            }
            sb.append(")\n");
        } else if (collectEventManager.isActive()) {
            sb.append("FINISHED");
        }

        view.showCollectEventPointsInfo(sb.toString());
    }

    @Override
    public void resetTimer() {
        timerService.reset();
    }

    @Override
    public void pauseTimer() {
        timerService.pauseBonus();
    }

    @Override
    public void clearCollectEventData() {
        // Only navigates: openRewards is mapped by QaNavigatorImpl to showing the host fragment as
        // a page.
        navigator.openRewards();
    }

    @Override
    public void purchaseFullApplication() {
        // Consumes the full_application product, clears the stored signed data by saving nulls and
        // turns no-ads off; resetQaState reuses this sequence.
        billing.consume("full_application");
        purchaseManager.saveSignedData(null, null);
        offerManager.setNoAds(false);
    }

    @Override
    public void completeCollectEvent() {
        // Does nothing unless the controller reports completed or active; otherwise it pops the
        // host's child fragments and refreshes the summary.
        if (collectEventManager.isCompleted() || collectEventManager.isActive()) {
            navigator.showFragmentDialogs();
            showCollectEventInfo();
        }
    }

    @Override
    public void activatePack(String id) {
        // An empty id is ignored; a null id throws NullPointerException here, before anything is
        // scheduled.
        if (id.isEmpty()) {
            return;
        }
        // subscribe() with no callbacks means the screen receives no completion or error signal
        // from the package update.
        Completable.create(emitter -> activateCollectEventPack(id, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void logInAppTest() {
        billing.purchase("inapptest", null);
    }

    @Override
    public void logFullApplication() {
        billing.purchase("full_application", null);
    }

    @Override
    public void setCollectEventLevel(int level) {
        // level is passed on as a container id, which QaNavigatorImpl hands to replaceContainer
        // together with the host fragment.
        navigator.openStore(level);
    }

    @Override
    public void logDeviceId() {
        // Purchases whatever product id EmptyProvider.getEmpty().getText() returns.
        billing.purchase(EmptyProvider.getEmpty().getText(), null);
    }

    @Override
    public void logMessage(String id) {
        billing.purchase(id, null);
    }

    @Override
    public void unlockAchievement(AchieveManager.Achievement id) {
        achievements.unlock(id);
    }

    @Override
    public void showPackDiscount(String id) {
        // The pack id travels inside PurchaseInfo, while the subscription product id is always
        // "packdiscount".
        billing.purchaseSubscription("packdiscount", new PurchaseInfo(id));
    }

    @Override
    public void subscribeBillingErrors() {
        // The anonymous callback holds a reference to this presenter; hasView drops errors that
        // arrive while no view is attached.
        billing.setErrorCallback(new BillingSystem.ErrorCallback() {
            @Override public void onError(Throwable throwable) {
                if(hasView()) {
                    view.showPurchaseError(throwable);
                }
            }
        });
    }

    /**
     * Each flag setter below writes straight to the GameSettings setter of the same letter; the
     * new value reaches the view at the next attachView through init.
     */
    @Override
    public void setFlagA(boolean enabled) {
        GameSettings.getInstance().setFlagA(enabled);
    }

    @Override
    public void setFlagB(boolean enabled) {
        GameSettings.getInstance().setFlagB(enabled);
    }

    @Override
    public void setFlagC(boolean enabled) {
        GameSettings.getInstance().setFlagC(enabled);
    }

    @Override
    public void setFlagD(boolean enabled) {
        GameSettings.getInstance().setFlagD(enabled);
    }

    @Override
    public void setFlagE(boolean enabled) {
        GameSettings.getInstance().setFlagE(enabled);
    }

    @Override
    public void setFlagF(boolean enabled) {
        GameSettings.getInstance().setFlagF(enabled);
    }

    @Override
    public void setFlagG(boolean enabled) {
        GameSettings.getInstance().setFlagG(enabled);
    }

    @Override
    public void setFlagH(boolean enabled) {
        GameSettings.getInstance().setFlagH(enabled);
    }

    @Override
    public void setFlagI(boolean enabled) {
        GameSettings.getInstance().setFlagI(enabled);
    }

    @Override
    public void setFlagJ(boolean enabled) {
        GameSettings.getInstance().setFlagJ(enabled);
    }

    @Override
    public void setFlagK(boolean enabled) {
        GameSettings.getInstance().setFlagK(enabled);
    }

    @Override
    public void setFlagL(boolean enabled) {
        GameSettings.getInstance().setFlagL(enabled);
    }

    @Override
    public void setFlagM(boolean enabled) {
        GameSettings.getInstance().setFlagM(enabled);
    }

    @Override
    public void setFlagN(boolean enabled) {
        GameSettings.getInstance().setFlagN(enabled);
    }

    @Override
    public void setFlagP(boolean enabled) {
        GameSettings.getInstance().setFlagP(enabled);
    }

    @Override
    public void setFlagO(boolean enabled) {
        GameSettings.getInstance().setFlagO(enabled);
    }

    @Override
    public void setFlagS(boolean enabled) {
        GameSettings.getInstance().setFlagS(enabled);
    }

    @Override
    public void setFlagQ(boolean enabled) {
        GameSettings.getInstance().setFlagQ(enabled);
    }

    @Override
    public void setFlagR(boolean enabled) {
        GameSettings.getInstance().setFlagR(enabled);
    }

    @Override
    public void setFlagY(boolean enabled) {
        GameSettings.getInstance().setFlagY(enabled);
    }

    @Override
    public void setCollectEventStage(PopupState state) {
        this.stage = state;
    }

    @Override
    public void showCollectEventStage() {
        navigator.openStageDialog(stage);
    }

    /**
     * The bus routes events to each handler by its parameter type, here EmptyListRequest.
     */
    @Subscribe
    public void onBuyPackSucceed(EmptyListRequest request) {
        view.hideLoading();
        view.showPurchaseSuccess();
    }

    @Subscribe
    public void onPurchaseError(EmptyPayload error) {
        this.view.hideLoading();
        // The error is never shown; this handler always ends with a NullPointerException.
        throw null;
    }

    /**
     * Restored purchases only hide the loading indicator; the receipts are not read.
     */
    @Subscribe
    public void onPurchasesRestored(ResponseHolder receipts) {
        view.hideLoading();
    }

    @Override
    public void resetAllData() {
        // Ends the active conversion offer and clears cached purchases before stopping and then
        // refreshing offers.
        conversionOffers.endOffer();
        billing.clearPurchaseCache();
        offerManager.onOffersStopped();
        offerManager.onOffersRefresh();
    }

    @Override
    public void clearCaches() {
        progressStorage.refreshFriends();
        // clear is a static call, so it empties the cache for the whole process, not just this
        // screen.
        SoPuzzleCache.clear();
    }

    @Override
    public void applyBoostPoints(int level) {
        // The new offset is chosen so that (stars minus old offset) plus the new offset equals the
        // stars required for the level: with 30 stars, old offset 5 and 100 required, delta is 25
        // and the stored offset becomes 75.
        float required = boostManager.getStarsToReach(level);
        float delta = boostManager.getStars() - GameSettings.getInstance().getPointsOffset();
        float boost = required - delta;
        GameSettings.getInstance().setPointsOffset(boost);

        // After the offset changes, the level manager is asked to re-check level-up with the flags
        // false and true.
        boostManager.canLevelUp(false, true);
    }

    @Override
    public void resetQaState() {
        // Clears cached purchases and resets the SessionManager singleton, then reuses
        // purchaseFullApplication to consume that product and reset signed data and no-ads.
        billing.clearPurchaseCache();
        SessionManager.getInstance().reset();
        purchaseFullApplication();
    }

    @Override
    public void showInterstitialAd() {
        // Shows the ad only when the ad API reports the format ready; otherwise the view shows a
        // "not ready" toast, and the rewarded-video method below uses the same check.
        if (adManager.isReady(AdFormat.INTERSTITIAL)) {
            adManager.showInterstitial(true, null, null);
        } else {
            view.showToast("not ready");
        }
    }

    @Override
    public void showRewardedVideo() {
        if (adManager.isReady(AdFormat.REWARDED_VIDEO)) {
            adManager.showRewarded(true, null, null);
        } else {
            view.showToast("not ready");
        }
    }

    @Override
    public void setTimedFlag(boolean enabled, String flag) {
        // flag must be a base-10 long such as "3600"; text like "1h", null or a value beyond the
        // long range throws NumberFormatException, which is only printed, so neither enabled nor
        // the value is stored.
        try {
            final Long v = Long.parseLong(flag);
            GameSettings.getInstance().setTimedFlag(enabled, v);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setTimerMinutes(int minutes) {
        // Converts minutes to milliseconds (5 becomes 300000, a negative count gives a negative
        // amount), adds that to the current play session, then logs the session through
        // timerStorage.
        final long millis = TimeUnit.MINUTES.toMillis(minutes);
        timerProvider.getSession().addDuration(millis);
        timerStorage.logTrack(timerProvider.getSession());
    }

    @Override
    public void detachView() {
        // Undoes the bus registration made in attachView, after the base class detaches the view.
        super.detachView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void hideCollectEventDialog() {
        // openMenu is mapped by QaNavigatorImpl to shutting down the app navigator.
        navigator.openMenu();
    }
}
