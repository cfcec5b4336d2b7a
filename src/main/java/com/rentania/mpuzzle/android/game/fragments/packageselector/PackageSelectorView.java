/*
 * Declares the calls the package selector screen's view must support: refreshing, loading and
 * progress states, badges and state of single packages, scrolling, navigation, messages and popup
 * queueing. Everything is abstract, so an implementing class supplies all of it. The interface
 * also inherits the BraneDorView contract and AlbumItem.RenameListener, so the same object handles
 * album renames.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.GiftData;

import app.conversion.ui.BraneDorView;
import app.files.Puzzle;
import app.items.AlbumItem;
import app.items.ListItem;
import app.navigation.params.DialogParams;

/**
 * The type argument shares this interface's simple name but lives in the view subpackage, so it
 * must be written fully qualified to avoid resolving to this interface itself.
 */
public interface PackageSelectorView extends BraneDorView<com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorView>,
        AlbumItem.RenameListener {

  void setRefreshing(boolean refreshing);

  void setFilter(Puzzle filter);

  void showFilter(Puzzle filter);

  void showProgress();

  void showAlert();

  void setLoading(boolean loading);

  void showRewardedAd();

  void showLoadingIndicator();

  void updatePackageState(String title, boolean isNew);

  void onPackagesLoaded2();

  void setPackageNew(long packageId, boolean showNewBadge);

  void showPackageBadge(long packageId);

  void refreshPackages();

  void showToast(Integer titleResId, String title);

  void updateState();

  void hideProgress();

  void scrollToPackage(long id);

  void cancelPackageDownload(long packageId);

  void onGetGift(GiftData giftData);

  void showEmptyState();

  void showNoPackages();

  void updatePackageItem(ListItem item);

  void updateItemRange(int positionStart, int itemCount);

  void showPackageUnlocked(long packageId);

  /**
   * Overloaded by the no-argument showPackageSource at the end of the interface.
   */
  void showPackageSource(long packageId, Puzzle puzzle);

  void showPackageList();

  void onPuzzleSolveAnimationFinished();

  void hideKeyboard();

  void showErrorMessage(String message);

  void markPackageSeen(long packageId);

  void openPackage(long packageId);

  void showPackageProgress(String packageTitle, long packageId);

  void onResume();

  void onFocusClose();

  void showPackageItem(ListItem listItem);

  void navigateToShop();

  void showTutorial();

  void openPackageUrl(String url);

  void scrollToTop();

  void clearPackages();

  /**
   * Same parameter list as PopupController.showPopupWithPriority, and getPopupState below matches
   * PopupController too.
   */
  void showPopupInQueue(int prioriryCode, DialogParams dialogParams);

  PopupQueueState getPopupState();

  void hideAlert();

  void hideError();

  void showEmptyView();

  void showPackageTitle(String packageTitle);

  void showPackageSource();
}
