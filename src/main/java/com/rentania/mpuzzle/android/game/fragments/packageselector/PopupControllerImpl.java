/*
 * Decides which popups the home screen should queue and hands them to a PopupQueue with a
 * priority. requestPopups gathers candidates on an IO thread from many game state sources, then
 * enqueues them on the main thread while home is still visible. subscribe additionally re-checks
 * the promo on every LanviTec state change. Every path goes through enqueuePopup, which drops
 * params already current or queued. dispose cancels both flows and empties the queue unless home
 * is still shown.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;

import device.DeviceUtils;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.navigation.DialogCallbacks;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueImpl;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState;
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.entities.ShopOffer;
import app.offers.OfferSystemState;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRepository;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CollectionUtils;
import com.rentania.utils.TimeUtils;
import com.rentania.utils.lanvitec.LanviTec;

import app.config2.PackageSource;
import app.brarotix.BonusStateController;
import app.daily.DailyPictureGate;
import app.errors.RxErrorConsumer;
import app.navigation.params.DialogParams;
import packtype.LanviTecModel;

import java.util.concurrent.TimeUnit;

public class PopupControllerImpl implements PopupController {

  /**
   * 24 × 60 × 60 × 1000 = 86,400,000 ms, the minimum gap between promo popups in isLanviTecDue.
   */
  private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
  /**
   * Tag of the cross-promo dialog, matched in onDialogCreated below.
   */
  private static final String CROSS_PROMO_TAG = BaseDialogFragment.getFragmentTag(ExtendedLanviTecDialogFragment.class);

  private FragmentLikeActivity activity;
  private Fragment fragment;
  private PopupQueue popupQueue;
  private PopupParamsFactory popupFactory;
  private io.reactivex.disposables.CompositeDisposable disposables;
  private BraneDorManager braneDorManager;
  private PackagesRepository database;
  private LanviTec lanviTec;
  private BonusStateController appSettings;
  private CollectEventController collectEventManager;
  private DailyPictureGate playerState;
  private AdsPopupRepository adsPopupProvider;
  private MissionManager missionsManager;
  private OffersSettings offersManager;
  private RandomboxScheduler randomboxScheduler;

  public PopupControllerImpl(FragmentLikeActivity activity,
                             Fragment fragment,
                             BraneDorManager braneDorManager,
                             PackagesRepository database,
                             LanviTec lanviTec,
                             BonusStateController appSettings,
                             PopupQueue popupQueue,
                             PopupParamsFactory popupFactory,
                             DailyPictureGate playerState,
                             CollectEventController collectEventManager,
                             OffersSettings offersManager,
                             AdsPopupRepository adsPopupProvider,
                             MissionManager missionsManager,
                             RandomboxScheduler randomboxScheduler) {
    this.activity = activity;
    this.fragment = fragment;
    this.popupQueue = popupQueue;
    this.popupFactory = popupFactory;
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
    this.braneDorManager = braneDorManager;
    this.database = database;
    this.lanviTec = lanviTec;
    this.appSettings = appSettings;
    this.collectEventManager = collectEventManager;
    this.playerState = playerState;
    this.adsPopupProvider = adsPopupProvider;
    this.missionsManager = missionsManager;
    this.offersManager = offersManager;
    this.randomboxScheduler = randomboxScheduler;

    this.popupQueue.setListener(new DialogCallbacks() {
      @Override
      public void onDialogCreated(String tag) {
        // Opening the cross-promo dialog triggers a refresh of promo data.
        if (CROSS_PROMO_TAG.equals(tag)) {
          PopupControllerImpl.this.lanviTec.refreshPromoData();
        }
      }

      @Override
      public void onDialogDestroyed(String tag, boolean dismissedByUser) {
        // A user dismissal drops every popup still waiting, not just the one closed.
        if (dismissedByUser) {
          popupQueue.clear();
        }
      }

      @Override
      public void onQueueEmpty() {
      }
    });

  }

  private boolean isOffersAvailable() {
    return offersManager.isNeedShowNonPayedDiscount();
  }


  private void onPopupsFinished() {
  }

  /**
   * Emits candidate popups with priorities, then completes; every exit path must call onComplete() or the
   * stream never ends.
   */
  private void collectPopups(boolean homeOnTop, boolean showSpecialOffers, io.reactivex.ObservableEmitter<HomePopupModel> emitter) throws Exception {
    // The emitter must complete on every exit, or the stream from requestPopups would never
    // finish.
    if (!activity.anyPopupsEnabled()) {
      emitter.onComplete();
      return;
    }

    // Keeps the offers popup from being emitted twice, since a later step checks hasOffersPopup
    // again.
    boolean offersEnqueued = false;

    // requestPopups passes its keyboardVisible flag here and the home-visibility check as
    // showSpecialOffers.
    if (homeOnTop) {
      if (isLanviTecDue()) {
        if (DeviceUtils.canShowPromo()) {
          emitter.onNext(createPromoPopup());
        }
      }
      if (hasOffersPopup()) {
        offersEnqueued = true;
        emitter.onNext(createOffersPopup());
      }
    } else {
      if (isSpecialOfferAvailable()) {
        if (DeviceUtils.canShowPromo()) {
          emitter.onNext(createPromoPopup());
        }
      }
    }

    if (!showSpecialOffers) {
      emitter.onComplete();
      return;
    }

    // Both flags are checked separately, so begin (10), in-progress (9) and end (8) can all be
    // emitted in one pass.
    if (collectEventManager.isEnabled()) {
      emitter.onNext(new HomePopupModel(10, popupFactory.forCollectEvent(PopupState.Begin, fragment.getChildFragmentManager())));
      emitter.onNext(new HomePopupModel(9, popupFactory.forCollectEvent(PopupState.InProgress, fragment.getChildFragmentManager())));
    }
    if (collectEventManager.isFinished()) {
      emitter.onNext(new HomePopupModel(8, popupFactory.forCollectEvent(PopupState.End, fragment.getChildFragmentManager())));
    }
    if (playerState.isCurrentMonthAvailable()) {
      String packageName = GamePreferences.getInstance().getLastAutoDownloadedMonthProduct();
      emitter.onNext(new HomePopupModel(3, popupFactory.forTagName(packageName)));
    }
    // With secondary missions disabled both the failed popup (7) and the default one (6) are
    // emitted.
    if (isMissionsPopupDue()) {
      if (!missionsManager.isSecondaryMissionsEnabled()) {
        emitter.onNext(new HomePopupModel(7, popupFactory.forFailed()));
      }

      emitter.onNext(new HomePopupModel(6, popupFactory.forDefault()));
    }
    if (!offersEnqueued) {
      if (hasOffersPopup()) {
        emitter.onNext(createOffersPopup());
      }
    }
    // Several candidates share priority 2; enqueuePopup still keeps each one because their params
    // differ.
    if (hasPendingOffers()) {
      emitter.onNext(new HomePopupModel(2, popupFactory.forTaskReward(offersManager.getBigOfferState())));
    }
    if (isOffersAvailable()) {
      emitter.onNext(new HomePopupModel(2, popupFactory.forUnlocked()));
    }
    if (isTutorialPopupDue()) {
      emitter.onNext(new HomePopupModel(1, popupFactory.forEmptyState()));
    }
    if (isAdPopupReady()) {
      if (DeviceUtils.canShowPromo()) {
        emitter.onNext(new HomePopupModel(5, popupFactory.forAdsDialog(adsPopupProvider.getFeaturedPopup())));
      }
    }

    emitter.onComplete();
  }

  private static Boolean isSameKey(DialogParams params, PopupQueueImpl.QueuedPopup popup) {
    return params.equals(popup.getParams());
  }

  private void onPopupError(Throwable throwable) {
    onPopupsFinished();
  }

  @WorkerThread
  private io.reactivex.Observable<HomePopupModel> buildPopupsObservable(boolean homeOnTop, boolean showSpecialOffers) {
    // The emitter work runs lazily, once per subscription, on whatever thread subscribes;
    // requestPopups puts it on Schedulers.io(), which keeps the blockingFirst reads off the main
    // thread.
    return io.reactivex.Observable.create(emitter ->
            collectPopups(homeOnTop, showSpecialOffers, emitter)
    );
  }

  /**
   * The emitted model is not used; isSpecialOfferAvailable re-reads the latest state itself.
   */
  private void onPackageStateChanged(LanviTecModel promo) throws Exception {
    if (!activity.anyPopupsEnabled()) {
      return;
    }

    if (isHomeScreenVisible() && isSpecialOfferAvailable()) {
      enqueuePopup(createPromoPopup());
    }
  }

  private void enqueuePopup(HomePopupModel popupMode) {
    // Duplicates are compared by DialogParams equality, regardless of priority.
    if (!isAlreadyQueued(popupMode.getDialogTransactionParams())) {
      popupQueue.enqueue(popupMode.getDialogTransactionParams(), popupMode.getPriority());
    }
  }

  private HomePopupModel createOffersPopup() {
    ShopOffer.OfferKind recipeOfferType = braneDorManager.getActiveOfferType();
    OfferSystemState until = braneDorManager.getOfferState();
    return new HomePopupModel(2, popupFactory.forEntity(recipeOfferType, until));
  }

  private HomePopupModel createPromoPopup() {
    return new HomePopupModel(4, popupFactory.forCancelled());
  }

  private boolean isAlreadyQueued(DialogParams params) {
    // && binds tighter than ||, so this is a match on the current popup or on any queued one.
    return popupQueue.getCurrent() != null && params.equals(popupQueue.getCurrent().getParams()) ||
            CollectionUtils.any(popupQueue.getQueue(), popup -> isSameKey(params, popup));
  }

  private boolean isHomeScreenVisible() {
    return activity.isDisplayedOnHomeScreen();
  }

  private boolean isAdPopupReady() {
    return adsPopupProvider.canShowPopup();
  }

  private boolean hasPendingOffers() {
    return offersManager.needShowBigOffer();
  }

  private boolean isSpecialOfferAvailable() {
    // blockingFirst waits until the state stream yields a value.
    LanviTecModel lanviTecModel = lanviTec.getStateObservable().blockingFirst();
    // The popup counter must still be zero, so this holds only before any extended promo popup has
    // been counted.
    return lanviTecModel.isPromoVisible()
            && lanviTecModel.isPromoActive()
            && GamePreferences.getInstance().getExtendedPromoPopupCounter() == 0;
  }

  private boolean hasOffersPopup() {
    // Offers are offered only to new users whose active offer product is ready; a null offer kind
    // yields false.
    if (offersManager.isNewUser()) {
      ShopOffer.OfferKind offerKind = braneDorManager.getActiveOfferType();
      if (offerKind != null && braneDorManager.isProductReady(offerKind)) {
        return true;
      }
    }

    return false;
  }

  private boolean isLanviTecDue() {
    boolean promoAllowed = DeviceUtils.canShowPromo();
    if (promoAllowed && lanviTec.hasEnoughProgress()) {
      LanviTecModel lanviTecModel = lanviTec.getStateObservable().blockingFirst();
      if (lanviTecModel.isPromoVisible() && lanviTecModel.isPromoReady()) {
        // An active promo is timed from the completed-popup date and allows 5 shows; an inactive
        // one uses the started date and allows 2. E.g. inactive with counter 2 gives 2 < 2, false,
        // whatever the date.
        long lastShown = lanviTecModel.isPromoActive() ? GamePreferences.getInstance().getExtendedPromoCompletedPopupDate() : GamePreferences.getInstance().getExtendedPromoStartedPopupDate();
        return GamePreferences.getInstance().getExtendedPromoPopupCounter() < (lanviTecModel.isPromoActive() ? 5 : 2) && TimeUtils.isExpired(lastShown, ONE_DAY_MILLIS);
      }
    }

    return false;
  }

  private boolean isTutorialPopupDue() {
    // Requires at least 3 tutorial pictures besides the randombox scheduler being ready.
    return randomboxScheduler.isReady() && database.countPuzzlesBySources(PackageSource.TUTORIAL) >= 3;
  }

  private boolean isMissionsPopupDue() {
    if (!missionsManager.isMissionsEnabled()) {
      return false;
    }

    // Without secondary missions the popup is always due once missions are enabled.
    if (!missionsManager.isSecondaryMissionsEnabled()) {
      return true;
    }

    return missionsManager.hasAnyMissionToShow();
  }

  @Override
  public PopupQueueState getPopupState() {
    return popupQueue.getState();
  }

  @Override
  public void dispose() {
    // Cancels the state subscription and any running popup collection; when the player has left
    // home, the popups still waiting go with it, so none opens over the screen or game that
    // follows. A home that replaces this one keeps them.
    disposables.clear();
    if (!isHomeScreenVisible()) {
      popupQueue.clear();
    }
  }

  @Override
  public void subscribe() {
    // Each call adds another subscription; duplicates in the queue are still prevented by
    // enqueuePopup.
    disposables.add(lanviTec.getStateObservable().subscribe(this::onPackageStateChanged));
  }

  @Override
  public void requestPopups(boolean keyboardVisible) {
    // The filter re-checks home visibility on the main thread as each popup arrives, so candidates
    // arriving after the player leaves home are dropped; errors go to onPopupError.
    disposables.add(
            buildPopupsObservable(keyboardVisible, isHomeScreenVisible())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .filter(popup -> isHomeScreenVisible())
                    .subscribe(this::enqueuePopup, new RxErrorConsumer(this::onPopupError))
    );
  }

  @Override
  public void showPopupWithPriority(int prioriryCode, DialogParams dialogParams) {
    enqueuePopup(new HomePopupModel(prioriryCode, dialogParams));
  }

  @Override
  public void showPopup(DialogParams dialogParams) {
    // Priority 0, the lowest value this class uses.
    showPopupWithPriority(0, dialogParams);
  }
}
