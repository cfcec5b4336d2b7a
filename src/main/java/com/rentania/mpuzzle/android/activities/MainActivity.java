/*
 * Hosts the main game screen. onCreate injects dependencies, attaches purchase, bonus and
 * presenter helpers, and starts downloads on a fresh launch. onStart runs campaign activation,
 * then routes the launch intent through mIntentNavigationHandler into handleIntentResult. Intents
 * from onNewIntent or the install-referrer deep link take the same route but never continue the
 * presenter. Between onStart and onStop the activity is on the Otto bus, where its @Subscribe
 * methods turn server responses into billing, notification, cache, GDPR and presenter calls.
 */
package com.rentania.mpuzzle.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.appsflyer.AppsFlyerLib;
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.IntentAction;
import com.rentania.mpuzzle.android.api.model.legacy.configs.BannerConfig;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler;
import com.rentania.mpuzzle.android.market.api.PurchaseManager;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloaderService;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.social.objects.SoPuzzleList;
import com.rentania.mpuzzle.android.sound.downloader.MusicDownloaderService;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.DeepLinkReferrerManager;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.ad.inga.IngaTracker;
import com.rentania.utils.maintenance.MaintenanceManager;
import com.evrito.mopub.advertisement.BannerOrientation;
import com.evrito.mopub.advertisement.adapter.BannerClickSettings;
import com.evrito.mopub.sdk.GDPRState;
import com.evrito.mopub.sdk.configuration.Configuration;
import com.evrito.mopub.sdk.configuration.units.Unitset;

import java.util.List;

import achievements.AchieveManager;
import app.adid.AdvertisingIdHelper;
import app.ads.mopub.MopubAdApi;
import alarm.Alarm;
import analytics.AdEventTracker;
import analytics.AdRevenueTracker;
import analytics.MarketingLibs;
import campaign.LauncherCampaignActivator;
import app.deeplink.DeepLinkIntentResult;
import device.DeviceHelper;
import device.DeviceUtils;
import app.di2.AppComponentHolder;
import app.download.PuzzleEventType;
import app.errors.RxErrorConsumer;
import ui.ActivityUtils;
import params.GaidParams;
import app.logging.FileLogger;
import notifications.LocalNotificationScheduler;
import app.util.bundle.BundleParams;
import app.social.puzzles.PuzzleListType;
import app.net.requests.CacheHolder;
import app.net.requests.ContactListRequest;
import app.net.requests.ContactSourceRequest;
import app.net.requests.ContextOnlyRequest;
import app.net.requests.ObjectListRequest;
import app.net.requests.ProgressHolder;
import app.net.requests.TokenRequest;
import app.net.requests.UserRequest;
import response.ApiResponse;
import response.SocialResponse;
import api.request.RequestManager;
import api.request.ServerCommand;
import api.request.SoPuzzleCache;
import skin.SkinFilesCleaner;
import timber.log.Timber;
import app.util.Flag;

public class MainActivity extends FragmentLikeActivity implements FcmInitializer {
	protected MopubAdApi adProvider;
	protected IngaTracker ingaAnalytics;
	protected AchieveManager mAchieveManager;
	protected LauncherCampaignActivator mCampaignLaunchWatchdog;
	BraneDorManager mBraneDorManager;
	protected FileLogger.TaggedLogger mFileLogger;
	public GameConfigsRepository mGameConfigsManager;
	protected LocalNotificationScheduler mLocalNotificationScheduler;
	protected MainPresenterApi mMainPresenter;
	protected MissionManager mMissionsManager;
	protected RandomboxScheduler mRandomboxScheduler;

	protected SkinFilesCleaner skinInteractor;

	private DeepLinkReferrerManager installReferrerDeepLinkHandler = new DeepLinkReferrerManager();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before anything else because every injected field below, including
		// mRandomboxScheduler and mLanviTec, is read before super.onCreate returns.
		AppComponentHolder.getInstance().bindActivity(this).injectMainActivity(this);
		// Purchase syncing starts before super.onCreate and before the other helpers are attached.
		PurchaseManager.getInstance().attachActivity(this);
		PurchaseManager.getInstance().startSync();

