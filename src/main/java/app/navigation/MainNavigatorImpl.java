/*
 * Carries out MainNavigator requests by forwarding each one to a collaborator: the AppNavigator
 * opens screens, fragments and dialogs, the PopupController handles popups whose params mostly
 * come from PopupParamsFactory, DailyRouter moves the daily item, and BonusListener receives bonus
 * changes. The host fragment is passed along wherever a parent or its child fragment manager is
 * needed, and its type gates openSelectorForCategory. No state is kept beyond the constructor's
 * references. createAlbum is the one method that works off the main thread, saving a new album on
 * the io scheduler before opening the picker on the main thread.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueueState;
import com.rentania.mpuzzle.android.entities.ShopOffer.OfferKind;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ProductDownloadDeleteConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.DialogRandomBox;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupController;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.DialogAdsPackage;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.DialogRequiredLevelupPackage;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageAndPuzzleSelectorFragment;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import renralor.BonusItemState;
import app.brarotix.BonusListener;
import app.config2.ContentPackage;
import app.config2.PackageFactory;
import app.config2.PackageFiles;
import app.di2.AppComponentHolder;
import app.navigation.params.DialogParams;
import app.navigation.params.FragmentParams;
import app.offers.OfferSystemState;
import packtype.Product;

import analytics.Location2;
import analytics.SubscribeInfo;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainNavigatorImpl implements MainNavigator {

    /**
     * Opens screens, fragments and dialogs; most methods end in a single call to it.
     */
    private AppNavigator navigator;
    /**
     * Popup controller: shows popups, reports the popup state, and is subscribed by clearScreen
     * and disposed by refreshView.
     */
    private PopupController packageSelectorPresenter;
    private BonusListener analyticsTracker;
    /**
     * Host fragment: parent for fragments the navigator opens and owner of the child manager used
     * for dialogs.
     */
    private Fragment fragment;
    /**
     * Used only to check whether any popups are enabled before showPendingPopups acts.
     */
    private FragmentLikeActivity activity;
    private DailyRouter dailyPresenter;
    private PopupParamsFactory router;

    /**
     * Arguments are not checked for null; each is first dereferenced when a method that uses it
     * runs.
     */
    public MainNavigatorImpl(AppNavigator navigator,
                             Fragment fragment,
                             PopupController packageSelectorPresenter,
                             BonusListener analyticsTracker,
                             FragmentLikeActivity activity,
                             PopupParamsFactory router,
                             DailyRouter dailyPresenter) {
        this.navigator = navigator;
        this.fragment = fragment;
        this.analyticsTracker = analyticsTracker;
        this.packageSelectorPresenter = packageSelectorPresenter;
        this.activity = activity;
        this.router = router;
        this.dailyPresenter = dailyPresenter;
    }

    @Override
    public void closeFragment() {
        navigator.addFragment(fragment);
    }

    @Override
    public void showPopupByName(String tag) {
        // The tag becomes popup params through the factory, then goes to the controller rather
        // than straight to the navigator.
        packageSelectorPresenter.showPopup(router.forTagName(tag));
    }

    @Override
    public void goBack() {
        navigator.openHome();
    }

    @Override
    public void openPackage(long categoryId) {
        navigator.showPuzzleDialog(categoryId, fragment);
    }

    @Override
    public void openMyCollection() {
        SubscribeInfo subscribeInfo = new SubscribeInfo(Location2.MyCollection);
        packageSelectorPresenter.showPopup(router.forEventDialog(subscribeInfo));
    }

    @Override
    public PopupQueueState getCurrentScreen() {
        return packageSelectorPresenter.getPopupState();
    }

    @Override
    public void openPackageDetails(String mediaUrl, long categoryId) {
        navigator.showNamedFragment(mediaUrl, categoryId, fragment);
    }

    @Override
    public void refreshView() {
        // refreshView disposes the popup controller; clearScreen below subscribes it again.
        packageSelectorPresenter.dispose();
    }

    @Override
    public void openPuzzleDetails(String mediaUrl, long categoryId) {
        navigator.showNamedDialog(mediaUrl, categoryId, fragment);
    }

    @Override
    public void openAdsSection(String tab) {
        navigator.showTextDialog(tab, "AdsSection");
    }

    @Override
    public void openStore() {
        navigator.openLogin();
    }

    @Override
    public void showPendingPopups() {
        // When the activity reports no enabled popups, nothing happens.
        if (activity.anyPopupsEnabled()) {
            navigator.openRegister();
        }
    }

    @Override
    public void clearScreen() {
        packageSelectorPresenter.subscribe();
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        // The visibility flag is passed on as the controller's requestPopups argument.
        packageSelectorPresenter.requestPopups(visible);
    }

    @Override
    public void sendAnalytics(BonusItemState itemState) {
        // Each bonus state change goes to the BonusListener unchanged.
        analyticsTracker.onBonusChanged(itemState);
    }

    @Override
    public void showEntityDialog(OfferKind offerKind, OfferSystemState offerState) {
        navigator.openPuzzleInfoScreen(offerKind, offerState);
    }

    @Override
    public void showAdsPackageDialog(Product product) {
        // The product travels to the dialog in its argument bundle.
        Bundle args = DialogAdsPackage.createBundle(product);
        DialogParams.DialogParamsBuilder builder = new DialogParams.DialogParamsBuilder();
        builder.setDialogClass(DialogAdsPackage.class);
        builder.setArguments(args);
        navigator.placeDialog(builder.build());
    }

    @Override
    public void showRequiredLevelupDialog(String prevOrder, int finishedPuzzlesCount) {
        Bundle args = DialogRequiredLevelupPackage.createBundle(prevOrder, finishedPuzzlesCount);

        DialogParams.DialogParamsBuilder builder = new DialogParams.DialogParamsBuilder();
        builder.setDialogClass(DialogRequiredLevelupPackage.class);
        builder.setArguments(args);

        // Handed to the popup controller, whereas the ads dialog above goes to
        // navigator.placeDialog.
        packageSelectorPresenter.showPopup(builder.build());
    }

    @Override
    public void openPackageSelector() {
        packageSelectorPresenter.showPopup(router.forNone());
    }

    @Override
    public void showAllSolvedMessage() {
        // The text is looked up through the ResourceUtils singleton on each call.
        navigator.showFragmentWithTag(ResourceUtils.getInstance().getString(R
                .string.all_solved_packs_here), fragment);
    }

    @Override
    public void openPuzzleByIndex(int puzzleListOrder, String mediaUrl) {
        navigator.showTabFragment(puzzleListOrder, mediaUrl);
    }

    @Override
    public void showPopupInQueue(int requestCode, DialogParams dialogParams) {
        // The request code is what the controller receives as the popup's priority.
        packageSelectorPresenter.showPopupWithPriority(requestCode, dialogParams);
    }

    @Override
    public void openWebView(String url) {
        navigator.addFragmentWithTag(url, fragment);
    }

    @Override
    public void showCollectEventDialog(PopupState collectEventState) {
        // The host's child fragment manager goes into the params along with the event state.
        packageSelectorPresenter.showPopup(router.forCollectEvent(collectEventState, fragment.getChildFragmentManager()));
    }

    @Override
    public void refreshPackages() {
        dailyPresenter.moveDaily(null, false);
    }

    @Override
    public void openPuzzleByName(long order, String mediaUrl) {
        navigator.showTaggedFragment(order, mediaUrl, fragment);
    }

    @Override
    public void openSelectorForCategory(ContentPackage model, boolean resetSplits) {
        // A host that already is the package-and-puzzle selector opens nothing, so no selector is
        // stacked on itself.
        if(fragment instanceof PackageAndPuzzleSelectorFragment) {
            return;
        }

        // A null model maps to -2: openSelectorForCategory(null, true) calls openPuzzleInfo(-2,
        // true).
        long order = null != model ? model.getOrder() : -2;

        // resetSplits is passed through unchanged as the navigator's second argument.
        navigator.openPuzzleInfo(order, resetSplits);
    }

    @Override
    public void showNoInternetMessage() {
        // The no-internet text is resolved from resources and given to navigator.openWebView.
        navigator.openWebView(ResourceUtils.getInstance().getString(R.string.no_internet_connection));
    }

    @Override
    public void openMainMenu() {
        navigator.openResults(null);
    }

    @Override
    public void createAlbum() {
        // A new photo album is made (a user package in its own folder, as loadPackageFromFile
        // makes one) and the picker opens on it by its order, as an album's gallery button does.
        Single.fromCallable(() -> {
            // This callable runs on the io scheduler: the folder is created, the package built and
            // saved, and its order returned; a failure at any step skips the picker.
            ContentPackage album = PackageFactory.createUserPackage(PackageFiles.createUserPackageDir());
            AppComponentHolder.getInstance().getAppComponent().getPackagesRepository().savePackage(album);
            // The order reaches the main thread, where the picker opens on it with the gallery as
            // source; an error instead shows its message, with String.valueOf turning a null
            // message into the text "null".
            return album.getOrder();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> navigator.openImagePicker(order, ImageSource.GALLERY, null),
                        error -> showErrorMessage(String.valueOf(error.getMessage())));
    }

    @Override
    public void openLanviTec() {
        // The dialog gets no arguments; only its class goes into the params.
        DialogParams.DialogParamsBuilder builder = new DialogParams.DialogParamsBuilder();
        builder.setDialogClass(ExtendedLanviTecDialogFragment.class);
        navigator.placeDialog(builder.build());
    }

    @Override
    public void openRandombox() {
        // The random box is a full-screen fragment shown over the current screen; back returns.
        FragmentParams.FragmentParamsBuilder builder = new FragmentParams.FragmentParamsBuilder();
        builder.setFragmentClass(DialogRandomBox.class);
        builder.setAddToBackStack(true);
        // The back-stack entry is labelled with the tag BaseFragment derives from the
        // DialogRandomBox class.
        builder.setBackLabel(BaseFragment.getFragmentTag(DialogRandomBox.class));
        navigator.placeFragment(builder.build());
    }

    @Override
    public void showErrorMessage(String reason) {
        // Title is the localized R.string.error text, body the given reason, which may be "null"
        // when createAlbum fails without a message.
        navigator.showMessageDialog(ResourceUtils.getInstance().getString(R.string.error), reason);
    }

    @Override
    public void showCancelDownloadDialog(String productCode) {
        // Shown in the host fragment's child manager: the host hears the answer as its parent.
        ProductDownloadDeleteConfirmPopupFragment dialog = new ProductDownloadDeleteConfirmPopupFragment();
        dialog.setArguments(ProductDownloadDeleteConfirmPopupFragment.Companion.createArguments(productCode));
        // The fixed tag names this dialog in the host's child manager.
        dialog.show(fragment.getChildFragmentManager(), "ProductDownloadDeleteConfirmPopupFragment");
    }

    @Override
    public void showPackageDeleteDialog(long packageId) {
        // A new PackageDeleteRouterImpl is made per call from the same navigator and host
        // fragment.
        new PackageDeleteRouterImpl(navigator, fragment).showUserAlbum(packageId);
    }
}
