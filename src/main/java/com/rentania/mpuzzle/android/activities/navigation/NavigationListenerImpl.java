package com.rentania.mpuzzle.android.activities.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionGameDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.about.AboutFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader;
import com.rentania.mpuzzle.android.game.fragments.dialog.GDPRFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgsBuilder;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.InfoPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionDialog;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftConfig;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.DeletePackageOrPuzzlesOptionsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.EditPackageOptionsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.EditPuzzleOptionsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending.SubscribeDialogFragmentEnding;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource;
import com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.product.ProductFragment;
import com.rentania.mpuzzle.android.game.fragments.qa.QaFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.PuzzleUnlockForCoinsConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.renralor.choosegame.RenraLorChooseGameDialog;
import com.rentania.mpuzzle.android.game.fragments.renralor.collect.RenraLorCollectDialog;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.DialogFacebookLogin;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeedFriends;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentUserPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feeddetail.DetailFeedFragment;
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.ZenvaRioBlockDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.ZenvaRioIntroDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.ZenvaRioInfoFillingDialogFragment;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.CollectionUtils;
import com.rentania.utils.Coordinates;
import com.rentania.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import analytics.Location2;
import analytics.SubscribeInfo;
import app.ads.mopub.MopubAdApi;
import app.config2.ContentPackage;
import app.daily2.DailyItem;
import app.files.Puzzle;
import app.level.LevelUpInfo;
import app.navigation.params.DialogParams;
import app.navigation.params.FragmentParams;
import app.offers.OfferSystemState;
import app.user.RewardValue;
import difficulty.Difficulty;
import reward.RewardInfo;
import screens.ScreenType;

/**
 * The app's navigator: every screen and popup the rest of the app asks for is opened here, as a
 * fragment in the activity's content container or as a dialog, through the FragmentNavigator and
 * the popup parameters factory. The meaning of each entry point follows its callers.
 */
public class NavigationListenerImpl implements AppNavigator {

    private final FragmentLikeActivity activity;
    private final FragmentNavigator fragmentNavigator;
    private final PackagesRepository database;
    private final PopupParamsFactory popupParamsFactory;
    private final MopubAdApi mopubAdApi;
    private final PopupQueue popupQueue;

    public NavigationListenerImpl(FragmentLikeActivity activity, FragmentNavigator fragmentNavigator,
                                  PackagesRepository database, PopupParamsFactory popupParamsFactory,
                                  MopubAdApi mopubAdApi, PopupQueue popupQueue) {
        this.activity = activity;
        this.fragmentNavigator = fragmentNavigator;
        this.database = database;
        this.popupParamsFactory = popupParamsFactory;
        this.mopubAdApi = mopubAdApi;
        this.popupQueue = popupQueue;
    }

    // ---- helpers ----

    private void openFragment(Class<? extends BaseFragment> clazz, @Nullable Bundle args, boolean addToBackStack) {
        fragmentNavigator.navigateToFragment(clazz, args, addToBackStack,
                addToBackStack ? BaseFragment.getFragmentTag(clazz) : null);
    }

    private void showInfo(@Nullable String title, String message) {
        placeDialog(new DialogNavigationFactory().createInfoPopupParams(title, message));
    }

    /**
     * The puzzle's description from its package's texts, or an empty text when it has none.
     */
    private static String puzzleDescription(Puzzle puzzle) {
        ContentPackage pack = puzzle.getSource();
        app.config2.LocalizationPack texts = pack != null ? pack.getSource() : null;
        app.files.LocalizedText description = texts != null ? texts.getPuzzleDescription(puzzle.getFolderName()) : null;
        return description != null ? description.getText() : "";
    }

    private static FragmentManager childManager(@Nullable Fragment fragment) {
        return fragment != null ? fragment.getChildFragmentManager() : null;
    }

    // ---- screens ----

