/*
 * Drives the package selector screen. It loads content packages on an io thread, builds a root
 * folder of list items (packs, started puzzles, a subscribe item, catalog banners, a pending
 * product, the current download and a promo app) and hands it to the view. It then keeps that
 * folder current as clicks, downloads, purchases, offer timers, image downloads and events arrive,
 * changing the folder through folderRepository and sending per-element updates to the view.
 * setLoading creates compositeDisposable and opens the streams, and detachView disposes it. Most
 * methods read currentFolder and folderState, which showPackageProgress sets, so a folder must be
 * opened before they run.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.ProductDetails;
import com.rentania.mpuzzle.android.billing.ProductIds;
import com.rentania.mpuzzle.android.billing.Purchase;
import com.rentania.mpuzzle.android.billing.PurchaseHistoryItem;
import com.rentania.mpuzzle.android.billing.QueryPurchaseHistoryException;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState;
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusTarget;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.GiftData;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsRequestException;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorView;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesPack;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadImagesQueue;
import com.rentania.mpuzzle.android.market.downloader.images.DownloadState;
import com.rentania.mpuzzle.android.market.downloader.images.ImagesPackMerger;
import com.rentania.mpuzzle.android.widget.ActionMode;
import com.rentania.mpuzzle.database.PackagesLoader;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.BillingUtils;
import com.rentania.utils.CollectionUtils;
import com.rentania.utils.Consumer;
import com.rentania.utils.FeatureFlags;
import com.rentania.utils.Pair;
import com.rentania.utils.PuzzleFileUtils;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.breadcrumbs.BreadcrumbMaybeTransformer;
import com.rentania.utils.lanvitec.LanviTec;

import app.errors.FilteringErrorConsumer;

import app.download.DownloadQueue;
import app.download.PendingDownloads;

import app.product.filter.ProductNotCategoryFilter;
import app.product.filter.ProductFilter;
import app.product.filter.ProductFilters;
import productfilter.ProductIdFilter;

import app.items.AppItem;
import app.items.CategoryItem;
import app.items.AssembledPacksFolder;
import app.items.DataItem;
import app.items.DownloadItem;
import app.items.Folder;
import app.items.ListItem;
import app.items.NewAlbumItem;
import app.items.PuzzleItem;
import app.items.RankedPackElement;
import app.items.ResourceItem;
import app.items.RootFolder;
import app.items.StartedPackagesItem;
import app.items.SubscribeItem;

import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.config2.PackageFactory;
import app.config2.PackageFiles;
import app.config2.PackageSource;

import app.files.Puzzle;

import app.model.CatalogEntity;
import app.model.content.BannerEntry;

import analytics.AnalyticsManager;

import app.daily.DailyPictureGate;
import app.daily.TutorialInteractor;

import app.navigation.MainNavigator;
import app.navigation.params.DialogParams;

import app.settings.packages.PackageStateController;

import app.brarotix.BonusStateController;

import app.imagedownload.PackDownloader;

import app.level.LevelUpRepository;

import app.zenvario.ZenvaRioWarning;

import zenvario.ZenvaRioManager;

import campaign.CampaignManager;

import renralor.BonusItemState;

import packtype.LanviTecModel;

import app.offers.OfferSystemState;

import device.DeviceUtils;

import data.DataController;

import app.user.PuzzleAccessChecker;

import vip.VipAccountStorage;

import achievements.AchieveManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The view field and hasView come from ViewAttacher. attachView and detachView also forward the
 * view to childPresenter, which draws the daily tab.
 */
public class PackageSelectorPresenter extends ViewAttacher<PackageSelectorView> implements IPackageSelectorPresenter
{
	private PackageSelectorHelper2 packageFactory;
	/**
	 * PublishSubjects only deliver items emitted after subscription. onDownloadedPackage feeds
	 * this subject, and onGetGift subscribes to it for the latest gift.
	 */
	private Subject<DownloadItem> giftPackageSubject = io.reactivex.subjects.PublishSubject.create();
	/**
	 * onPackageUpdated pushes every newly inserted package here so a pending gift can scroll to
	 * its puzzle.
	 */
	private Subject<ContentPackage> giftPuzzleSubject = io.reactivex.subjects.PublishSubject.create();
	/**
	 * Kept so that onGetGift can dispose the previous gift's subscription before it subscribes for
	 * a new gift.
	 */
	private Disposable giftPackageSubscription = null;
	private Disposable giftPuzzleSubscription = null;
	/**
	 * One of the three conditions in isInteractive. setRefreshing writes it, and
	 * onPuzzleSolveAnimationFinished sets it back to true.
	 */
	private boolean interactive = true;
	/**
	 * Becomes true in hideKeyboard and false in detachView. requestRefresh passes it on as the
	 * toolbar visibility.
	 */
	private boolean puzzleSolved;
	/**
	 * Cached offer kind for the tab. onBraneDorTimer clears it when the timer reaches zero, and
	 * the next non-zero tick reads it again from braneDorManager.
	 */
	private ShopOffer.OfferKind braneDor;
	private DailyPictureGate featureFlags;
	private LanviTec lanviTec;
	private BonusStateController renraLorManager;
	private DownloadImagesQueue imageDownloader;
	private TutorialInteractor tutorialState;
	/**
	 * Null when no tutorial mode applies. showPackages sets it from the result of
	 * getModeObservable, and showEmptyView clears it.
	 */
	private SelectableKind selectorMode = null;
	private MainNavigator router;
	private PurchaseManager downloadManager;
	private DataController productCatalog;
	private PackDownloader packageSaver;
	private BraneDorManager braneDorManager;
	private PendingDownloads favoriteStore;
	private RandomboxScheduler randomboxScheduler;
	private GamePreferences gameSettings;
	private PackageSelectorHelper folderRepository;
	private BillingSystem billing;
	private AchieveManager cacheCleaner;
	private PackageStateController tutorial;
	/**
	 * The folder the view shows. showPackageProgress assigns it before its null check, so an
	 * unknown folder id leaves it null.
	 */
	private Folder currentFolder;
	/**
	 * Holds the scroll state and the selected package id of currentFolder. It is read by id
	 * through folderRepository each time a folder is opened.
	 */
	private FolderSettings folderState;
	private LevelUpRepository preloader;
	private AdPopupsPolicy connectionState;
	private PackagesRepository packageRepository;
	private SubscriptionsProvider subscriptionsSource;
	private CollectEventController collectEvent;
	private PackageDeleter switchModeSource;
	private OffersSettings offerManager;
	private ZenvaRioManager shopNotifier;
	/**
	 * Created afresh in setLoading. Every later subscription is added here, so methods that
	 * subscribe need setLoading to have run.
	 */
	private CompositeDisposable compositeDisposable;
	private CampaignManager promoLoader;
	private FocusManager focusDialogs;
	private VipAccountStorage premiumStatus;
	/**
	 * Only tutorial modes in this list pass the filter in getModeObservable. An empty list means
	 * no tutorial mode is ever chosen.
	 */
	private List<SelectableKind> availableModes;
	private DailyTabPresenter childPresenter;

	/**
	 * Only stores its dependencies. No stream is opened until setLoading runs.
	 */
	public PackageSelectorPresenter(GamePreferences gameSettings, MainNavigator router,
			BillingSystem billing, PendingDownloads favoriteStore, DataController productCatalog,
			PackagesRepository packageRepository, PurchaseManager downloadManager,
			BraneDorManager braneDorManager, PackageSelectorHelper folderRepository,
			PackageDeleter switchModeSource, PackageSelectorHelper2 packageFactory,
			PackageStateController tutorial, AdPopupsPolicy connectionState,
			DownloadImagesQueue imageDownloader, PackDownloader packageSaver, DailyPictureGate featureFlags,
			VipAccountStorage premiumStatus, FocusManager focusDialogs, LanviTec lanviTec,
			BonusStateController renraLorManager, LevelUpRepository preloader,
			CollectEventController collectEvent, OffersSettings offerManager,
			SubscriptionsProvider subscriptionsSource, AchieveManager cacheCleaner,
			RandomboxScheduler randomboxScheduler, ZenvaRioManager shopNotifier,
			CampaignManager promoLoader, TutorialInteractor tutorialState,
			List<SelectableKind> availableModes,
			DailyTabPresenter childPresenter)
	{
		this.gameSettings = gameSettings;
		this.router = router;
		this.billing = billing;
		this.favoriteStore = favoriteStore;
		this.productCatalog = productCatalog;
		this.packageRepository = packageRepository;
		this.lanviTec = lanviTec;
		this.renraLorManager = renraLorManager;
		this.downloadManager = downloadManager;
		this.braneDorManager = braneDorManager;
		this.folderRepository = folderRepository;
		this.switchModeSource = switchModeSource;
		this.packageFactory = packageFactory;
		this.tutorial = tutorial;
		this.connectionState = connectionState;
		this.imageDownloader = imageDownloader;
		this.packageSaver = packageSaver;
		this.featureFlags = featureFlags;
		this.premiumStatus = premiumStatus;
		this.focusDialogs = focusDialogs;
		this.preloader = preloader;
		this.collectEvent = collectEvent;
		this.offerManager = offerManager;
		this.subscriptionsSource = subscriptionsSource;
		this.cacheCleaner = cacheCleaner;
		this.randomboxScheduler = randomboxScheduler;
		this.shopNotifier = shopNotifier;
		this.promoLoader = promoLoader;
		this.tutorialState = tutorialState;
		this.availableModes = availableModes;
		this.childPresenter = childPresenter;
	}

