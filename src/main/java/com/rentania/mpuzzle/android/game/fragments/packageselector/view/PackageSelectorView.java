/*
 * Declares the callbacks a package-selector screen implements, on top of those it inherits from
 * BraneDorListener, ContentView, ResultListener and DailyTabView. The methods cover changes to
 * list elements, folders and content packages, tutorial steps, selection mode and scrolling.
 * Others set the visibility and timers of the navigation tabs and the event button. All return
 * void; the only callbacks handed in are the Callback of onPackagesLoaded and the Consumer of
 * focusCompletedPacksTutorial.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import com.rentania.mpuzzle.android.game.fragments.ContentView;
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusTarget;
import com.rentania.mpuzzle.android.game.fragments.packageselector.FolderSettings;
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectableKind;
import com.rentania.mpuzzle.android.widget.ActionMode;
import com.rentania.utils.Callback;
import com.rentania.utils.Consumer;

import java.io.File;
import java.util.List;

import app.items.Folder;
import app.items.ListItem;

import app.config2.ContentPackage;

import app.conversion.ui.BraneDorListener;

public interface PackageSelectorView extends BraneDorListener, ContentView, ResultListener, DailyTabView {
	/**
	 * This method and the next three take model objects, while onElementDeleted, onElementAdded
	 * and onElementSelected further down identify an element by int position.
	 */
	void onElementChanged(ListItem element);
	void onFolderChanged(Folder folder, FolderSettings settings, boolean back);
	void onPackageDeleted(ContentPackage sku);
	void onPackageMoved(ContentPackage sku, boolean last);
	void onPackagesLoaded(List<ContentPackage> packages, Callback callback);
	void prepareTutorial();
	void focusCompletedPacksTutorial(int tab, Consumer<FocusTarget> action);
	void setSnowEnabled(boolean enabled);
	void displayEventButton(File file, File file1, File file2, long resetTime);
	void changeVipVisibility(boolean enabled);
	void hideEventButton();
	void onPackageAdded(ContentPackage pack);
	void hideTutorial();
	void updateRenraLorTab(boolean show, boolean isLocked);
	void updateShopTab(boolean showSaleRibbon);
	void showTutorialPackageSelector();
	void showTutorialPuzzleSelector();
	void updateRandomboxTab(boolean show, boolean updateTimer, SelectableKind previousSelectableEvent);
	void updateRandomboxTimer(long resetTime);
	void updateFeedTab(boolean show);
	void onElementDeleted(int position);
	void onElementsChanged(List<ListItem> elements, boolean all);
	void onElementAdded(int position, boolean add);
	void onElementSelected(int position, boolean select);
	void switchMode(ActionMode mode);
	void onImagesDeleted();
	void scrollToElement(ListItem element);
}
