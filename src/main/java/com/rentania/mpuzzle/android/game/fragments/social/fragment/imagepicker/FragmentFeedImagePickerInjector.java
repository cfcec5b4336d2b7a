/*
 * Writes the ImagePickerView into FragmentFeedImagePicker's public presenter field, which the
 * fragment uses from onViewCreated onward.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker;

public final class FragmentFeedImagePickerInjector {
    public static void setPresenter(FragmentFeedImagePicker object, ImagePickerView presenter) {
        object.presenter = presenter;
    }
}
