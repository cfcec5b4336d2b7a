/*
 * Declares navigation requests for packages and puzzles: opening the image picker, dialogs,
 * package and puzzle views by id or order, and puzzle games, plus reading the popup state and
 * subscribing, disposing or requesting popups.
 */
package app.navigation;

import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource;
import com.rentania.mpuzzle.android.PuzzleListener;

import app.config2.ContentPackage;

import analytics.Location2;
import analytics.SubscribeInfo;

import app.files.Puzzle;

public interface PackageNavigator {

    void goBack();

    void showProfile();

    void openStore();

    PopupQueueState getCurrentScreen();

    void openCategories();

    void refreshView();

    void openImagePicker(long puzzleId, ImageSource puzzleListOrder);

    void openDailyPuzzles();

    void openCollectionDialog(ContentPackage packageModel);

    void openFilterDialog();

    void clearPackageList();

    void openPuzzleDetailsAt(long order, int requestCode);

    void openPuzzleSelector(PuzzleListener listener, long packageId, long puzzleListOrder, boolean skipRate, boolean fromQueue, boolean fromImport);

    void openPackageWithFilter(String filter, Location2 location);

    void openCollectionPackage(long packageId);

    void openPackageInfo(long packageId);

    void openPackageReviews(long packageId);

    void openMenuItem(SubscribeInfo subscribeInfo);

    /**
     * Implementations may do nothing; PackageNavigatorImpl acts only when its host fragment is a
     * PuzzleListener.
     */
    void openPuzzleInfo(Puzzle toSolvePuzzle);

    void showLoading();
}
