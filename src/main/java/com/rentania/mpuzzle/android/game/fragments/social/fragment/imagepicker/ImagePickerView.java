/*
 * Lets the fragment talk to its presenter without knowing ImagePickerPresenter. Attach and detach
 * come from ViewAttachable, and the fragment forwards the share dialogs' outcomes through the
 * share callbacks.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

/**
 * Presenter of the feed image picker: loads the player's albums, opens the camera or gallery, and
 * leads a picked picture through the share dialog.
 */
public interface ImagePickerView extends ViewAttachable<ImagePickerListView> {

    void loadUserPackages();

    void closeScreen();

    void openCamera();

    void openGallery();

    void onPuzzleForShareCreated(String imagePath);

    void onShareSucceeded(boolean withFriends, String puzzlePath);

    void onShareFinished();
}