	@Override
	public void setLoading(boolean fullScreen)
	{
		// A new container is needed each time. detachView disposes the old one, and a disposed
		// CompositeDisposable would dispose at once anything added to it.
		compositeDisposable = new CompositeDisposable();

		// Runs checkPackagesAvailable on an io thread as a fire-and-forget Completable.
		compositeDisposable.add(
				Completable.create(this::resetTutorial)
					.subscribeOn(Schedulers.io())
					.subscribe());

		compositeDisposable.add(
				randomboxScheduler.observeTimer()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							this::updateRandomboxTimer));

		// The filter lets through only purchases whose SKU is a subscription id. Each one makes
		// onPurchaseChanged strip the subscribe and resource items from the root.
		compositeDisposable.add(
				billing.getPurchaseObservable()
					.filter(PackageSelectorPresenter::matchesPackageId)
					.subscribe(
							this::onPurchaseChanged));

		compositeDisposable.add(
				lanviTec.getStateObservable()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							this::onShopStateChanged));

		// observeShopTab reads the VIP flag when it is built here. The tab is then disabled only
		// for non-VIP users while the catalog has shop offers.
		compositeDisposable.add(
				observeShopTab()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							this::updateShopTab));

		compositeDisposable.add(
				braneDorManager.getTimerObservable()
					.subscribe(
							this::onBraneDorTimer));

		compositeDisposable.add(
				offerManager.getOfferTimerObservable()
					.subscribe(
							this::onBraneDorUpdated));

		// The feed tab is always hidden when the screen starts.
		view.updateFeedTab(false);

		compositeDisposable.add(
				renraLorManager.getBonusUpdates()
					.subscribe(
							this::updateRenraLorTab));

		router.clearScreen();

		subscribeImageDownloads();

		// Each sync signal from the market PurchaseManager singleton asks featureFlags to
		// auto-download the current month, on the main thread.
		compositeDisposable.add(
			com.rentania.mpuzzle.android.market.api.PurchaseManager.getInstance().getSyncSubject()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					featureFlags::autoDownloadCurrentMonth));

		// Each current-month download signal is checked on io by loadPromo. It is dropped unless
		// the month is available, and otherwise reaches onPromoIdChanged on the main thread.
		compositeDisposable.add(
				featureFlags.getCurrentMonthDownloadSubject()
						.observeOn(Schedulers.io())
						.flatMapMaybe(this::loadPromo)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								this::onPromoIdChanged));

		// Placed after the getBonusUpdates subscription above, so any update it triggers reaches
		// updateRenraLorTab.
		renraLorManager.notifyChanged();

		compositeDisposable.add(preloader
				.downloadNextLevelProduct()
				.subscribeOn(Schedulers.io())
				.subscribe());

		// The event state is refreshed and checked once here so an active event shows its button
		// at once. The state subject below handles later changes.
		collectEvent.update(false);
		if (collectEvent.isActive())
			showEventButton(true);
		compositeDisposable.add(
				collectEvent.getStateSubject()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::showEventButton)
		);

		// The fullScreen argument is passed unchanged to setNoAdsSynced.
		offerManager.setNoAdsSynced(fullScreen);

		// The tab changes only when a big offer is active at start-up. Otherwise it keeps its
		// current state.
		updateBraneDorTab2();

		compositeDisposable.add(shopNotifier.getWarningEvents()
				.subscribe(this::onRefreshRequested)
		);

		promoLoader.requestGiftProducts();

		subscribeModeSwitch();
	}

	@Override
	public void setRefreshing(boolean dialog)
	{
		// The dialog flag becomes the interactive gate used by requestRefresh and
		// onPromoIdChanged.
		interactive = dialog;
	}

	@Override
	public void onResume()
	{
		refreshPackages();
	}

	@Override
	public void onPackagesLoaded2()
	{
		// firstElement takes one bonus state and then completes, so each call handles a single
		// click and releases its subscription.
		compositeDisposable.add(
				renraLorManager.getBonusUpdates()
					.firstElement()
					.subscribe(this::onRenraLorClicked));
	}

	@Override
	public void detachView()
	{
		// The tutorial is hidden and the child presenter detached while the view is still
		// attached. After super.detachView the streams are disposed and the router is refreshed.
		hideTutorial();
		childPresenter.detachView();
		super.detachView();
		compositeDisposable.dispose();
		puzzleSolved = false;
		router.refreshView();
	}

	@Override
	public void openPackage(long packageId)
	{
		// packageId is matched against DataItem order values in currentFolder. The files are
		// removed on io, and then the item is removed from the list.
		DataItem dataItem = folderRepository.findPackageInFolder(currentFolder, packageId);
		deletePackage(dataItem);
	}

	@Override
	public void clearPackages()
	{
		// Does nothing when no download is running. Otherwise it takes a single LanviTec state and
		// uses it to reconcile the root with the running download.
		app.download.DownloadItem current = DownloadQueue.getCurrent();
		if (current == null)
			return;

		compositeDisposable.add(
				lanviTec.getStateObservable()
					.firstElement()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(state -> onDownloadedPackage(current, state)));
	}

	@Override
	public void hideBraneDor()
	{
		// A non-empty offers log means an offer has ended, so the cached kind is shown as ended.
		// Otherwise the active offer kind is read again and shown as running.
		if (!TextUtils.isEmpty(offerManager.getOffersLog()))
		{
			view.updateBraneDorTab(braneDor, OfferSystemState.SuperOfferEnded);
		}
		else
		{
			braneDor = braneDorManager.getActiveOfferType();
			view.updateBraneDorTab(braneDor, OfferSystemState.SuperOffer);
		}
	}

	@Override
	public void showBraneDor()
	{
		// When the log names an ended offer, that name overrides the cached kind for the dialog,
		// and the tab is reset with a null kind.
		ShopOffer.OfferKind offerKind = braneDor;
		String offer = offerManager.getOffersLog();
		if (!TextUtils.isEmpty(offer))
		{
			offerKind = ShopOffer.OfferKind.fromName(offer);
			router.showEntityDialog(offerKind, OfferSystemState.SuperOfferEnded);
			view.updateBraneDorTab(null, OfferSystemState.SuperOffer);
		}
		else
		{
			router.showEntityDialog(offerKind, offerManager.getCurrentOffer());
		}
	}

	@Override
	public void showPackageTitle(String id)
	{
		// id is a product code. The matching puzzle item is removed together with its
		// pending-download entry.
		PuzzleItem puzzleItem = folderRepository.findPuzzleByProductCode(currentFolder, id);
		onAssembledPackSelected(puzzleItem);
	}

	@Override
	public void showToast(Integer percent, String packageId)
	{
		// Codes with no DownloadItem in the folders are ignored. The progress is set on the item
		// itself.
		DownloadItem downloadItem = folderRepository.findProductByCode(packageId);
		if (downloadItem == null)
			return;
		downloadItem.setProgress(percent);
	}

	@Override
	public void hideProgress()
	{
		refreshPackages();
		// The scheduler reports milliseconds and the view gets whole seconds, for example 90500 ms
		// becomes 90, because toSeconds truncates.
		view.updateRandomboxTimer(TimeUnit.MILLISECONDS.toSeconds(randomboxScheduler.getTimeLeft()));
	}

	@Override
	public void attachView(PackageSelectorView view)
	{
		super.attachView(view);
		childPresenter.attachView(view);
	}

	@Override
	public PopupQueueState getPopupState()
	{
		return router.getCurrentScreen();
	}

	@Override
	public void setPackageNew(long packageId, boolean isNew)
	{
		// The child must be a DataItem whose order equals packageId. isNew chooses between opening
		// details and the delete dialog, and the images check picks puzzle details over package
		// details.
		DataItem dataItem = (DataItem) CollectionUtils.find(currentFolder.getChildren(), e -> isDataItemWithId(packageId, e));
		if (isNew)
		{
			String packageName = dataItem.getTitle();
			if (packageSaver.hasImages(dataItem.getData()))
				router.openPuzzleDetails(packageName, dataItem.getData().getOrder());
			else
				router.openPackageDetails(packageName, dataItem.getData().getOrder());
		}
		else
		{
			router.showPackageDeleteDialog(dataItem.getData().getOrder());
		}
	}

	@Override
	public void showTutorial()
	{
		view.changeVipVisibility(premiumStatus.isVip());
	}

	@Override
	public void showErrorMessage(String reason)
	{
		router.showErrorMessage(reason);
	}

	@Override
	public void hideError()
	{
		childPresenter.showTab(selectorMode);
	}

	@Override
	public void openPackageUrl(String packet)
	{
		showPackageProgress(packet, -1L);
	}

	@Override
	public void updatePackageItem(ListItem element)
	{
		// Clicks that arrive after the view detached are ignored.
		if (!hasView())
			return;

		// A directory is highlighted before dispatch. indexOf gives -1 when the element is not a
		// child of currentFolder.
		if (element.isDirectory())
		{
			int position = currentFolder.getChildren().indexOf(element);
			view.onElementSelected(position, true);
		}

		// Only the first matching type in this chain is handled. A subtype placed after one of its
		// supertypes would never be reached.
		if (element instanceof NewAlbumItem)
		{
			router.createAlbum();
		}
		else if (element instanceof SubscribeItem)
		{
			router.openMyCollection();
		}
		else if (element instanceof AppItem)
		{
			router.openLanviTec();
			AnalyticsManager.getInstance().buttonPressed("LanviTec", "MyCollection");
		}
		else if (element instanceof ResourceItem)
		{
			router.showAdsPackageDialog(((ResourceItem) element).getResource());
		}
		else if (element instanceof RankedPackElement)
		{
			RankedPackElement ranked = (RankedPackElement) element;
			router.showRequiredLevelupDialog(ranked.getTitle(), ranked.getPosition());
		}
		else if (element instanceof DataItem)
		{
			DataItem dataItem = (DataItem) element;
			// A DataItem opens its category with its deletable flag, and its package becomes the
			// selection saved in folderState.
			router.openSelectorForCategory(dataItem.getData(), dataItem.isDeletable());
			selectElement(dataItem);
		}
		else if (element instanceof StartedPackagesItem)
		{
			AnalyticsManager.getInstance().pageOpened("StartedPuzzles");
			// The started-puzzles entry opens the selector with no package. selectElement(null)
			// then stores it as the selection.
			router.openSelectorForCategory(null, false);
			selectElement(null);
		}
		else if (element instanceof PuzzleItem)
		{
			onRandomboxClicked((PuzzleItem) element);
		}
		else if (element instanceof Folder)
		{
			// Folders open through openPackageUrl, which passes -1 so that no package is scrolled
			// to.
			openPackageUrl(((Folder) element).getFolderId());
		}
		else if (element instanceof CategoryItem)
		{
			router.openPuzzleByIndex(((CategoryItem) element).getCategoryId(), null);
		}
	}

	@Override
	public void refreshPackages()
	{
		if (hasView())
		{
			// Draws the randombox tab from the scheduler's ready and enabled flags together with
			// the current tutorial mode.
			boolean randomboxAvailable = randomboxScheduler.isReady();
			boolean randomboxEnabled = randomboxScheduler.isEnabled();
			view.updateRandomboxTab(randomboxAvailable, randomboxEnabled, selectorMode);
		}
	}

	@Override
	public void markPackageSeen(long packageId)
	{
		DataItem listItem = folderRepository.findPackageInFolder(currentFolder, packageId);

		// The package must exist in currentFolder and must be a DownloadablePackage, or the cast
		// below fails. Its images are deleted on io, and then the view is notified.
		Objects.requireNonNull(listItem);
		ContentPackage contentPackage = listItem.getData();
		compositeDisposable.add(
			packageSaver.deleteImages((DownloadablePackage) contentPackage)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onImagesDeleted)
		);
	}

	@Override
	public void showPackageSource(long packageId, Puzzle puzzle)
	{
		// The database lookup runs on io. On the main thread the package is refreshed in the user
		// albums list and its puzzle is removed from the started list.
		compositeDisposable.add(
			Single.fromCallable(() -> findPackageById(packageId))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(contentPackage -> onPackageUnlocked(puzzle, contentPackage)));
	}

	@Override
	public void updateItemRange(int position, int count)
	{
		// Does nothing until a folder has been opened. The count argument is stored as the scroll
		// offset.
		if (folderState != null)
		{
			folderState.setScrollPosition(position);
			folderState.setScrollOffset(count);
		}
	}

	@Override
	public void showEmptyState()
	{
		router.showCollectEventDialog(PopupState.InProgress);
	}

	@Override
	public void showNoPackages()
	{
		router.refreshPackages();
	}

	public void requestRefresh()
	{
		// The toolbar follows puzzleSolved only while the root folder is shown, no unlock tutorial
		// is pending and the interactive flag is set.
		if (isInteractive())
		{
			router.setToolbarVisible(puzzleSolved);
		}
	}

	@Override
	public void showPackageBadge(long packageId)
	{
		// Uses the same order-based match as setPackageNew. It opens the puzzle by the package
		// order and title.
		DataItem item = (DataItem) CollectionUtils.find(currentFolder.getChildren(), e -> matchesDataItemId(packageId, e));
		router.openPuzzleByName(item.getData().getOrder(), item.getTitle());
	}

	@Override
	public void updatePackageState(String packet, boolean add)
	{
		// With add false the Maybe completes empty, which goes to onPackageNotFound and removes
		// the loading item. A hidden DownloadablePackage is filtered out and takes the same path.
		// RxJava 2 refuses a null from onSuccess, so a missing name goes to the error consumer.
		compositeDisposable.add(Maybe.<ContentPackage>create(emitter -> emitPackage(add, packet, emitter))
			.filter(PackageSelectorPresenter::isVisiblePackage)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				contentPackage -> onPackageLoaded(packet, contentPackage)
				, new FilteringErrorConsumer()
				, () -> onPackageNotFound(packet)
			));
	}

	@Override
	public void scrollToPackage(long order)
	{
		// In PACKAGE tutorial mode the selection is cleared, with 0 and index -1, rather than
		// moved. The folder settings are saved in both cases through showRewardedAd.
		if (selectorMode == SelectableKind.PACKAGE)
		{
			folderState.setSelectedPackageId(0L);
			view.onElementSelected(-1, false);
		}
		else
		{
			selectElementById(order);
		}
		showRewardedAd();
	}

	@Override
	public void hideKeyboard()
	{
		// Only records the flag. requestRefresh applies it later.
		puzzleSolved = true;
	}

	@Override
	public void onPuzzleSolveAnimationFinished()
	{
		interactive = true;
		requestRefresh();
	}

	@Override
	public void scrollToTop()
	{
		// Marks the unlock tutorial as seen before opening the assembled packs folder, so the
		// pending-unlock check in isInteractive no longer blocks.
		tutorial.markPackageUnlockSeen();
		openPackageUrl("AssembledPacksFolder");
	}

	@Override
	public void loadPackagesFromFile()
	{
		// Creates the user package directory, builds a package from it, saves it and wraps it in a
		// DataItem, all on io. The item is added to the user albums folder on the main thread.
		compositeDisposable.add(
				Single.<File>create(PackageSelectorPresenter::emitDefaultPacks)
						.map(this::loadPackageFromFile)
						.map(this::createPackageElement)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::onPackageAddedToAlbum));
	}

	@Override
	public void onGetGift(GiftData gift)
	{
		// A gift that carries package info is selected at once. Otherwise the presenter waits for
		// the gift's product to appear as a download item or as a package.
		if (gift.getPackageInfo() != null)
		{
			scrollToPackage(gift.getPackageInfo().getOrder());
		}
		else
		{
			// The old gift subscriptions are disposed so only the newest gift is matched. They
			// stay in compositeDisposable, where disposing them again has no effect.
			if (giftPackageSubscription != null)
				giftPackageSubscription.dispose();
			giftPackageSubscription = giftPackageSubject.subscribe(downloadItem -> onGiftPackageChanged(gift, downloadItem));
			compositeDisposable.add(giftPackageSubscription);
			if (giftPuzzleSubscription != null)
				giftPuzzleSubscription.dispose();
			giftPuzzleSubscription = giftPuzzleSubject.subscribe(contentPackage -> onGiftPuzzleChanged(gift, contentPackage));
			compositeDisposable.add(giftPuzzleSubscription);
		}
	}

	@Override
	public void showPackageItem(ListItem item)
	{
		// Delete mode is offered only for deletable items.
		if (item.isDeletable())
			switchToDeleteMode(currentFolder);
	}

	@Override
	public void hideAlert()
	{
		if (!hasView())
			return;

		// The current folder state is saved before a full reload, but only when a root folder
		// already exists.
		if (folderRepository.getRootFolder() != null)
			showRewardedAd();
		view.showIndicator();

		// Full reload on io: packages are initialised, refunds are applied, all packages are read,
		// and the root folder is built with the first LanviTec state. It then goes to
		// loadPackageSelector on the main thread.
		compositeDisposable.add(
			Single.<List<ContentPackage>>create(this::loadFromDatabase)
				.flatMap(this::loadRootFolderWithPackages)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::loadPackageSelector)
		);
	}

	@Override
	public void showLoadingIndicator()
	{
		router.goBack();
	}

	@Override
	public void showProgress()
	{

	}

	@Override
	public void showPackageProgress(String packageId, long packageOrder)
	{
		// A null id or a root id opens the root, and any other id is looked up as a folder. For an
		// unknown id the method returns with currentFolder set to null.
		currentFolder = packageId == null || PackageSelectorHelper2.Companion.isRootFolder(packageId) ?
				folderRepository.getRootFolder() : folderRepository.findFolderById(packageId);

		if (currentFolder == null)
		{
			return;
		}

		folderState = folderRepository.getFolderSettings(currentFolder.getFolderId());
		// The folder's saved scroll is moved to the package with this order if it is a child. It
		// is then clamped, for example a stored position 7 in a 5-item folder becomes 4.
		DataItem scroll = folderRepository.findPackageById(currentFolder, packageOrder);
		if (scroll != null)
			updateItemRange(currentFolder.getChildren().indexOf(scroll), 0);
		if (folderState.getScrollPosition() >= currentFolder.getChildren().size())
			updateItemRange(currentFolder.getChildren().size() - 1, 0);
		view.onFolderChanged(currentFolder, folderState, premiumStatus.isVip());
		startCompletedPackTutorial();
	}

	@Override
	public void updatePackageProgress(long packageId)
	{
		setPackageNew(packageId, true);
	}

	@Override
	public void onRename(ContentPackage contentPackage, String newName)
	{
		// The name changes in memory at once and is saved on io.
		contentPackage.setName(newName);
		compositeDisposable.add(Completable.create(emitter -> savePackage(contentPackage, emitter))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe());
	}

	@Override
	public void cancelPackageDownload(long packageId)
	{
		// Matches a PuzzleItem by puzzle id, not by package order, and asks the router to confirm
		// cancelling that product's download.
		PuzzleItem puzzleItem = (PuzzleItem) CollectionUtils.find(currentFolder.getChildren(), e -> isPuzzleItemWithId(packageId, e));
		router.showCancelDownloadDialog(puzzleItem.getPuzzle().getCode());
	}

	@Override
	public void showPackageList()
	{
		openPackageUrl("RootFolder");
	}

	@Override
	public void showEmptyView()
	{
		// Acts only while the menu tutorial is pending. It drops the tutorial mode, hides the
		// overlay, redraws the randombox tab, lets the child show its default tab and applies the
		// snow setting.
		if (tutorialState.isMenuTutorialPending())
		{
			selectorMode = null;
			hideTutorial();
			refreshPackages();
			hideError();
			updateSnowState();
		}
	}

	@Override
	public void showAlert()
	{
		router.openMainMenu();
	}

	@Override
	public void navigateToShop()
	{
		if (tutorialState.isTutorialActive())
		{
			// Turns off the packages tutorial and shows the puzzle-selector tutorial instead.
			tutorialState.setPackagesTutorialEnabled(false);
			view.showTutorialPuzzleSelector();
		}
	}

	@Override
	public void setFilter(Puzzle selectedPuzzle)
	{
		// When the removal leaves nothing selected, the first selectable element from index 0
		// onward is chosen.
		removeStartedPuzzle(selectedPuzzle);

		if (getSelectedElement() == null)
		{
			selectElementAt(0);
		}
	}

	@Override
	public void removeStartedPuzzle(Puzzle puzzle)
	{
		// The started item is removed from the root once its last puzzle is gone. The root is
		// redrawn only when it is the folder on screen.
		StartedPackagesItem startedItem = folderRepository.findStartedPackagesItem();
		if (startedItem != null && startedItem.getPackages().contains(puzzle))
		{
			startedItem.removePackage(puzzle);
			if (startedItem.getPackages().isEmpty())
				folderRepository.removeFromRoot(startedItem);
			refreshFolder();
		}
	}

	@Override
	public void onRandomboxTabClicked()
	{
		router.openRandombox();
	}

	@Override
	public void onFocusClose()
	{
		tutorial.markPackageUnlockSeen();
	}

	@Override
	public void showRewardedAd()
	{
		// Saves the folder settings, the same state that scrollToPackage and hideAlert persist.
		folderRepository.saveFolderSettings();
	}

	@Override
	public void showPopupInQueue(int popupId, DialogParams params)
	{
		router.showPopupInQueue(popupId, params);
	}

	/**
	 * An exception thrown by the save skips onComplete and becomes the Completable's error.
	 */
	private void savePackage(ContentPackage contentPackage, CompletableEmitter completableEmitter) throws Exception
	{
		packageRepository.savePackage(contentPackage);

		completableEmitter.onComplete();
	}

	private void resetTutorial(CompletableEmitter completableEmitter) throws Exception
	{
		tutorial.checkPackagesAvailable();
		completableEmitter.onComplete();
	}

	private void updateSnowState()
	{
		// Snow is shown only when the feature is available and the snow setting is on.
		view.setSnowEnabled(FeatureFlags.isFeatureAvailable() && GamePreferences.getInstance().isSettingsSnow());
	}

	private void onRefreshRequested(ZenvaRioWarning warning) throws Exception
	{
		refreshPackages();
	}

	private void startCompletedPackTutorial()
	{
		// When the view reports the focus target, it is published and the all-solved message is
		// shown as well.
		if (tutorial.isPackageUnlockPending())
			focusCompletedPackTutorial(currentFolder, this::showFocusAndRefresh);
	}

	private void showPendingTutorial()
	{
		// Same check as startCompletedPackTutorial, but it only publishes the focus target.
		// refreshElements uses it after each full redraw.
		if (tutorial.isPackageUnlockPending())
			focusCompletedPackTutorial(currentFolder, this::showFocus);
	}

	/**
	 * The discount offer for non-payers is the current offer; the daily tab shimmers while it is.
	 */
	public boolean isDiscountOfferActive()
	{
		return offerManager.getCurrentOffer() == OfferSystemState.NonPayedDiscount;
	}

	private static boolean isPromoAppInstalled(LanviTecModel state)
	{
		// Reads the promo app's bundle id from the model and asks the device whether that app is
		// installed.
		return DeviceUtils.isAppInstalled(ResourceUtils.getInstance().getContext(), state.mBundleId);
	}

	private boolean canSubscribe(LanviTecModel state)
	{
		// A promo item can be added only when LanviTec is enabled and the state exists and marks
		// the promo as visible.
		return lanviTec.isEnabled() && state != null && state.isPromoVisible();
	}

	/**
	 * Runs after the view finished loading the packages. A tutorial mode shows its tutorial, and
	 * otherwise snow is applied. It then opens the connection stream and loads the subscription
	 * state.
	 */
	private void onPackagesLoaded3(SelectableKind selectableKind)
	{
		view.showContent();

		if (selectableKind != null)
			showTutorialForMode(selectableKind);
		else
			updateSnowState();

		refreshPackages();
		subscribeOfflineState();
		loadPurchases();
	}

	private void scrollToPackage(ContentPackage contentPackage)
	{
		// Opens the package's category and selects it by order. It scrolls only when the package
		// is a child of currentFolder.
		router.openSelectorForCategory(contentPackage, false);
		scrollToPackage(contentPackage.getOrder());
		DataItem dataItem = folderRepository.findPackageById(currentFolder, contentPackage.getOrder());
		if (dataItem != null)
			view.scrollToElement(dataItem);
	}

	private ContentPackage loadPackageFromFile(File file) throws Exception
	{
		// The created package is saved before it is returned, so the following map step gets a
		// stored package.
		DownloadablePackage contentPackage = PackageFactory.createUserPackage(file);
		packageRepository.savePackage(contentPackage);
		return contentPackage;
	}

	private Single<Boolean> observeShopTab()
	{
		// Single.just reads isVip when this method is called, not when the stream is subscribed.
		return Single.just(VipAccountStorage.getInstance().isVip())
				.map(this::isShopEmpty);
	}

	private static void emitDefaultPacks(SingleEmitter<File> singleEmitter) throws Exception
	{
		// Emits the user package directory. An exception while creating it becomes the Single's
		// error.
		singleEmitter.onSuccess(PackageFiles.createUserPackageDir());
	}

	private DataItem createPackageElement(ContentPackage contentPackage) throws Exception
	{
		return packageFactory.createPackItem(contentPackage, this);
	}

	private void clearCache(CompletableEmitter completableEmitter) throws Exception
	{
		cacheCleaner.clean();
		completableEmitter.onComplete();
	}

	private void onConnectionChanged(Boolean isConnected) throws Exception
	{
		// The randombox opens by itself only when it is enabled, not yet shown, the user is not
		// VIP and the stream emits true. Every other case refreshes the toolbar.
		if (randomboxScheduler.isEnabled()
				&& !gameSettings.isRandomBoxShown()
				&& !premiumStatus.isVip()
				&& isConnected)
		{
			router.openRandombox();
		}
		else
			requestRefresh();
	}

	private void selectElement(ListItem listItem)
	{
		// Anything other than a DataItem, including null, selects no package and is not deletable.
		ContentPackage contentPackage = null;
		boolean allow = false;
		if (listItem instanceof DataItem)
		{
			DataItem dataItem = (DataItem) listItem;
			contentPackage = dataItem.getData();
			allow = dataItem.isDeletable();
		}
		notifyPackageMoved(contentPackage, allow);
	}

	private void notifyPackageMoved(ContentPackage contentPackage, boolean allow)
	{
		// The view is told about the move before the selection id is stored.
		view.onPackageMoved(contentPackage, allow);

		// -2 stands for the started packages item
		long packageId = contentPackage != null ? contentPackage.getOrder() : -2L;
		folderState.setSelectedPackageId(packageId);
	}

	private void onPackageNotFound(String packageId) throws Exception
	{
		// A missing package is handled as an update with a null package, which only clears the
		// loading item and redraws.
		onPackageUpdated(packageId, null);
	}

	private void onPackageDeleted(DataItem dataItem) throws Exception
	{
		removePackage(dataItem);
	}

	private void onPackageLoaded(String packageId, ContentPackage contentPackage) throws Exception
	{
		onPackageUpdated(packageId, contentPackage);
	}

	private boolean isUserAlbumsFolder()
	{
		return currentFolder != null && currentFolder.getFolderId().equals("UserAlbumsFolder");
	}

	private void selectElementAt(int position)
	{
		// findSelectableIndex decides which index near position can take focus. A negative result
		// is still sent to the view, which clears the highlight without changing the stored
		// selection.
		int selectedIndex = currentFolder.findSelectableIndex(position);
		if (selectedIndex >= 0)
		{
			view.onElementSelected(selectedIndex, false);
			ListItem element = currentFolder.getChildren().get(selectedIndex);
			if (element instanceof DataItem)
				selectElement(element);
			else if (element instanceof StartedPackagesItem)
			{
				selectElement(null);
			}
		}
		else
		{
			view.onElementSelected(selectedIndex, false);
		}
	}

	private void removePackage(DataItem dataItem)
	{
		// Counted before removal, so a drop of more than one item shows that other items left with
		// it.
		int itemCount = currentFolder.getChildren().size();

		int position = currentFolder.getChildren().indexOf(dataItem);

		Set<ListItem> changedElements = folderRepository.removeFromFolder(dataItem, currentFolder);

		ContentPackage contentPackage = dataItem.getData();
		view.onPackageDeleted(contentPackage);

		boolean selectDefault = false;

		// When the deleted package was the selection, a neighbour is chosen later instead of the
		// old index being restored.
		if (contentPackage.getOrder() == folderState.getSelectedPackageId())
			selectDefault = true;

		StartedPackagesItem startedItem = folderRepository.findStartedPackagesItem();
		// The removed package's puzzles are taken out of the started item. If that empties it
		// while it was the selection (-2), a neighbour is chosen.
		if (startedItem != null)
		{
			startedItem.removePackagesOf(contentPackage);
			if (startedItem.getPackages().isEmpty())
			{
				folderRepository.removeFromRoot(startedItem);
				if (folderState.getSelectedPackageId() == -2L)
					selectDefault = true;
			}
		}

		// When the assembled folder has no packages left, it is removed from the root and the view
		// returns to the root list in normal mode.
		if (isAssembledFolder())
		{
			if (!folderRepository.hasPackages(currentFolder))
			{
				folderRepository.removeFromRoot(currentFolder);
				showPackageList();
				view.switchMode(ActionMode.NORMAL);
				return;
			}
			// The assembled folder is padded with placeholders up to the factory's count, for
			// example a count of 6 with 4 children adds 2.
			int countChanged = packageFactory.getFolderIndex() - currentFolder.getChildren().size();
			if (countChanged > 0)
				currentFolder.getChildren().addAll(packageFactory.createPlaceholders(countChanged));
		}

		if (!folderRepository.isFolderBlank(currentFolder))
			view.switchMode(ActionMode.NORMAL);

		// The assembled folder and any removal of more than one item need a full redraw, for
		// example 10 children dropping to 8. A single removal is animated instead, with the
		// changed neighbours updated.
		if (isAssembledFolder())
			refreshElements(true);
		else if (itemCount - currentFolder.getChildren().size() > 1)
		{
			refreshElements(true);
			// Steps back one slot so that the neighbour chosen below lies before the gap.
			position--;
		}
		else
		{
			view.onElementDeleted(position);

			if (changedElements != null)
			{
				for (ListItem item : changedElements)
				view.onElementChanged(item);
			}
		}

		// A removed selection moves to the nearest selectable item around position. Otherwise the
		// stored selection is highlighted again at its new index.
		if (selectDefault)
			selectElementAt(position);
		else
			selectDefaultElement();
	}

	private void selectDefaultElement()
	{
		int selectedPosition = getSelectedIndex();
		view.onElementSelected(selectedPosition, false);
		// The started item keeps -2 as the selection through selectElement(null).
		if (getSelectedElement() instanceof StartedPackagesItem)
			selectElement(null);
	}

	private void selectElementById(long packageId)
	{
		ListItem listItem;
		// A positive id looks up that package. Zero or a negative id keeps the current selection,
		// and when both give nothing the first selectable element is used.
		if (packageId > 0)
			listItem = folderRepository.findPackageById(currentFolder, packageId);
		else
			listItem = getSelectedElement();

		if (listItem == null)
			listItem = folderRepository.findFirstSelectableElement(currentFolder);

		if (listItem != null)
		{
			int selectedIndex = currentFolder.getChildren().indexOf(listItem);
			ContentPackage contentPackage = null;
			if (listItem instanceof DataItem)
				contentPackage = ((DataItem) listItem).getData();
			// Started puzzles and other non-package items are stored as -2, packages by order.
			folderState.setSelectedPackageId(contentPackage != null ? contentPackage.getOrder() : -2L);
			view.onElementSelected(selectedIndex, false);
			selectElement(listItem);
		}
		else
		{
			// No selectable element at all, so the selection is cleared.
			folderState.setSelectedPackageId(0L);
			view.onElementSelected(-1, false);
		}
	}

	private void onPackageAddedToAlbum(DataItem dataItem) throws Exception
	{
		Folder targetFolder;
		// The new album always goes into the user albums folder if it exists. The view is told
		// only when that folder is the one on screen.
		if (isUserAlbumsFolder())
			targetFolder = currentFolder;
		else
			targetFolder = folderRepository.findFolderById("UserAlbumsFolder");

		if (targetFolder != null)
		{
			int position = folderRepository.addToFolder(dataItem, targetFolder);
			if (isUserAlbumsFolder())
			{
				view.onPackageAdded(dataItem.getData());
				view.onElementAdded(position, true);
				view.onElementSelected(position, false);
				selectElement(dataItem);
			}
		}
	}

	private void onPackageUnlocked(Puzzle puzzle, ContentPackage contentPackage) throws Exception
	{
		if (isUserAlbumsFolder())
		{
			// Only the user albums list shows package info that needs refreshing here.
			ListItem item = folderRepository.updatePackageInfo(currentFolder.getChildren(), contentPackage);
			if (item != null)
				view.onElementChanged(item);
		}

		removeStartedPuzzle(puzzle);
	}

	private void removeEmptyPacks()
	{
		Folder unlocked = folderRepository.getRootFolder();
		if (unlocked != null)
		{
			// The size before removal shows whether any subscribe or resource item was actually
			// dropped, so the root is redrawn only when one was.
			int oldCount = unlocked.getChildren().size();
			folderRepository.removeSubscribeItems();
			folderRepository.removeResourceItems();
			if (unlocked.getChildren().size() < oldCount)
				refreshFolder();
		}
	}

	private void switchToDeleteMode(Folder folder)
	{
		// Delete mode is entered only when isFolderBlank returns true.
		if (folderRepository.isFolderBlank(folder))
			view.switchMode(ActionMode.DELETE);
	}

	private void onGiftPackageChanged(GiftData giftData, DownloadItem packageItem) throws Exception
	{
		// The gift matches when its product code equals the download's product code.
		if (giftData.getProduct().getCode().equals(packageItem.getDownload().getProduct().getCode()))
		{
			view.scrollToElement(packageItem);
		}
	}

	private void onGiftPuzzleChanged(GiftData giftData, ContentPackage contentPackage) throws Exception
	{
		if (giftData.getProduct().getCode().equals(contentPackage.getCode()))
		{
			scrollToPackage(contentPackage);
		}
	}

	private void showFocus(FocusTarget target)
	{
		// Publishing to the focus subject lets the focus dialogs show the tutorial highlight.
		focusDialogs.getFocusTargets().onNext(target);
	}

	private void showFocusAndRefresh(FocusTarget target)
	{
		showFocus(target);
		router.showAllSolvedMessage();
	}

	private void onImageStatusChanged(DownloadImagesPack pack) throws Exception
	{
		// States other than IN_ORDER and FINISHED are ignored.
		DownloadState state = pack.getDownloadState();
		if (state == DownloadState.IN_ORDER)
		{
			// Every element that applyStrategy returns is redrawn.
			for (ListItem pkg : currentFolder.applyStrategy())
				view.onElementChanged(pkg);
		}
		else if (state == DownloadState.FINISHED)
		{
			DataItem update = folderRepository.findPackageInFolder(currentFolder, pack.getPackageId());
			if (update != null)
			{
				// A finished pack is merged into its package before the row is redrawn. The
				// strategy elements are then redrawn as in the IN_ORDER case.
				ImagesPackMerger.mergeFinishedPack(update.getData(), pack);
				view.onElementChanged(update);
			}
			for (ListItem pkg : currentFolder.applyStrategy())
				view.onElementChanged(pkg);
		}
	}

	private void onBraneDorUpdated(kotlin.Pair<?, ?> state) throws Exception
	{
		// The pair holds the offer state and its finish time. A finish time of 0 means no offer,
		// so the tab is cleared.
		OfferSystemState offerState = (OfferSystemState) state.getFirst();
		Long finishDate = (Long) state.getSecond();

		if (finishDate == 0)
			offerState = OfferSystemState.None;

		view.updateBraneDorTab(null, offerState);
		view.updateBraneDorTimer(finishDate);
	}

	private void subscribeModeSwitch()
	{
		// Only the DELETE mode is handled, by onSwitchMode.
		compositeDisposable.add(switchModeSource.getDeletionSubject()
				.subscribe(this::onSwitchMode));
	}

	private void loadPackageSelector(Pair<RootFolder, List<ContentPackage>> selectPair)
	{
		// Success from the mode Maybe shows the packages with a tutorial mode, and an empty result
		// shows them without one. The cache is cleaned at the same time, not after the packages
		// are shown.
		compositeDisposable.add(getModeObservable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(selectableKind -> showPackagesWithMode(selectPair, selectableKind),
						new FilteringErrorConsumer(),
						() -> showPackagesWithoutMode(selectPair)));

		clearCacheAsync();
	}

	private void showPackagesWithMode(Pair<RootFolder, List<ContentPackage>> selectPair,
			SelectableKind selectableKind) throws Exception
	{
		showPackages(selectPair.getFirst(), selectPair.getSecond(), selectableKind);
	}

	private void showPackagesWithoutMode(Pair<RootFolder, List<ContentPackage>> selectPair) throws Exception
	{
		showPackages(selectPair.getFirst(), selectPair.getSecond(), null);
	}

	private void refreshElements(boolean allow)
	{
		// Replaces the whole list and then shows the unlock focus if it is still pending.
		view.onElementsChanged(currentFolder.getChildren(), allow);
		showPendingTutorial();
	}

	private void clearCacheAsync()
	{
		// Runs the achievement clean-up on io without waiting for the result.
		compositeDisposable.add(Completable.create(emitter ->
				clearCache(emitter))
				.subscribeOn(Schedulers.io())
				.subscribe());
	}

	private void onBraneDorTimer(Long timer) throws Exception
	{
		// Timer ticks are ignored while a big offer owns the tab.
		if (offerManager.isBigOfferActive())
			return;

		// At zero the tab shows the offer as ended and a dismiss listener is added, which clears
		// the tab once the offer becomes available. Each time the timer reaches zero, one more
		// listener is added.
		if (timer == 0)
		{
			view.updateBraneDorTab(braneDor, OfferSystemState.SuperOfferEnded);
			subscribeBraneDor();
			braneDor = null;
			return;
		}

		// The kind is read again after the zero tick cleared it.
		if (braneDor == null)
			braneDor = braneDorManager.getActiveOfferType();

		view.updateBraneDorTab(braneDor, OfferSystemState.SuperOffer);
		view.updateBraneDorTimer(timer);
	}

	private void onShopStateChanged(LanviTecModel state) throws Exception
	{
		// Nothing changes before the root exists or while LanviTec is disabled.
		if (folderRepository.getRootFolder() != null && lanviTec.isEnabled())
		{
			AppItem appItem = folderRepository.findAppItem();
			// A promo that is neither installed nor active updates the existing AppItem, or adds
			// one when it may be shown. Otherwise the AppItem is removed.
			if (!isPromoAppInstalled(state) && !state.isPromoActive())
			{
				if (appItem != null)
					appItem.setApp(state);
				else if (canSubscribe(state))
				{
					AppItem newItem = packageFactory.createPromoItem(state);
					folderRepository.addToRoot(newItem);
				}
				refreshFolder();
				return;
			}
			folderRepository.removeFromRoot(appItem);
			refreshFolder();
		}
	}

	private static boolean matchesPackageId(Purchase purchase) throws Exception
	{
		// Keeps only purchases whose SKU is a subscription product.
		return ProductIds.isSubscriptionId(purchase.getSku());
	}

	private void onPurchaseChanged(Purchase purchase) throws Exception
	{
		removeEmptyPacks();
	}

	private ListItem getSelectedElement()
	{
		// -2 selects the started item, and any other id looks up a package in currentFolder by
		// order, which may give null.
		return (folderState.getSelectedPackageId() == -2L ?
				folderRepository.findStartedPackagesItem() : folderRepository.findPackageById(currentFolder, folderState.getSelectedPackageId()));
	}

	private int getSelectedIndex()
	{
		// Gives -1 when the selection is not a child of currentFolder.
		return currentFolder.getChildren().indexOf(getSelectedElement());
	}

	private void updateRandomboxTimer(Long milliseconds) throws Exception
	{
		view.updateRandomboxTimer(milliseconds);
	}

	private void showEventButton(boolean show)
	{
		if (show)
		{
			// Passes the skin's three home-button images and the event's remaining time.
			view.displayEventButton(collectEvent.getSkin().getHomebuttonNormal(), collectEvent.getSkin().getHomebuttonPointerover(), collectEvent.getSkin().getHomebuttonPressed(), collectEvent.getRemainingTime());
		}
		else
		{
			view.hideEventButton();
			// When the button hides because the event has finished, the end dialog is shown.
			if (collectEvent.isFinished())
				router.showCollectEventDialog(PopupState.End);
		}
	}

	/**
	 * Runs on io inside loadFromDatabase, before all packages are read. Coin product ids name a
	 * single package, and set ids expand to every product in their bundle.
	 */
	private void restorePurchases()
	{
		List<String> restorable = gameSettings.getRefundPrefs();
		if (restorable == null || restorable.isEmpty())
			return;

		List<ContentPackage> packages = new ArrayList<>();
		for (String purchasedId : restorable)
		{
			if (ProductIds.isCoinProductId(purchasedId))
				packages.add(packageRepository.getPackageByName(purchasedId));
			else if (ProductIds.isSetId(purchasedId))
			{
				packages.addAll(getPackagesForEntity(purchasedId));
			}
		}

		// Removes every null left by ids with no stored package.
		packages.removeAll(Collections.singleton(null));

		for (ContentPackage contentPackage : packages)
		{
			PuzzleFileUtils.deletePackFiles(contentPackage);
		}

		// Applied refunds move to the performed list so they are not handled again on the next
		// load.
		gameSettings.movePendingRefundsToPerformed();
	}

	private boolean isAssembledFolder()
	{
		return currentFolder != null && currentFolder.getFolderId().equals("AssembledPacksFolder");
	}

	private void onPromoIdChanged(String promoId)
	{
		// Promo pages open only while the root folder is interactive.
		if (isInteractive())
			router.openWebView(promoId);
	}

	private MaybeSource<String> loadPromo(String promoId) throws Exception
	{
		return Maybe.<String>create(emitter -> emitPromoIfAvailable(promoId, emitter));
	}

	private void emitPromoIfAvailable(String promoId, MaybeEmitter<String> emitter) throws Exception
	{
		// The promo id passes through only when the current month is available. Otherwise the
		// Maybe completes empty and nothing opens.
		if (featureFlags.isCurrentMonthAvailable())
			emitter.onSuccess(promoId);
		else
			emitter.onComplete();
	}

	private SelectableKind getSelectorMode(Boolean solved) throws Exception
	{
		// Only a true argument can pick a mode. An active tutorial gives PACKAGE before a pending
		// menu tutorial gives PUZZLE, and a null result makes Maybe.fromCallable complete empty.
		if (solved)
		{
			if (tutorialState.isTutorialActive())
				return SelectableKind.PACKAGE;
			if (tutorialState.isMenuTutorialPending())
				return SelectableKind.PUZZLE;
		}
		return null;
	}

	private boolean isInteractive()
	{
		// All three must hold: the root is on screen, no unlock tutorial is pending, and the
		// interactive flag is set.
		return isPackFolder() && !tutorial.isPackageUnlockPending() && interactive;
	}

	private Single<RootFolder> loadPackageSelection(List<ContentPackage> packages)
	{
		// firstOrError fails when the LanviTec state stream completes without a value, and the
		// whole reload then fails.
		return lanviTec.getStateObservable().firstOrError()
				.map(state -> createPackageSelection(packages, state))
				.map(elements -> createRootFolder(elements));
	}

	private SingleSource<Pair<RootFolder, List<ContentPackage>>> loadRootFolderWithPackages(List<ContentPackage> packages) throws Exception
	{
		// Pairs the built root folder with the same package list, because the view loads the list
		// and the folder separately.
		return Single.zip(loadPackageSelection(packages), Single.just(packages), Pair::new);
	}

	private void subscribeBraneDor()
	{
		compositeDisposable.add(
				braneDorManager.getDismissObservable()
					.subscribe(this::onOfferAvailable));
	}

	private void subscribeImageDownloads()
	{
		// Image pack progress is handled on the main thread because it redraws rows.
		compositeDisposable.add(imageDownloader.getDownloadPacks()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onImageStatusChanged));
	}

	private boolean isPackFolder()
	{
		// True only for the root folder. Most redraws in this class are limited to it.
		return currentFolder != null && PackageSelectorHelper2.Companion.isRootFolder(currentFolder.getFolderId());
	}

	private Product getCurrentEntity()
	{
		// Only the first key of the pending entries is used. Which key comes first depends on the
		// map's iteration order.
		Map<String, String> savedEntities = favoriteStore.getEntries();
		if (savedEntities.isEmpty())
			return null;

		String productCode = savedEntities.keySet().iterator().next();
		return productCatalog.findProduct(productCode);
	}

	private void loadCurrentEntity()
	{
		// Skipped when a puzzle item is already in the root.
		if (folderRepository.findFirstPuzzleInRoot() != null)
			return;

		compositeDisposable.add(Maybe.<Product>create(this::emitPendingProduct)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onPendingProductLoaded));
	}

	private void emitPendingProduct(MaybeEmitter<Product> emitter) throws Exception
	{
		Product product = getCurrentEntity();
		if (product != null)
			emitter.onSuccess(product);
		else
			emitter.onComplete();
	}

	private void onPendingProductLoaded(Product product) throws Exception
	{
		// Products that are not yet available get a puzzle item in the root. The root is redrawn
		// either way.
		if (!downloadManager.isAvailable(product.getCode()))
		{
			PuzzleItem puzzleItem = packageFactory.createProductItem(product);
			folderRepository.addToRoot(puzzleItem);
		}
		refreshFolder();
	}

	private void onRandomboxClicked(PuzzleItem item)
	{
		// Offline clicks only show a message.
		if (!DeviceUtils.isOnline())
		{
			router.showNoInternetMessage();
			return;
		}
		// With an idle download queue, every pending purchase is restored and the item stays.
		if (DownloadQueue.isIdle())
		{
			saveTrackingParams();
			return;
		}
		// Otherwise a product that is not available is restored, and the item is removed in both
		// cases.
		if (!downloadManager.isAvailable(item.getPuzzle().getCode()))
			saveTrackingParams();
		folderRepository.removeFromRoot(item);
		refreshFolder();
	}

	private void saveTrackingParams()
	{
		Map<String, String> currentEntities = favoriteStore.getEntries();
		for (String packageId : currentEntities.keySet())
		{
			// Every pending entry is restored, passing its key and its stored value.
			downloadManager.restorePurchase(billing, packageId, currentEntities.get(packageId));
		}
	}

	private void onRenraLorClicked(BonusItemState state) throws Exception
	{
		// The bonus state is announced again before the click is reported to analytics.
		renraLorManager.notifyChanged();
		router.sendAnalytics(state);
	}

	private void loadFromDatabase(SingleEmitter<List<ContentPackage>> emitter) throws Exception
	{
		// Packages are initialised and pending refunds are applied before the list is read, so
		// deleted refund files match the list.
		PackagesLoader.getInstance().initPackages();
		restorePurchases();
		emitter.onSuccess(packageRepository.getAllPackages());
	}

	private void updateRenraLorTab(BonusItemState state) throws Exception
	{
		// The tab shows the bonus applied to the state and its availability. A bonus that is ready
		// also opens the package selector.
		view.updateRenraLorTab(renraLorManager.applyBonus(state), state.isAvailable());
		if (renraLorManager.isBonusReady())
			router.openPackageSelector();
	}

	private void updateBraneDorTab2()
	{
		if (offerManager.isBigOfferActive())
		{
			// The tab shows the big offer's own state with no offer kind.
			view.updateBraneDorTab(null, offerManager.getBigOfferState());
		}
	}

	private void subscribeOfflineState()
	{
		// Every emission goes to onConnectionChanged. The stream is opened anew each time
		// onPackagesLoaded3 runs.
		compositeDisposable.add(
			connectionState.observeAdPopupsEnabled()
				.subscribe(this::onConnectionChanged)
		);
	}

	private void onAssembledPackSelected(PuzzleItem puzzleItem)
	{
		// The puzzle's pending-download entry is removed along with its item.
		folderRepository.removeFromFolder(puzzleItem, currentFolder);
		favoriteStore.removeEntry(puzzleItem.getPuzzle().getCode());
		refreshFolder();

		if (!folderRepository.isFolderBlank(currentFolder))
			view.switchMode(ActionMode.NORMAL);
	}

	private void refreshFolder()
	{
		// Folders other than the root are not redrawn here.
		if (isPackFolder())
			refreshElements(false);
	}

	private void onImagesDeleted() throws Exception
	{
		view.onImagesDeleted();
	}

	private void onOfferAvailable(Boolean available) throws Exception
	{
		if (available)
			view.updateBraneDorTab(null, OfferSystemState.None);
	}

	private Maybe<SelectableKind> getModeObservable()
	{
		// The Maybe is empty when no mode is chosen or the chosen mode is not in availableModes.
		return tutorialState.hasNoCompletedPuzzlesObservable()
				.flatMapMaybe(this::resolveSelectorMode)
				.filter(this::isModeAvailable);
	}

	private MaybeSource<SelectableKind> resolveSelectorMode(Boolean solved) throws Exception
	{
		return Maybe.fromCallable(() -> getSelectorMode(solved));
	}

	private boolean isModeAvailable(SelectableKind mode) throws Exception
	{
		return availableModes.contains(mode);
	}

	private void showPackages(RootFolder rootFolder, List<ContentPackage> orderPack, @Nullable SelectableKind selectableKind)
	{
		// The tutorial is prepared before the view loads, so it is ready when onPackagesLoaded3
		// shows it.
		if (selectableKind != null)
			view.prepareTutorial();

		selectorMode = selectableKind;
		// The root is stored before the view callback, because that callback and later handlers
		// search it.
		folderRepository.setRootFolder(rootFolder);

		view.onPackagesLoaded(orderPack, () -> onPackagesLoaded3(selectableKind));
	}

	private void hideTutorial()
	{
		view.hideTutorial();
	}

	private void updateShopTab(Boolean disabled) throws Exception
	{
		if (hasView())
			view.updateShopTab(disabled);
	}

	private Boolean isShopEmpty(Boolean isVisible) throws Exception
	{
		// True, which disables the tab, only for non-VIP users while the catalog has shop offers.
		return !isVisible && !productCatalog.getShopOffers().isEmpty();
	}

	private void showTutorialForMode(SelectableKind selectableKind)
	{
		switch (selectableKind)
		{
			case PACKAGE:
				view.showTutorialPackageSelector();
				// Only the package tutorial is logged.
				tutorialState.logChoosePack();
				break;
			case PUZZLE:
				view.showTutorialPuzzleSelector();
				break;
			default:
				break;
		}
	}

	private void loadPurchases()
	{
		// Loads the subscription details and the purchase list together. The error consumer is
		// given the two request exception classes.
		compositeDisposable.add(Single.zip(subscriptionsSource.loadSubscriptions(), billing.queryPurchases(), Pair::new)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.compose(new BreadcrumbMaybeTransformer<>())
				.subscribe(this::onPurchasesLoaded,
					new FilteringErrorConsumer(
						Arrays.<Class<? extends Throwable>>asList(new Class[]{SubscriptionsRequestException.class, QueryPurchaseHistoryException.class}))));
	}

	private void onPurchasesLoaded(Pair<Map<String, ProductDetails>, List<PurchaseHistoryItem>> data) throws Exception
	{
		// Without details for the monthly subscription, the subscribe item is left as it is.
		ProductDetails subscriptionDetails = data.getFirst().get(ProductIds.getSubscriptionMonthlyId());
		if (subscriptionDetails == null)
			return;

		// The item shows as subscribed when an active subscription exists, meaning the user cannot
		// subscribe.
		boolean canSubscribe = BillingUtils.hasNoActiveSubscription(subscriptionDetails, data.getSecond());

		SubscribeItem subscribeItem = folderRepository.findSubscribeItem();
		if (subscribeItem != null)
		{
			subscribeItem.setSubscribed(!canSubscribe);
			refreshFolder();
		}
	}

	private void onSwitchMode(ActionMode mode) throws Exception
	{
		if (mode == ActionMode.DELETE)
		{
			switchToDeleteMode(currentFolder);
		}
	}

	private List<ContentPackage> getPackagesForEntity(String bundleId)
	{
		// An id with no stored package adds null. restorePurchases strips those.
		List<ContentPackage> packageList = new ArrayList<>();
		ProductBundle bundle = productCatalog.findBundle(bundleId);
		if (bundle != null && bundle.getProducts() != null)
		{
			for (String productId : bundle.getProducts())
				packageList.add(packageRepository.getPackageByName(productId));
		}
		return packageList;
	}

	private ContentPackage findPackageById(long packageId) throws Exception
	{
		return packageRepository.getPackageById(packageId);
	}

	private void emitPackage(boolean add, String packageCode, MaybeEmitter<ContentPackage> emitter) throws Exception
	{
		// With add false the Maybe completes empty rather than loading.
		if (add)
			emitter.onSuccess(packageRepository.getPackageByName(packageCode));
		else
			emitter.onComplete();
	}

	private static boolean isVisiblePackage(ContentPackage contentPackage) throws Exception
	{
		// Packages other than DownloadablePackage always count as visible.
		return !(contentPackage instanceof DownloadablePackage) || !((DownloadablePackage) contentPackage).isHidden();
	}

	private static Boolean isPuzzleItemWithId(long packageId, ListItem element)
	{
		// Matches by puzzle id, not by package order as the DataItem matchers do.
		return element instanceof PuzzleItem && ((PuzzleItem) element).getPuzzle().getId().longValue() == packageId;
	}

	private static Boolean isDataItemWithId(long packageId, ListItem element)
	{
		// Gives the same result as matchesDataItemId. Both compare the package order with the
		// given id.
		return element instanceof DataItem && ((DataItem) element).getData().getOrder() == packageId;
	}

	private static Boolean matchesDataItemId(long packageId, ListItem element)
	{
		if (element instanceof DataItem)
		{
			return ((DataItem) element).getData().getOrder() == packageId;
		}
		return Boolean.FALSE;
	}

	private void deletePackage(DataItem dataItem)
	{
		// The files are removed on io, and only after success is the item removed from the list on
		// the main thread.
		compositeDisposable.add(Completable.create(emitter -> deletePackageFiles(dataItem, emitter))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> onPackageDeleted(dataItem)));
	}

	private void deletePackageFiles(DataItem dataItem, CompletableEmitter completableEmitter) throws Exception
	{
		ContentPackage contentPackage = dataItem.getData();
		// INTERNAL packages keep their files. They are flagged in the repository and logged
		// instead, and other packages have their files deleted.
		if (contentPackage.getType() == PackageSource.INTERNAL)
		{
			packageRepository.setPackageFlag(contentPackage.getCode(), true);
			AnalyticsManager.getInstance().packDeleted(contentPackage.getCode());
		}
		else
		{
			PuzzleFileUtils.deletePackFiles(contentPackage);
		}
		completableEmitter.onComplete();
	}

	private List<ListItem> createBannerElements()
	{
		List<ListItem> elements = new ArrayList<>();
		for (BannerEntry entry : productCatalog.getBanners())
		{
			// Only CATEGORY and PRODUCT banners get a filter. Other types are skipped.
			CatalogEntity.Type2 type = CatalogEntity.Type2.fromValue(entry.type);
			ProductFilter filter = null;
			if (type == CatalogEntity.Type2.CATEGORY)
			{
				ProductNotCategoryFilter categoryFilter = new ProductNotCategoryFilter(entry.categoryKey);
				filter = ProductFilters.of(ProductFilters.all(), categoryFilter);
			}
			else if (type == CatalogEntity.Type2.PRODUCT)
			{
				filter = ProductFilters.of(new ProductIdFilter(entry.productKey), ProductFilters.all());
			}
			// A banner is kept only when the catalog has at least one matching product and the
			// factory builds an element for it.
			if (filter != null && productCatalog.findProducts(filter).size() > 0)
			{
				ListItem element = packageFactory.createFromCatalog(entry);
				if (element != null)
					elements.add(element);
			}
		}
		return elements;
	}

	private static int compareByDateDesc(Puzzle first, Puzzle second)
	{
		// Sorts newest first, because second is compared with first. A puzzle played later
		// therefore comes before one played earlier.
		return second.getLastPlayed().compareTo(first.getLastPlayed());
	}

	private void focusCompletedPackTutorial(Folder folder, Consumer<FocusTarget> callback)
	{
		// Nothing is focused when the root has no assembled packs folder.
		AssembledPacksFolder completedPacksItem = folderRepository.findAssembledPacksFolder();
		if (completedPacksItem != null)
		{
			int position = folder.getChildren().indexOf(completedPacksItem);
			view.focusCompletedPacksTutorial(position, callback);
		}
	}

	private List<ListItem> createPackageSelection(List<ContentPackage> packages, LanviTecModel state) throws Exception
	{
		// Items are appended in a fixed order: packs, started puzzles, subscribe item, banners,
		// pending product, current download and promo app.
		List<ListItem> elements = packageFactory.createPackItems(packages, this, collectEvent);

		boolean hasDataItems = false;
		Iterator<ListItem> iterator = elements.iterator();
		while (iterator.hasNext())
		{
			if (iterator.next() instanceof DataItem)
			{
				hasDataItems = true;
				break;
			}
		}

		// Started puzzles are sorted newest first and grouped into one item.
		List<Puzzle> startedPuzzles = packageRepository.getPuzzlesForPackages(packages);
		if (!startedPuzzles.isEmpty())
		{
			Collections.sort(startedPuzzles, PackageSelectorPresenter::compareByDateDesc);
			elements.add(packageFactory.createStartedPackagesItem(startedPuzzles));
		}

		boolean isVip = VipAccountStorage.getInstance().isVip();
		if (!isVip && PuzzleAccessChecker.getInstance().isPremiumAvailable())
			elements.add(packageFactory.createSubscribeItem());

		// Banners need a connection. VIP users get them only when they have no packs, for example
		// a VIP with three packs sees none.
		if (DeviceUtils.isOnline() && (!isVip || !hasDataItems))
			elements.addAll(createBannerElements());

		Product product = getCurrentEntity();
		if (product != null && !downloadManager.isAvailable(product.getCode()))
			elements.add(packageFactory.createProductItem(product));

		app.download.DownloadItem task = DownloadQueue.getCurrent();
		if (task != null)
		{
			DownloadItem downloadItem = packageFactory.createDownloadItem(task);
			if (downloadItem != null)
				elements.add(downloadItem);
		}

		if (canSubscribe(state))
			elements.add(packageFactory.createPromoItem(state));

		return elements;
	}

	private RootFolder createRootFolder(List<ListItem> elements) throws Exception
	{
		return packageFactory.createRootFolder(elements, premiumStatus.isVip());
	}

	private void onPackageUpdated(String packageId, ContentPackage contentPackage)
	{
		// Updates that arrive before the root exists are ignored.
		if (folderRepository.getRootFolder() == null)
		{
			return;
		}

		DownloadItem loadingItem = folderRepository.findProductByCode(packageId);
		// The loading item for this code is always removed, whatever the result.
		folderRepository.removeFromRoot(loadingItem);

		// The method goes on to insertion only for a new package that is not already in the root.
		// Otherwise it redraws, reports the package if there is one and may restore the pending
		// product.
		if (contentPackage != null && folderRepository.findPackageInRoot(packageId) == null)
		{
			view.onPackageAdded(contentPackage);
		}
		else
		{
			refreshFolder();
			if (contentPackage != null)
				view.onPackageAdded(contentPackage);
			loadCurrentEntity();
			return;
		}
		DataItem packageItem = packageFactory.createPackItem(contentPackage, this);

		Folder targetFolder;
		// Assembled packages go to the assembled folder. If it is not found, a new empty one is
		// created for the insert.
		if (contentPackage.isAssembled())
		{
			targetFolder = folderRepository.findFolderById("AssembledPacksFolder");
			if (targetFolder == null)
				targetFolder = packageFactory.createCompletedFolder(Collections.emptyList());
		}
		else
			targetFolder = folderRepository.getRootFolder();

		int position = folderRepository.addToFolder(packageItem, targetFolder);
		// The view is updated only while the root is on screen, or while the assembled folder is
		// on screen for an assembled package.
		if (isPackFolder() || (contentPackage.isAssembled() && isAssembledFolder()))
		{
			// Computed after the insert. With no selection the new item's position is used, so the
			// new package becomes focused.
			int focusedPosition = getSelectedIndex();
			focusedPosition = (focusedPosition >= 0 ? focusedPosition : position);
			boolean isFocusing = currentFolder.getFolderId().equals(targetFolder.getFolderId());

			// Focus moves only when the insert lands at or before the focused row in the folder on
			// screen, for example an insert at 2 with selection at 4.
			isFocusing = isFocusing && (focusedPosition < 0 || position <= focusedPosition);

			if (isPackFolder() && VipAccountStorage.getInstance().isVip())
			{
				// VIP users do not see resource items in the root.
				folderRepository.removeResourceItems();
			}

			refreshElements(isFocusing);

			if (isFocusing)
			{
				view.onElementSelected(focusedPosition, false);
				if (position == focusedPosition)
					notifyPackageMoved(contentPackage, false);
			}
		}
		loadCurrentEntity();
		// Emitted so that a pending gift can scroll to this package.
		giftPuzzleSubject.onNext(contentPackage);
	}

	private void onDownloadedPackage(app.download.DownloadItem downloadTask, LanviTecModel state) throws Exception
	{
		DownloadItem playedItem = folderRepository.findProductByCode(downloadTask.getCode());

		// A download that is not yet listed gets an item in the root and is offered to the gift
		// subscription.
		if (playedItem == null)
		{
			DownloadItem packageItem = packageFactory.createDownloadItem(downloadTask);
			if (packageItem != null)
			{
				folderRepository.addToRoot(packageItem);
				giftPackageSubject.onNext(packageItem);
			}
		}

		// When the download is the promo app's configured package and the app is not installed,
		// the promo item is removed.
		if (!isPromoAppInstalled(state) && state.getSettings() != null && state.getSettings().getPackageId().equals(downloadTask.getCode()))
		{
			AppItem appItem = folderRepository.findAppItem();
			folderRepository.removeFromRoot(appItem);
		}

		// Only the first puzzle item in the root is checked, and it is removed when its product is
		// the one being downloaded.
		PuzzleItem puzzleItem = folderRepository.findFirstPuzzleInRoot();
		if (puzzleItem != null && puzzleItem.getPuzzle().getCode().equals(downloadTask.getCode()))
			folderRepository.removeFromRoot(puzzleItem);

		refreshFolder();
	}

}
