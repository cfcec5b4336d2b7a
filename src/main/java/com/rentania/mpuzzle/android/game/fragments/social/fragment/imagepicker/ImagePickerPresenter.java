/*
 * Keeps the picker's logic away from Android views: the view attaches through ViewAttacher, and
 * all navigation goes to ImagePickerRouter. loadUserPackages reads albums on an io thread and
 * delivers them on the main thread. Before showing them, it checks that the view is still
 * attached. The remaining methods forward picker and share-dialog events to the router, turning a
 * share's friends flag into a ShareSource. detachView clears pending work, so a load that finishes
 * later never reaches a detached view.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker;

import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.database.PackagesRepository;

import java.util.ArrayList;
import java.util.List;

import app.config2.ContentPackage;
import app.config2.PackageSource;
import app.errors.RxErrorConsumer;
import app.items.AlbumItem;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Loads the player's own albums for the feed image picker, off the main thread; with no album
 * the screen offers the camera and the gallery instead. A picked picture goes to the share
 * dialog for the feed the picker was opened for.
 */
public class ImagePickerPresenter extends ViewAttacher<ImagePickerListView> implements ImagePickerView {

    private final FragmentFeedImagePicker.ShareSource shareSource;
    private final PackagesRepository packagesRepository;
    private final ImagePickerRouter router;
    /**
     * Holds running album loads so that detachView can dispose of them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ImagePickerPresenter(FragmentFeedImagePicker.ShareSource shareSource,
                                PackagesRepository packagesRepository,
                                ImagePickerRouter router) {
        this.shareSource = shareSource;
        this.packagesRepository = packagesRepository;
        this.router = router;
    }

    @Override
    public void loadUserPackages() {
        // Each call starts a new load. An error is logged through Timber and leaves the screen as
        // it was.
        disposables.add(Single.fromCallable(this::readAlbums)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAlbums, new RxErrorConsumer(error -> Timber.e(error, "User albums not loaded"))));
    }

    private List<AlbumItem> readAlbums() {
        List<AlbumItem> albums = new ArrayList<>();
        for (ContentPackage pack : packagesRepository.getPackagesBySource(PackageSource.USER, false)) {
            // the picker shows an album by its first puzzle's picture (AdapterFeedPicker): empty
            // albums, such as the photo albums home makes at first, are not listed
            if (!pack.getPuzzles().isEmpty()) {
                albums.add(new AlbumItem(pack, null));
            }
        }
        return albums;
    }

    private void showAlbums(List<AlbumItem> albums) {
        // The view may have been detached between subscribing and delivery; in that case the
        // result is dropped.
        if (!hasView()) {
            return;
        }
        if (albums.isEmpty()) {
            // An empty result means the player has no non-empty user albums, so the screen falls
            // back to the camera and gallery buttons.
            view.showCenterButtons();
        } else {
            view.showData(albums);
            view.showPuzzles();
        }
    }

    @Override
    public void closeScreen() {
        router.close();
    }

    @Override
    public void openCamera() {
        router.openCamera();
    }

    @Override
    public void openGallery() {
        router.openGallery();
    }

    @Override
    public void onPuzzleForShareCreated(String imagePath) {
        // The picture goes to the share dialog with the ShareSource given at construction, not one
        // chosen here.
        router.openShareDialog(imagePath, shareSource);
    }

    @Override
    public void onShareSucceeded(boolean withFriends, String puzzlePath) {
        // Example: withFriends true opens the success dialog with FRIENDS and false opens it with
        // WORLD, whatever shareSource the picker was built with.
        router.openShareSucceeded(puzzlePath, withFriends ? FragmentFeedImagePicker.ShareSource.FRIENDS : FragmentFeedImagePicker.ShareSource.WORLD);
    }

    @Override
    public void onShareFinished() {
        // Finishing the share closes the picker screen too.
        router.close();
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear disposes of pending loads but keeps the container usable, so a later attach can
        // load again.
        disposables.clear();
    }
}
