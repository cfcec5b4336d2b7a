/*
 * Carries out PackageNavigator requests for one host fragment by forwarding each to the
 * AppNavigator, to the PopupController, or, for showProfile, to NavigationActions.onBack. All four
 * references are final and set once in the constructor; the host's child fragment manager is used
 * for the collection and clearing calls, and the host itself as parent or listener elsewhere.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.NavigationActions;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupController;
import com.rentania.mpuzzle.android.PuzzleListener;

import app.config2.ContentPackage;
import screens.ScreenType;

import analytics.Location2;
import analytics.SubscribeInfo;

import app.files.Puzzle;

public class PackageNavigatorImpl implements PackageNavigator {

    private final AppNavigator navigator;
    /**
     * Used only by showProfile.
     */
    private final NavigationActions appContext;
    private final Fragment fragment;
    /**
     * Popup controller: reports popup state, is disposed by refreshView, subscribed by
     * clearPackageList, and asked for popups by showLoading.
     */
    private final PopupController selectorPresenter;

    public PackageNavigatorImpl(AppNavigator navigator,
                                NavigationActions appContext,
                                Fragment fragment,
                                PopupController selectorPresenter) {
        this.navigator = navigator;
        this.appContext = appContext;
        this.fragment = fragment;
        this.selectorPresenter = selectorPresenter;
    }

    @Override
    public void goBack() {
        navigator.openHome();
    }

    @Override
    public void showProfile() {
        appContext.onBack();
    }

    @Override
    public void openStore() {
        navigator.closeDialog();
    }

    @Override
    public PopupQueueState getCurrentScreen() {
        return selectorPresenter.getPopupState();
    }

    @Override
    public void openCategories() {
        navigator.openSettingsMenu();
    }

    @Override
    public void refreshView() {
        // Disposes the controller; clearPackageList subscribes it again.
        selectorPresenter.dispose();
    }

    @Override
    public void openImagePicker(long puzzleId, ImageSource puzzleListOrder) {
        // No third argument is supplied; null goes in its place.
        navigator.openImagePicker(puzzleId, puzzleListOrder, null);
    }

    @Override
    public void openDailyPuzzles() {
        navigator.openRating();
    }

    @Override
    public void openCollectionDialog(ContentPackage packageModel) {
        // Shown through the host's child manager, so the dialog belongs to the host fragment.
        navigator.showContentDialog(packageModel, fragment.getChildFragmentManager());
    }

    @Override
    public void openFilterDialog() {
        navigator.clearFragments(fragment.getChildFragmentManager());
    }

    @Override
    public void clearPackageList() {
        selectorPresenter.subscribe();
    }

    @Override
    public void openPuzzleDetailsAt(long order, int requestCode) {
        navigator.openFragmentForResult(order, requestCode, fragment);
    }

    @Override
    public void openPuzzleSelector(PuzzleListener listener, long packageId, long puzzleListOrder, boolean skipRate, boolean fromQueue, boolean fromImport) {
        // ScreenType.PuzzleSelector is fixed as the screen type; the other six arguments pass
        // through unchanged.
        navigator.startPuzzleGame(listener, packageId, puzzleListOrder, skipRate, fromQueue, ScreenType.PuzzleSelector, fromImport);
    }

    @Override
    public void openPackageWithFilter(String filter, Location2 location2) {
        navigator.openContentScreen(filter, location2);
    }

    @Override
    public void openCollectionPackage(long packageOrder) {
        navigator.showPuzzleDetailsFragment(packageOrder, fragment);
    }

    @Override
    public void openPackageInfo(long categoryId) {
        navigator.showPlayerFragment(categoryId, fragment);
    }

    @Override
    public void openPackageReviews(long categoryId) {
        navigator.showPuzzleFragment(categoryId, fragment);
    }

    @Override
    public void openMenuItem(SubscribeInfo subscribeInfo) {
        navigator.showBannerDialog(subscribeInfo);
    }

    @Override
    public void openPuzzleInfo(Puzzle toSolvePuzzle) {
        // A host that is not a PuzzleListener makes this a no-op; otherwise the host itself is the
        // listener given to openCollection.
        if(fragment instanceof PuzzleListener) {
            navigator.openCollection(toSolvePuzzle, (PuzzleListener) fragment);
        }
    }

    @Override
    public void showLoading() {
        // Always requests popups with true, as setToolbarVisible(true) does in MainNavigatorImpl.
        selectorPresenter.requestPopups(true);
    }
}