    /**
     * Opens the daily puzzles ("365") screen for the given daily pack; startDay opens its day at
     * once.
     */
    @Override
    public void openScreen(String dailyPackId, boolean startDay) {
        openFragment(DailyFragment.class, DailyFragment.createBundle(dailyPackId, startDay), true);
    }

    /**
     * The coins unlock of a user puzzle (PackageNavigator.openPuzzleDetailsAt): the confirm popup
     * with the price, in the selector's child manager, whose fragment gets the confirmed id.
     */
    @Override
    public void openFragmentForResult(long order, int code, Fragment fragment) {
        fragmentNavigator.showDialogInManager(PuzzleUnlockForCoinsConfirmPopupFragment.class,
                PuzzleUnlockForCoinsConfirmPopupFragment.Companion.createArguments(order, code),
                null, fragment.getChildFragmentManager());
    }

    @Override
    public void openNotifications() {
        fragmentNavigator.showDialog(NotificationsDialogFragment.class, null, null);
    }

    /**
     * Shows the level-up reward for the player's new level.
     */
    @Override
    public void openAlbum(LevelUpInfo levelUpInfo, int requestCode, FragmentManager fragmentManager) {
        placeDialog(new DialogParams.DialogParamsBuilder()
                .setDialogClass(LevelUpDialogFragment.class)
                .setBundle(LevelUpDialogFragment.createBundle(levelUpInfo, requestCode))
                .setRequestCode(requestCode)
                .setFragmentManager(fragmentManager)
                .build());
    }

    /**
     * A maintenance or connection notice: a title and its text.
     */
    @Override
    public void openWebPage(String title, String text) {
        showInfo(title, text);
    }

