/*
 * Declares what a package selector presenter offers its screen: loading and refresh states, error
 * and empty views, package opening and download progress, item and range updates, scrolling,
 * filtering by puzzle, gifts and rewarded ads. It is parameterized with PackageSelectorView
 * through BraneDorView, and through AlbumItem.RenameListener every implementer also takes album
 * rename callbacks.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.GiftData;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageSelectorView;

import app.config2.ContentPackage;
import app.conversion.ui.BraneDorView;
import app.files.Puzzle;
import app.items.AlbumItem;
import app.items.ListItem;
import app.navigation.params.DialogParams;

/**
 * What the package selector screen asks of its presenter: the shelf's packages, downloads, tabs and
 * popups, plus the conversion offer tab and album renames.
 */
public interface IPackageSelectorPresenter extends BraneDorView<PackageSelectorView>, AlbumItem.RenameListener {
	void setLoading(boolean fullScreen);
	void setRefreshing(boolean dialog);
	void onResume();
	void onPackagesLoaded2();
	/**
	 * Packages are addressed here by a long id, while showPackageTitle, showToast, openPackageUrl
	 * and updatePackageState take a String, so callers must pass the form each method declares.
	 */
	void openPackage(long packageId);
	void clearPackages();
	void showPackageTitle(String id);
	void showToast(Integer percent, String packageId);
	void hideProgress();
	/**
	 * Goes with showPopupInQueue, which takes an int popup id and its DialogParams.
	 */
	PopupQueueState getPopupState();
	void setPackageNew(long packageId, boolean isNew);
	void showTutorial();
	void showErrorMessage(String reason);
	void hideError();
	void openPackageUrl(String packet);
	void updatePackageItem(ListItem element);
	void refreshPackages();
	void markPackageSeen(long packageId);
	void showPackageSource(long packageId, Puzzle puzzle);
	void updateItemRange(int position, int count);
	void showEmptyState();
	void showNoPackages();
	void showPackageBadge(long packageId);
	void updatePackageState(String packet, boolean add);
	void scrollToPackage(long order);
	void hideKeyboard();
	void onPuzzleSolveAnimationFinished();
	void scrollToTop();
	void loadPackagesFromFile();
	void onGetGift(GiftData gift);
	void showPackageItem(ListItem item);
	void hideAlert();
	void showLoadingIndicator();
	void showProgress();
	void showPackageProgress(String packageId, long packageOrder);
	void updatePackageProgress(long packageId);
	void cancelPackageDownload(long packageId);
	void showPackageList();
	void showEmptyView();
	void showAlert();
	void navigateToShop();
	void setFilter(Puzzle selectedPuzzle);
	void removeStartedPuzzle(Puzzle puzzle);
	void onRandomboxTabClicked();
	void onFocusClose();
	void showRewardedAd();
	void showPopupInQueue(int popupId, DialogParams params);
}
