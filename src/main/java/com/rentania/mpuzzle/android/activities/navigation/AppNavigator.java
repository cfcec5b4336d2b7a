/*
 * Declares the navigation actions the app's screens call: opening screens, fragments, dialogs, web
 * pages and store views, and moving through the fragment back stack. Callers pass ids, Bundles,
 * config objects, target fragments or an explicit FragmentManager, and the implementation decides
 * how each request is shown. placeFragment and placeDialog take the same FragmentParams and
 * DialogParams types as FragmentNavigator, so an implementation can pass them straight to one;
 * DefaultFragmentNavigator shows what those two calls do with them.
 */
package com.rentania.mpuzzle.android.activities.navigation;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.config2.ContentPackage;
import app.daily2.DailyItem;
import app.files.Puzzle;
import app.level.LevelUpInfo;
import app.navigation.params.DialogParams;
import app.navigation.params.FragmentParams;
import app.user.RewardValue;
import analytics.Location2;
import analytics.SubscribeInfo;
import difficulty.Difficulty;
import screens.ScreenType;
import reward.RewardInfo;
import app.offers.OfferSystemState;

import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftConfig;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource;
import com.rentania.utils.Coordinates;

import java.util.List;

/**
 * Most open* methods take ids or config objects and build their own destination, while many show*
 * and add* methods receive a Fragment the caller has already built.
 */
public interface AppNavigator {

    void openScreen(String screenName, boolean finishCurrent);

    void openFragmentForResult(long rq, int result, Fragment fragment);

    void openNotifications();

    /**
     * The album can be opened in a FragmentManager the caller picks instead of one the
     * implementation chooses.
     */
    void openAlbum(LevelUpInfo levelUpInfo, int requestCode, FragmentManager fragmentManager);

    void openWebPage(String url, String title);

    void openCategory(long categoryId, boolean publics);

    void openPackDetails(RewardValue value, RewardInfo sharePackResultInfo, boolean promo);

    void openProfileScreen();

    void requestPermissions(int reqeustCode, List<String> permissions, FragmentManager fragmentManager, Coordinates coordinates);

    void shutdown();

    void openPuzzle(long id);

    void openGift();

    void openDetails(@Nullable ContentPackage contentPackage);

    void openFriends();

    void openLevels();

    void openContentScreen(String featureName, Location2 location2);

    void openGallery();

    void navigateBack();

    void clearBackStack();

    void popBackStackTo(String tag);

    void popAllFragments(FragmentManager fragmentManager);

    void animateTransition(int x, int y, int width, int height, float scaleX, float scaleY);

    void openLogin();

    void openPuzzleInfo(long pictureId, boolean addToBack);

    void openRegister();

    void openHome();

    void openLeaderboard();

    void openRecentPuzzles();

    void openCollections();

    void openCollection(Puzzle puzzle, PuzzleListener puzzleListener);

    /**
     * The flags here are positional and of the same type, so swapping startDialog and openTutorial
     * still compiles; callers must keep their order.
     */
    void openGameScreen(Puzzle puzzle, Difficulty difficulty, boolean startDialog, int count, boolean openTutorial, FragmentManager fragmentManager);

    void openSettingsMenu();

    void openPage(String pageUrl);

    void openOffer(SubscribeInfo subscribeInfo, boolean back);

    void openAbout();

    void openShop(Bundle arguments);

    void openTutorial();

    void openSearch();

    void openResults(Bundle arguments);

    void openMainScreen();

    void openImagePicker(long pictureId, ImageSource imageSource, Uri uri);

    void showCompleteDialog(Fragment fragment);

    void openSettings(Bundle bundle);

    /**
     * Three neighbouring booleans (standardKit, puzzleParjo, startDialog) plus a trailing one make
     * call sites easy to get wrong without a compile error; check the order when adding arguments.
     */
    void startPuzzleGame(PuzzleListener puzzleListener, long puzzleId, long albumId, boolean standardKit, boolean puzzleParjo, ScreenType screenType, boolean startDialog);

    void openCategoryByName(String name);

    void openWithArgs(Bundle bundle);

    void openPuzzleWithArgs(PuzzleListener puzzleListener, Bundle bundle);

    void showLoading(Fragment to);

    void openDialogWithTag(String tag, boolean parjo, String name);

    void openStore();

    /**
     * Takes a FragmentParams built with FragmentParams.FragmentParamsBuilder; in
     * DefaultFragmentNavigator that object drives the transitions, the back-stack label and the
     * commit mode.
     */
    void placeFragment(FragmentParams fragmentParams);

    /**
     * In DefaultFragmentNavigator, the placeDialog with this signature returns false when a dialog
     * with the same tag is already present (unless keepOnBack) or when showing throws
     * IllegalStateException, so callers should check the result.
     */
    boolean placeDialog(DialogParams dialogParams);

    void addFragment(Fragment to);

    void addFragmentWithTag(String tag, Fragment to);

    void openRating();

    void openDownloads();

    void replaceContainer(int container, Fragment to);

    void showPuzzleFragment(long pictureId, Fragment to);

    void showFragmentWithResult(Fragment to, RewardInfo sharePackResultInfo);

    void showPlayerFragment(long pictureId, Fragment to);

    void showTabFragment(int tabIndex, String tag);

    void showDialogWithTag(String tag);

    void showFragmentWithTag(String tag, Fragment to);

    void showTaggedFragment(long pictureId, String tag, Fragment to);

    void showFragmentOverlay(Fragment fragment);

    void showFragmentInContainer(int container, FragmentManager fragmentManager);

    void showFragmentAsPage(Fragment fragment);

    void showNamedDialog(String tag, long pictureId, Fragment to);

    void openWebView(String url);

    void showPuzzleDialog(long pictureId, Fragment to);

    void closeDialog();

    void showNamedFragment(String tag, long pictureId, Fragment to);

    void clearFragments(FragmentManager fragmentManager);

    void playRawResource(String saleId, @RawRes int rawResId);

    void openStoreItem(Location2 location);

    void showGiftDialog(String tag, GiftConfig giftConfig, Fragment to);

    void openNews();

    void showBannerDialog(SubscribeInfo subscribeInfo);

    void showCollectEventDialog(PopupState popupState, Fragment to);

    void showStringDialog(FragmentManager fragmentManager, @StringRes int titleResId, int userProperty);

    void showMessageDialog(String title, String text);

    void showInfoDialog(String title, String text);

    void showConfirmDialog(String title, String text, String tag, FragmentManager fragmentManager);

    void showPuzzleDetailsFragment(long puzzleId, Fragment to);

    void openRewardDialog(DailyItem reward, boolean completed, Fragment from, boolean startTutorial);

    void showTextDialog(String title, String text);

    void showContentDialog(ContentPackage contentPackage, FragmentManager fragmentManager);

    void showShareDialog(String networkName, String screen, String imagePath, String caption);

    void openPuzzleInfoScreen(ShopOffer.OfferKind offerKind, OfferSystemState offerSystemState);
}