    /**
     * Opens a package from a notification or a link: its puzzles over home, as a continued package
     * opens (MainPresenter.openPackage); home when no package is named (the photo link's -1) or
     * found. needUpdate (the notified package is completed) needs nothing more: the puzzle list
     * reads its progress when it starts.
     */
    @Override
    public void openCategory(long packageId, boolean needUpdate) {
        if (packageId < 0) {
            openDetails(null);
            return;
        }
        // the database is read off the main thread
        io.reactivex.Maybe.fromCallable(() -> database.getPackageById(packageId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pack -> {
                    openDetails(pack);
                    openPuzzle(pack.getOrder());
                }, e -> openDetails(null), () -> openDetails(null));
    }

    /**
     * Shows the credited reward (coins) the player has just received.
     */
    @Override
    public void openPackDetails(RewardValue value, RewardInfo rewardInfo, boolean needNewAds) {
        fragmentNavigator.showDialog(CreditedCurrencyFragment.class,
                CreditedCurrencyFragment.createBundle(value, needNewAds, rewardInfo, true), null);
    }

    @Override
    public void openProfileScreen() {
        openFragment(FragmentFeed.class, null, true);
    }

    /**
     * Shows the collect-event prizes flying from the given point.
     */
    @Override
    public void requestPermissions(int checkpoint, List<String> prizes, FragmentManager fragmentManager, Coordinates coordinates) {
        fragmentNavigator.showDialogInManager(CollectPrizesFragment.class,
                CollectPrizesFragment.Companion.build(checkpoint, new ArrayList<>(prizes), coordinates),
                null, fragmentManager);
    }

    /**
     * The no-ads offer: the coins bank's no-ads item and the shop's NO_ADS cell (QaNavigator's
     * openMenu, the debug screen's, shows it as well).
     */
    @Override
    public void shutdown() {
        placeDialog(popupParamsFactory.forReset());
    }

    /**
     * Opens the puzzles of the package at this list position over home (back returns to home);
     * callers find it by its tag.
     */
    @Override
    public void openPuzzle(long order) {
        openPuzzleInfo(order, true);
    }

    /**
     * The privacy consent, asked while the player has not answered it.
     */
    @Override
    public void openGift() {
        fragmentNavigator.showDialog(GDPRFragment.class, null, null);
    }

    /**
     * Home as the base screen, with nothing stacked over it: every caller that names a package
     * then opens that package's own screen over it (openPuzzle with its order, the daily router or
     * the feed), so the package needs nothing here.
     */
    @Override
    public void openDetails(@Nullable ContentPackage contentPackage) {
        clearBackStack();
        openHomeScreen();
    }

    /**
     * The cross-bonus game choice (RenraLor).
     */
    @Override
    public void openFriends() {
        fragmentNavigator.showDialog(RenraLorChooseGameDialog.class, null, null);
    }

    @Override
    public void openLevels() {
        placeDialog(popupParamsFactory.forDefault());
    }

    /**
     * Opens the subscription ending offer for the given product at the given place.
     */
    @Override
    public void openContentScreen(String productCode, Location2 location) {
        fragmentNavigator.showDialog(SubscribeDialogFragmentEnding.class,
                SubscribeDialogFragmentEnding.createBundle(productCode, location), null);
    }

    /**
     * The cross-bonus collect dialog, while a bonus is available.
     */
    @Override
    public void openGallery() {
        fragmentNavigator.showDialog(RenraLorCollectDialog.class, null, null);
    }

    @Override
    public void navigateBack() {
        activity.onBackPressed();
    }

    @Override
    public void clearBackStack() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (!fm.isStateSaved() && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void popBackStackTo(String tag) {
        fragmentNavigator.popBackStack(tag);
    }

    @Override
    public void popAllFragments(FragmentManager fragmentManager) {
        if (!fragmentManager.isStateSaved() && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Shows the puzzle's pieces preview over the board with the given grid.
     */
    @Override
    public void animateTransition(int x, int y, int width, int height, float scaleX, float scaleY) {
        Fragment content = activity.getContentFragment();
        if (content != null && content.getView() != null) {
            content.getView().animate().scaleX(scaleX).scaleY(scaleY)
                    .translationX(x).translationY(y);
        }
    }

    @Override
    public void openLogin() {
        placeDialog(popupParamsFactory.forDefault());
    }

    /**
     * Shows the puzzles of the package at this position over home, so back returns there: home's
     * tiles pass their package's deletable flag as addToBack (MainNavigator.openSelectorForCategory
     * names it resetSplits), not a choice of the back stack.
     */
    @Override
    public void openPuzzleInfo(long order, boolean addToBack) {
        openFragment(PuzzleSelectorFragment.class, PuzzleSelectorFragment.createBundle(order), true);
    }

    /**
     * The coins bank: NotEnoughCoinsRouter.openCoinShop and the coins router's
     * (NavigationActions) onBack and onClose; the game's menu (GameDialogs.showMainMenu) and
     * MainNavigator.showPendingPopups call it as well.
     */
    @Override
    public void openRegister() {
        placeDialog(new DialogParams.Builder().setClass(BuyCoinsFragment.class).build());
    }

    /**
     * The shop's catalogue: its only callers are the shop deep link (BackIntentAction, after the
     * reset to home) and the collection discount's navigateToShop.
     */
    @Override
    public void openHome() {
        openFragment(ShopListFragment.class, null, true);
    }

    private void openHomeScreen() {
        fragmentNavigator.navigateToFragment(activity.getPackageSelectorFragmentClass(), null, false, null);
    }

    /**
     * Anti-addiction: the registration form, from the intro's Register and the block's button.
     */
    @Override
    public void openLeaderboard() {
        fragmentNavigator.showDialog(ZenvaRioInfoFillingDialogFragment.class, null, null);
    }

    @Override
    public void openRecentPuzzles() {
        openFragment(FragmentFeed.class, null, true);
    }

    /**
     * Anti-addiction: the intro, while the player has not registered (MainRouter.openWelcome).
     */
    @Override
    public void openCollections() {
        fragmentNavigator.showDialog(ZenvaRioIntroDialogFragment.class, ZenvaRioIntroDialogFragment.createBundle(), null);
    }

    /**
     * Opens a puzzle's description over the package screen.
     */
    @Override
    public void openCollection(Puzzle puzzle, PuzzleListener puzzleListener) {
        fragmentNavigator.showDialog(DescriptionGameDialogFragment.class,
                DescriptionGameDialogFragment.createBundle(puzzle.getName(), puzzleDescription(puzzle), 0),
                puzzleListener instanceof Fragment ? (Fragment) puzzleListener : null);
    }

    /**
     * The share dialog of a solved puzzle, over the game screen.
     */
    @Override
    public void openGameScreen(Puzzle puzzle, Difficulty difficulty, boolean rotation, int adsOffset, boolean autoShow, FragmentManager fragmentManager) {
        placeDialog(popupParamsFactory.forProductPurchase(puzzle, difficulty, rotation, adsOffset, autoShow, fragmentManager));
    }

    @Override
    public void openSettingsMenu() {
        placeDialog(popupParamsFactory.forReset());
    }

    /**
     * Opens a web address in the browser.
     */
    @Override
    public void openPage(String pageUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
        } catch (ActivityNotFoundException e) {
            timber.log.Timber.w(e, "No browser for %s", pageUrl);
        }
    }

    @Override
    public void openOffer(SubscribeInfo subscribeInfo, boolean back) {
        showBannerDialog(subscribeInfo);
    }

    @Override
    public void openAbout() {
        openFragment(AboutFragment.class, null, true);
    }

    /**
     * The detail screen of feed puzzles.
     */
    @Override
    public void openShop(Bundle arguments) {
        openFragment(DetailFeedFragment.class, arguments, true);
    }

    @Override
    public void openTutorial() {
        openFragment(QaFragment.class, null, true);
    }

    /**
     * The feed's login prompt: every caller (feed upload, comments, like in the feed detail) asks
     * for it when the player is not signed in.
     */
    @Override
    public void openSearch() {
        fragmentNavigator.showDialog(DialogFacebookLogin.class, DialogFacebookLogin.createBundle(), null);
    }

    /**
     * The community feed with the given tab and filter.
     */
    @Override
    public void openResults(@Nullable Bundle arguments) {
        openFragment(FragmentFeed.class, arguments, true);
    }

    /**
     * The cross-bonus reward in use (RenraLor), while a bonus is pending.
     */
    @Override
    public void openMainScreen() {
        placeDialog(popupParamsFactory.forNone());
    }

    /**
     * The photo editor that makes a puzzle from a picture.
     */
    @Override
    public void openImagePicker(long puzzleId, ImageSource imageSource, @Nullable Uri uri) {
        placeFragment(popupParamsFactory.forImagePicker(puzzleId, imageSource, uri));
    }

    @Override
    public void showCompleteDialog(Fragment fragment) {
        placeDialog(popupParamsFactory.forFragment(fragment));
    }

    /**
     * A player's puzzles in the feed.
     */
    @Override
    public void openSettings(Bundle bundle) {
        openFragment(FragmentUserPuzzles.class, bundle, true);
    }

    /**
     * Opens the difficulty choice for a puzzle; the result goes to the listener.
     */
    @Override
    public void startPuzzleGame(PuzzleListener puzzleListener, long packageId, long puzzleId, boolean daily, boolean fromStore, ScreenType screenType, boolean playAvailable) {
        Bundle args = DifficultySelectionDialog.Companion.createArguments(packageId, puzzleId, daily, fromStore, screenType, playAvailable);
        if (puzzleListener instanceof Fragment) {
            // The dialog hands its result to its parent fragment, so it is shown in the listener's
            // child manager (a parent cannot also be its target fragment).
            fragmentNavigator.showDialogInManager(DifficultySelectionDialog.class, args, null,
                    childManager((Fragment) puzzleListener));
        } else {
            fragmentNavigator.showDialog(DifficultySelectionDialog.class, args, null);
        }
    }

    /**
     * A pack in the shop, by its code.
     */
    @Override
    public void openCategoryByName(String productCode) {
        openFragment(ProductFragment.class, ProductFragment.createBundle(productCode, true, null), true);
    }

    /**
     * Starts the game screen with the given start arguments.
     */
    @Override
    public void openWithArgs(Bundle bundle) {
        openFragment(GameFragment.class, bundle, true);
    }

    @Override
    public void openPuzzleWithArgs(PuzzleListener puzzleListener, Bundle bundle) {
        FragmentParams.FragmentParamsBuilder builder = new FragmentParams.FragmentParamsBuilder();
        builder.setFragmentClass(GameFragment.class);
        builder.setArguments(bundle);
        builder.setAddToBackStack(true);
        builder.setBackLabel(BaseFragment.getFragmentTag(GameFragment.class));
        if (puzzleListener instanceof Fragment) {
            builder.setTargetFragment((Fragment) puzzleListener);
        }
        placeFragment(builder.build());
    }

    /**
     * Goes back to the screen the loading started from.
     */
    @Override
    public void showLoading(Fragment to) {
        FragmentManager fm = to.getParentFragmentManager();
        if (!fm.isStateSaved()) {
            fm.popBackStack();
        }
    }

    /**
     * A product (pack) screen, from the shop or a placement.
     */
    @Override
    public void openDialogWithTag(String productCode, boolean fromShop, String place) {
        openFragment(ProductFragment.class, ProductFragment.createBundle(productCode, fromShop, place), true);
    }

    @Override
    public void openStore() {
        openTabInShop(-1);
    }

    private void openTabInShop(int categoryId) {
        openFragment(ShopCategoryFragment.class, ShopCategoryFragment.getBundle(categoryId, null), true);
    }

    @Override
    public void placeFragment(FragmentParams fragmentParams) {
        fragmentNavigator.placeFragment(fragmentParams);
    }

    @Override
    public boolean placeDialog(DialogParams dialogParams) {
        return fragmentNavigator.placeDialog(dialogParams);
    }

    @Override
    public void addFragment(Fragment to) {
        placeDialog(popupParamsFactory.forChildFragment(to));
    }

    /**
     * The month's gift once its daily pack is downloaded over home (MainNavigatorImpl.openWebView):
     * queued as home's popups queue it (PopupControllerImpl, priority 3), so it waits for the popup
     * shown over home and goes with home's queue; not queued again while home's popups hold it.
     */
    @Override
    public void addFragmentWithTag(String monthProductCode, Fragment to) {
        DialogParams gift = popupParamsFactory.forTagName(monthProductCode);
        PopupQueueImpl.QueuedPopup current = popupQueue.getCurrent();
        if ((current == null || !gift.equals(current.getParams()))
                && !CollectionUtils.any(popupQueue.getQueue(), popup -> gift.equals(popup.getParams()))) {
            popupQueue.enqueue(gift, 3);
        }
    }

    @Override
    public void openRating() {
        activity.onBackPressed();
    }

    /**
     * Anti-addiction: the block of a registered minor (MainRouter.openHome on a block event).
     */
    @Override
    public void openDownloads() {
        fragmentNavigator.showDialog(ZenvaRioBlockDialogFragment.class, ZenvaRioBlockDialogFragment.createBundle(), null);
    }

    @Override
    public void replaceContainer(int container, Fragment to) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(container, to, to.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Options for a puzzle of the package (rename, delete).
     */
    @Override
    public void showPuzzleFragment(long puzzleId, Fragment to) {
        showPuzzleDialog(puzzleId, to);
    }

    /**
     * The "watch a video" loader before a reward.
     */
    @Override
    public void showFragmentWithResult(Fragment to, RewardInfo rewardInfo) {
        fragmentNavigator.showDialog(DialogAdLoader.class, DialogAdLoader.newInstance(rewardInfo, 0).getArguments(), to);
    }

    @Override
    public void showPlayerFragment(long packageId, Fragment to) {
        showNamedFragment("", packageId, to);
    }

    /**
     * A shop category by its number; a search text opens it as a search.
     */
    @Override
    public void showTabFragment(int categoryId, @Nullable String searchText) {
        openFragment(ShopCategoryFragment.class, ShopCategoryFragment.getBundle(categoryId, searchText), true);
    }

    @Override
    public void showDialogWithTag(String monthProductCode) {
        placeDialog(popupParamsFactory.forTagName(monthProductCode));
    }

    @Override
    public void showFragmentWithTag(String message, Fragment to) {
        showInfo(null, message);
    }

    @Override
    public void showTaggedFragment(long order, String tag, Fragment to) {
        openPuzzleInfo(order, true);
    }

    @Override
    public void showFragmentOverlay(Fragment fragment) {
        placeDialog(popupParamsFactory.forParentFragment(fragment));
    }

    /**
     * Asks to confirm an unlock for this many coins (the daily bonus card's and the next-puzzle
     * dialog's 100), in the caller's child manager: the caller takes the answer as request 2.
     */
    @Override
    public void showFragmentInContainer(int coins, FragmentManager fragmentManager) {
        ResourceUtils texts = ResourceUtils.getInstance();
        fragmentNavigator.showDialogInManager(ConfirmPopupFragment.class, new ConfirmPopupArgsBuilder()
                .setRequestCode(2)
                .setDescription(texts.getFormattedString(R.string.unlock_puzzle_for_coins, coins))
                .setPositiveButton(texts.getFormattedString(R.string.product_buy_for_coins, coins), R.layout.popup_btn_blue)
                .setNegativeButtonText(texts.getString(R.string.button_cancel))
                .setVertical()
                .build(), null, fragmentManager);
    }

    @Override
    public void showFragmentAsPage(Fragment fragment) {
        placeDialog(popupParamsFactory.forChildFragment(fragment));
    }

    /**
     * Delete options for a package (its images or the whole package).
     */
    @Override
    public void showNamedDialog(String packageName, long packageId, Fragment to) {
        fragmentNavigator.showDialogInManager(DeletePackageOrPuzzlesOptionsDialogFragment.class,
                DeletePackageOrPuzzlesOptionsDialogFragment.Companion.create(packageName, packageId),
                null, childManager(to));
    }

    /**
     * The feed login prompt.
     */
    @Override
    public void openWebView(String message) {
        showInfo(null, message);
    }

    /**
     * Options for one puzzle (rename, delete).
     */
    @Override
    public void showPuzzleDialog(long puzzleId, Fragment to) {
        fragmentNavigator.showDialogInManager(EditPuzzleOptionsDialogFragment.class,
                EditPuzzleOptionsDialogFragment.Companion.create(puzzleId), null, childManager(to));
    }

    /**
     * Closes what is on top: the dialog on top, or the screen placed after every dialog (the
     * product page after its download, the game on exit, an emptied puzzle selector) goes back.
     */
    @Override
    public void closeDialog() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseDialogFragment) {
                ((BaseDialogFragment) fragment).dismissAllowingStateLoss();
                return;
            }
            if (fragment == activity.getContentFragment()) {
                FragmentManager fm = activity.getSupportFragmentManager();
                if (!fm.isStateSaved()) {
                    fm.popBackStack();
                }
                return;
            }
        }
    }

    /**
     * Options for a package (rename, delete).
     */
    @Override
    public void showNamedFragment(String packageName, long packageId, Fragment to) {
        fragmentNavigator.showDialogInManager(EditPackageOptionsDialogFragment.class,
                EditPackageOptionsDialogFragment.Companion.create(packageId, packageName), null, childManager(to));
    }

    @Override
    public void clearFragments(FragmentManager fragmentManager) {
        popAllFragments(fragmentManager);
    }

    /**
     * A legal text (privacy policy, terms) kept in a raw resource, with its title.
     */
    @Override
    public void playRawResource(String title, int rawResId) {
        try (java.io.InputStream in = activity.getResources().openRawResource(rawResId)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            showInfo(title, out.toString("UTF-8"));
        } catch (java.io.IOException e) {
            timber.log.Timber.e(e, "Cannot read %s", title);
        }
    }

    /**
     * The subscription (VIP) offer, opened from the given place.
     */
    @Override
    public void openStoreItem(Location2 location) {
        showBannerDialog(new SubscribeInfo(location));
    }

    @Override
    public void showGiftDialog(String productId, GiftConfig giftConfig, Fragment to) {
        placeDialog(popupParamsFactory.forGiftDialog(productId, giftConfig, false, to));
    }

    /**
     * The start screen when nothing can be continued (MainRouter.showErrorScreen): the welcome
     * screen, whose Play leads into the tutorial puzzle or home.
     */
    @Override
    public void openNews() {
        openFragment(WelcomeFragment.class, null, false);
    }

    @Override
    public void showBannerDialog(SubscribeInfo subscribeInfo) {
        placeDialog(popupParamsFactory.forEventDialog(subscribeInfo));
    }

    @Override
    public void showCollectEventDialog(PopupState popupState, Fragment to) {
        placeDialog(popupParamsFactory.forCollectEvent(popupState, to.getChildFragmentManager()));
    }

    /**
     * Explains why a permission is needed; the answer returns with the request code.
     */
    @Override
    public void showStringDialog(FragmentManager fragmentManager, int messageRes, int requestCode) {
        fragmentNavigator.showDialogInManager(ConfirmPopupFragment.class, new ConfirmPopupArgsBuilder()
                .setRequestCode(requestCode)
                .setDescription(activity.getString(messageRes))
                .build(), null, fragmentManager);
    }

    @Override
    public void showMessageDialog(String title, String text) {
        showInfo(title, text);
    }

    /**
     * The interstitial before a game (GameDialogs.showInterstitialAd): its placement and source go
     * to the ad manager, which shows it once loaded (the game resets that on a solve or a pause).
     */
    @Override
    public void showInfoDialog(String placement, String source) {
        mopubAdApi.showInterstitial(true, placement, source);
    }

    /**
     * Confirms a purchase: the product's name and its price.
     */
    @Override
    public void showConfirmDialog(String title, String text, String tag, FragmentManager fragmentManager) {
        fragmentNavigator.showDialogInManager(InfoPopupFragment.class,
                InfoPopupFragment.createBundle(title, text), null, fragmentManager);
    }

    @Override
    public void showPuzzleDetailsFragment(long order, Fragment to) {
        openPuzzleInfo(order, true);
    }

    /**
     * The daily puzzle card (free and bonus puzzle) of a day.
     */
    @Override
    public void openRewardDialog(DailyItem day, boolean openNext, Fragment from, boolean animated) {
        fragmentNavigator.showDialogInManager(DoubleCardDialog.class,
                DoubleCardDialog.createBundle(day, openNext), null, childManager(from));
    }

    /**
     * A product (pack) screen from an ad section or a placement.
     */
    @Override
    public void showTextDialog(String productCode, String place) {
        openFragment(ProductFragment.class, ProductFragment.createBundle(productCode, false, place), true);
    }

    /**
     * A package's description.
     */
    @Override
    public void showContentDialog(ContentPackage contentPackage, FragmentManager fragmentManager) {
        fragmentNavigator.showDialogInManager(DescriptionGameDialogFragment.class,
                DescriptionGameDialogFragment.createBundle(contentPackage.getTitleText(), "", 0),
                null, fragmentManager);
    }

    /**
     * A notice with two titled parts, such as no connection and what to do about it.
     */
    @Override
    public void showShareDialog(String title, String description, String title2, String description2) {
        placeDialog(new DialogParams.Builder()
                .setClass(InfoPopupFragment.class)
                .setBundle(InfoPopupFragment.createBundle(title, description, title2, description2))
                .build());
    }

    /**
     * The conversion offer (BraneDor) of the given kind.
     */
    @Override
    public void openPuzzleInfoScreen(ShopOffer.OfferKind offerKind, OfferSystemState offerSystemState) {
        placeDialog(popupParamsFactory.forEntity(offerKind, offerSystemState));
    }
}
