package app.navigation;

import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState;
import com.rentania.mpuzzle.android.entities.ShopOffer.OfferKind;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState;

import renralor.BonusItemState;
import app.config2.ContentPackage;
import app.navigation.params.DialogParams;
import app.offers.OfferSystemState;
import packtype.Product;

/**
 * Navigation actions for the main screen; each method delegates to the app navigator or the popup
 * controller.
 */
public interface MainNavigator {

    void closeFragment();

    void showPopupByName(String name);

    void goBack();

    /**
     * The argument is passed on as a category id by the implementation.
     */
    void openPackage(long order);

    void openMyCollection();

    PopupQueueState getCurrentScreen();

    void openPackageDetails(String fragmentName, long order);

    void refreshView();

    void openPuzzleDetails(String fragmentName, long order);

    void openAdsSection(String fragmentName);

    void openStore();

    void showPendingPopups();

    void clearScreen();

    void setToolbarVisible(boolean visible);

    void sendAnalytics(BonusItemState itemState);

    void showEntityDialog(OfferKind offerKind, OfferSystemState offerState);

    void showAdsPackageDialog(Product product);

    void showRequiredLevelupDialog(String prevOrder, int finishedPuzzlesCount);

    void openPackageSelector();

    void showAllSolvedMessage();

    void openPuzzleByIndex(int index, String bundleId);

    /**
     * The flag is handed on as the priority of the queued popup.
     */
    void showPopupInQueue(int flag, DialogParams params);

    void openWebView(String contentViewUrl);

    void showCollectEventDialog(PopupState collectEventState);

    void refreshPackages();

    void openPuzzleByName(long categoryId, String title);

    /**
     * A null model is allowed and maps to order -2 in the implementation.
     */
    void openSelectorForCategory(ContentPackage model, boolean reloadData);

    void showNoInternetMessage();

    void openMainMenu();

    /**
     * A new album starts in the photo editor with a picture from the gallery.
     */
    void createAlbum();

    /**
     * The cross-promotion (LanviTec) dialog.
     */
    void openLanviTec();

    /**
     * The random box, over the current screen.
     */
    void openRandombox();

    void showErrorMessage(String reason);

    /**
     * Asks to confirm cancelling the download of a pending product.
     */
    void showCancelDownloadDialog(String productCode);

    /**
     * Asks to confirm deleting an album of the player's own puzzles.
     */
    void showPackageDeleteDialog(long packageId);
}
