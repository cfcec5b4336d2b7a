/*
 * Maps picker actions onto AppNavigator. Camera and gallery both open the shared image picker with
 * the same first argument. The two share dialogs are built as DialogParams, and close navigates
 * back. Each dialog's bundle is built by that dialog's companion newArguments, so this class holds
 * no argument keys of its own.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker;

import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import app.navigation.params.DialogParams;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzle;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzleSucceeded;

/**
 * The share dialogs are targeted at the given fragment, which hears their outcome. A new picture
 * is taken with the photo editor's picker in its share-only mode (EditPuzzlePresenterImpl.savePuzzle):
 * the edited picture becomes the share images this screen hears of, outside any album.
 */
public class ImagePickerRouterImpl implements ImagePickerRouter {

    /**
     * Passed as the first argument of openImagePicker for both camera and gallery, so both sources
     * open the picker in the same mode.
     */
    private static final long SHARE_ONLY = 13371337L;

    private final AppNavigator navigation;
    private final Fragment targetFragment;

    public ImagePickerRouterImpl(AppNavigator navigation, Fragment targetFragment) {
        this.navigation = navigation;
        this.targetFragment = targetFragment;
    }

    @Override
    public void openCamera() {
        navigation.openImagePicker(SHARE_ONLY, ImageSource.CAMERA, null);
    }

    @Override
    public void openGallery() {
        navigation.openImagePicker(SHARE_ONLY, ImageSource.GALLERY, null);
    }

    @Override
    public void openShareDialog(String imagePath, FragmentFeedImagePicker.ShareSource shareSource) {
        // Both dialogs get the same target fragment, so the success dialog reports to the same
        // place as the share dialog.
        DialogParams params = new DialogParams.Builder()
                .setDialogClass(DialogFeedSharePuzzle.class)
                .setBundle(DialogFeedSharePuzzle.Companion.newArguments(imagePath, shareSource))
                .setFragment(targetFragment)
                .build();
        navigation.placeDialog(params);
    }

    @Override
    public void openShareSucceeded(String puzzlePath, FragmentFeedImagePicker.ShareSource shareSource) {
        DialogParams params = new DialogParams.Builder()
                .setDialogClass(DialogFeedSharePuzzleSucceeded.class)
                .setBundle(DialogFeedSharePuzzleSucceeded.Companion.newArguments(puzzlePath, shareSource))
                .setFragment(targetFragment)
                .build();
        navigation.placeDialog(params);
    }

    @Override
    public void close() {
        // Closes by navigating back, so what appears next depends on the navigator's back stack.
        navigation.navigateBack();
    }
}