		mRandomboxScheduler.attach(this);
		mLanviTec.bindToLifecycle(this);

		super.onCreate(savedInstanceState);
		setContentView(null);

		mMainPresenter.attachView(this);
		// The presenter is marked active only on a fresh launch. When the activity is restored
		// from saved state it gets false.
		mMainPresenter.setActive(savedInstanceState == null);
		mAchieveManager.attachActivity(this);
		mBraneDorManager.bindLifecycle(this);

		RequestManager.getInstance().registerListener(this);

		// The logger has to exist before writeDeviceLogs, which writes every line through
		// mFileLogger.
		mFileLogger = new FileLogger.TaggedLogger("MPApplication");
		writeDeviceLogs();

		// Analytics setup and ad initialisation wait for the root view's next pre-draw, so they
		// run after layout. initAdProvider reads the orientation at that moment.
		ViewUtils.runOnNextPreDraw(getRootView(), () -> {
			configureIngaAnalytics();
			initAdProvider();
		});

		// Skin cleanup and download, music download and the achievements connection start only on
		// a fresh launch, not when restoring from saved state.
		if (savedInstanceState == null) {
			downloadSkin();
			MusicDownloaderService.Companion.start();
			if (!mAchieveManager.isConnected()) {
				mAchieveManager.connect(false);
			}
		}

		MaintenanceManager.getInstance().refresh();
		// The tutorial mission completable runs first, then the missions flag is observed. No
		// result or error handler is given.
		addDisposable(mMissionsManager.createTutorialCompletable()
				.andThen(mMissionsManager.observeFlag())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe());

		// The device id is fetched on the io thread. On the main thread it is logged, passed to
		// LanviTec with a fresh-launch flag, and set as the bonus controller's player name.
		addDisposable(mDeviceIdManager.getDeviceId2()
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(deviceId -> {
					Timber.d("DeviceId: %s", deviceId);
					mLanviTec.onPromoEvent(deviceId, savedInstanceState == null);
					mRenraLorManager.setPlayerName(deviceId);
				}));

