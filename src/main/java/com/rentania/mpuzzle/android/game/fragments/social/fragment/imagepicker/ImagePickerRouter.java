/*
 * ImagePickerRouterImpl implements this. The presenter calls it for every screen change, so the
 * presenter never handles fragments itself.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker;

/**
 * Screens the feed image picker leads to.
 */
public interface ImagePickerRouter {

    void openCamera();

    void openGallery();

    void openShareDialog(String imagePath, FragmentFeedImagePicker.ShareSource shareSource);

    void openShareSucceeded(String puzzlePath, FragmentFeedImagePicker.ShareSource shareSource);

    void close();
}