		// The install-referrer listener is set up only until one referrer deep link has arrived.
		// Its callback marks the preference, so later launches skip this block.
		if (!GamePreferences.getInstance().isWasReceiveInstallReferrer()){
			installReferrerDeepLinkHandler.setDeepLinkListener(uri -> {
				GamePreferences.getInstance().markWasReceiveInstallReferrer();

				// The referrer URI is wrapped in an otherwise empty Intent so it goes through the
				// same processor as other intents. It is handled with isContinued false, and
				// errors are dropped.
				Intent intentWithDeepLink = new Intent();
				intentWithDeepLink.setData(uri);
				addDisposable(mIntentNavigationHandler.process(intentWithDeepLink)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(result -> handleIntentResult(result, false), new RxErrorConsumer(e -> { })));
				// The listener is a Kotlin function that returns Unit, so the Java lambda must
				// return Unit.INSTANCE.
				return kotlin.Unit.INSTANCE;
			});
			installReferrerDeepLinkHandler.start(this);
		}
		// This runs on every onCreate, including recreation with saved state.
		CoinsManager.getInstance().addFirstLaunchReward();
	}

	@Override
	protected void onDestroy() {
		// close is called on every destroy, even when start was skipped because the referrer had
		// already been received.
		installReferrerDeepLinkHandler.close();
		RequestManager.getInstance().unregisterListener(this);
		super.onDestroy();
		// The presenter is detached after super.onDestroy, and the activity is released from the
		// component holder last.
		mMainPresenter.detachView();
		AppComponentHolder.getInstance().releaseActivity(this);
	}

	@Override
	public void initFcmUtils() {
		ActivityUtils.setup(this);
	}

	private void configureIngaAnalytics() {
		// Builds the Inga tracker identity from fixed app and platform ids, the build's version
		// name, the stored device id and the AppsFlyer UID. It runs only from the pre-draw
		// callback in onCreate.
		IngaTracker.Configurations configurations = new IngaTracker.Configurations.Builder()
				.withAppId("mpuzzle")
				.withPlatform("cn_3839")
				.withVersion(AppBuildInfo.versionName)
				.withTestUser(false)
				.withDeviceId(GamePreferences.getInstance().getDeviceId())
				.withAppsflyerId(AppsFlyerLib.getInstance().getAppsFlyerUID(this))
				.build();

		ingaAnalytics.setConfigurations(configurations);
	}

	private void downloadSkin() {
		// Old skin files are cleaned on the io thread. The skin download starts on the main thread
		// only after cleanup completes, and no error handler is supplied.
		addDisposable(skinInteractor.cleanSkinFiles().
				subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(SkinDownloaderService::startDownload));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The achievements manager gets the result after the base class has handled it.
		mAchieveManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent replaces the stored intent, so a later getIntent, as in onStart, returns this
		// one. The result is handled with isContinued false, so the presenter is never continued
		// from here.
		setIntent(intent);
		addDisposable(mIntentNavigationHandler.process(intent)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(result -> handleIntentResult(result, false), new RxErrorConsumer(e -> { })));
	}

	@com.squareup.otto.Subscribe
	public void updateTopBarEvent(Flag flag) {
		updateTopBar();
	}

	@com.squareup.otto.Subscribe
	public void initAllMarketingLibs(ProgressHolder progressHolder) {
		CrashLogger.setCrashlyticsEnabled(true);
		MarketingLibs.init(this);
		AdRevenueTracker.INSTANCE.setCollectionEnabled(true);
	}

	@com.squareup.otto.Subscribe
	public void handlePackForCoins(TokenRequest request) {
		// The event's token is handed to the billing system for acknowledgement.
		getBillingSystem().acknowledge(request.getToken());
	}

	@com.squareup.otto.Subscribe
	public void checkUserHaveSubscribes(ContextOnlyRequest request) {
		// Whatever the method name says, a ContextOnlyRequest event only disconnects the billing
		// system.
		getBillingSystem().disconnect();
	}

	@SuppressWarnings("unchecked")
	@com.squareup.otto.Subscribe
	public void onGetRefund(ObjectListRequest request) {
		// The payload is cast to a raw List and passed on as restored purchases, so element types
		// are not checked here.
		getBillingSystem().handleRestoredPurchases((List) request.getData());
	}

	@SuppressWarnings("unchecked")
	@com.squareup.otto.Subscribe
	public void onGetSocialNotification(ContactSourceRequest request) {
		// Only GET_PUZZLES_FOR_NOTIFICATION responses with non-null data are used, and each
		// ApiResponse's items are loaded in list order.
		if (request.getSource().equals(ServerCommand.GET_PUZZLES_FOR_NOTIFICATION) && request.getData() != null) {
			List<ApiResponse> responses = request.getData();
			for(ApiResponse soResponse :responses) {
				mGameNotificationManager.loadSoNotifications(soResponse.getItems());
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pending notifications are flushed and the bus is registered on every start, before the
		// launch intent is considered.
		mGameNotificationManager.flushPending();
		events.BusProvider.getInstance().register(this);
		// Launch handling runs only while no content fragment exists. Campaign activation
		// completes first, then the current intent is processed. A result goes to
		// handleIntentResult with isContinued true, while an error or the completion signal each
		// call onContinueClicked directly.
		if (getContentFragment() == null) {
			addDisposable(init()
					.andThen(mIntentNavigationHandler.process(getIntent()))
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(
							result -> handleIntentResult(result, true),
							new RxErrorConsumer(e1 -> mMainPresenter.onContinueClicked()),
							() -> mMainPresenter.onContinueClicked()));

		}
	}

	private void handleIntentResult(DeepLinkIntentResult result, boolean isContinued) {
		// Steps run in a fixed order. A clear-stack result resets the tutorial-shown flag, an
		// add-to-stack result records an ad event, and a non-null fragment class becomes the
		// deep-link fragment.
		if(result.isClearStack()) {
			mTutorialGameManager.setTutorialShown(false);
		}

		if(result.isAddToStack()){
			AdEventTracker.track(this);
		}

		Class contentFragmentClass = result.getFragmentClass();
		if( contentFragmentClass != null){
			setDeepLinkFragment(contentFragmentClass);
		}

		// The presenter continues only when isContinued is true and no action is blocking. With
		// one non-blocking action, onContinueClicked runs first and the action executes after it.
		// With one blocking action, the continue is skipped but the action still executes.
		if(!kotlin.collections.ArraysKt.any(result.getActions(), IntentAction::isBlocking) && isContinued){
			mMainPresenter.onContinueClicked();
		}

		// Every action runs in array order, after the continue decision.
		for (IntentAction action : result.getActions()) {
			action.execute();
		}
	}

	private io.reactivex.Completable init() {
		// This completable gates launch-intent processing in onStart.
		return mCampaignLaunchWatchdog.buildActivation();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unregistering pairs with the register in onStart, so bus events stop arriving once the
		// activity is stopped.
		events.BusProvider.getInstance().unregister(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		mMainPresenter.onPause();
		// The maintenance manager is reset on every pause.
		MaintenanceManager.getInstance().reset();
	}

	@Override
	public void onResume() {
		super.onResume();
		mMainPresenter.onResume();
		// Interstitial auto-show is reset on every resume.
		adProvider.resetInterstitialAutoShow();
		MaintenanceManager maintenanceManager = MaintenanceManager.getInstance();
		// The observer is bound to this activity's lifecycle. When maintenance data exists and
		// shouldRefresh allows it, the web page opens with the first scheduled message and the
		// start time text, and the check time is then recorded.
		maintenanceManager.getLiveData().observe(this, maintenance -> {
			if (maintenance != null && maintenanceManager.shouldRefresh()) {
				String message = maintenance.getMessage().getScheduled().getFirst();
				String date = maintenanceManager.getStartTimeText(maintenance);
				mNavigation.openWebPage(message, date);
				maintenanceManager.updateLastCheckTime();
			}
		});
		mRenraLorManager.resumeBonus();
		mLocalNotificationScheduler.reschedule(this, false);
	}

	@SuppressWarnings("unchecked")
	@com.squareup.otto.Subscribe
	public void onSocial(ContactListRequest request) {
		// Only SO_GET_WORLD_WEEK_PUZZLES is handled, and an empty data list returns at once. Each
		// SocialResponse with a non-empty puzzle list schedules local notifications and is cached
		// as BEST_WEEK. Other response types are skipped.
		if (request.getSource().equals(ServerCommand.SO_GET_WORLD_WEEK_PUZZLES)) {
			if(request.getData().isEmpty()){
				return;
			}

			for(ApiResponse response : request.getData()) {
				if (response instanceof SocialResponse) {
					SoPuzzleList puzzleList = ((SocialResponse) response).getReturn();
					if (puzzleList != null && puzzleList.getPuzzles() != null && !puzzleList.getPuzzles().isEmpty()) {
						mGameNotificationManager.scheduleLocal(puzzleList.getPuzzles());
						SoPuzzleCache.putPuzzles(PuzzleListType.BEST_WEEK, puzzleList.getPuzzles());

						Timber.i("OnSocial Update was success, puzzles added %s", puzzleList.getPuzzles().size());
					}
				}
			}
		}
	}

	@com.squareup.otto.Subscribe
	public void onABTestsReceived(CacheHolder cacheHolder) {
		// A CacheHolder event tells the presenter the view is ready, and its payload is not read.
		mMainPresenter.onViewReady();
	}

	public void scheduleLocalNotification(PuzzleEventType type, Alarm alarm){
		mLocalNotificationScheduler.schedule(this, type, alarm);
	}

	@com.squareup.otto.Subscribe
	public void onGPDRAnswer(UserRequest userRequest) {
		// The old state is read before it may be overwritten, because the final branch compares
		// old and new.
		GDPRState current = GamePreferences.getInstance().getGdprState();
		// With null data the new state stays UNKNOWN and the stored preference is left unchanged.
		GDPRState newState = GDPRState.UNKNOWN;
		if(userRequest.getData() != null) {
			newState = GDPRState.enumOf(userRequest.getData());
			GamePreferences.getInstance().setGdprState(newState);
		}
		// The ad provider gets the new state's allowed flag even when that state is the UNKNOWN
		// default.
		adProvider.enableGDPR(newState.isAllowed());
		// The advertising id is sent only while the preference says it has not been sent, and only
		// for NOT_NEEDED. The lookup and request run on a new thread, and a null id sends nothing.
		if (!GamePreferences.getInstance().isIdfaSended()) {
			if(newState == GDPRState.NOT_NEEDED){
				new Thread(() -> {
					String idfa = AdvertisingIdHelper.getAdvertisingId();
					if(idfa != null) {
						BundleParams params = new GaidParams(idfa);
						RequestManager.getInstance().requestWithBundle(ServerCommand.SEND_IDFA, params.toBundle());
					}
				}).start();
			}
		}

		// UNSET or NOT_ALLOWED opens the gift screen. Otherwise the marketing libraries start only
		// on a change from UNKNOWN to an allowed state.
		if(newState == GDPRState.UNSET || newState == GDPRState.NOT_ALLOWED){
			mNavigation.openGift();
		}else if(current == GDPRState.UNKNOWN && newState.isAllowed()){
			initAllMarketingLibs(null);
		}
	}

	private void initAdProvider() {
		// Once the ad provider reports it is initialised, later calls do nothing.
		if (!adProvider.isInitialize()) {
			Unitset unitset = mGameConfigsManager.getUnitset();
			BannerConfig config = mGameConfigsManager.getBannerConfig();
			String userCountry = mGameConfigsManager.getUserCountry();

			Timber.d(config.toString());

			// The banner config gives the defaults, and a per-country entry overrides them.
			// data[0] is the allowed click count and data[1] a percentage, so [3, 40] gives 3
			// clicks and a factor of 0.4. A null entry, or one shorter than two, keeps the
			// defaults.
			int allowedClicks = config.getNumberOfAllowedClicks();
			float factor = config.getClickableAreaFactor();
			if (config.getCountries().containsKey(userCountry)) {
				Integer[] data = config.getCountries().get(userCountry);
				if (data != null && data.length >= 2) {
					allowedClicks = data[0];
					factor = (float) data[1] / 100;
				}
			}

			BannerClickSettings clickSettings = new BannerClickSettings(allowedClicks, factor);
			// Without a unitset the provider is not initialised and only a warning is logged.
			// Initialisation exceptions are logged, not rethrown.
			if (unitset != null) {
				try {
					BannerOrientation orientation = DeviceUtils.isLandscape(this) ?
							BannerOrientation.HORIZONTAL : BannerOrientation.VERTICAL;
					adProvider.biddingInitialize(this, new Configuration.Builder(clickSettings, unitset).build(), orientation);
				} catch (Exception e) {
					Timber.e(e, "error [MOPUB] initialization");
				}
			} else {
				Timber.w("[MOPUB] unitset  doesn't set. adProvider won't be initialized");
			}
		}
	}

	private void writeDeviceLogs() {
		mFileLogger.info("Application inited");
		DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
		mFileLogger.info("Device isTablet: " + DeviceHelper.isTablet());
		mFileLogger.info("WidthPixels " + metrics.widthPixels);
		mFileLogger.info("HeightPixels " + metrics.heightPixels);
		mFileLogger.info("XDPI " + metrics.xdpi);
		mFileLogger.info("YDPI " + metrics.ydpi);
		// Each axis is converted to inches as pixels over dpi, and the diagonal is their
		// hypotenuse. For example, 1080x1920 at 480 dpi gives 2.25 and 4.0, so about 4.59 inches.
		double x = (double) metrics.widthPixels / metrics.xdpi;
		double y = (double) metrics.heightPixels / metrics.ydpi;
		double diagonal = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		mFileLogger.info("INCHES " + diagonal);
	}
}
