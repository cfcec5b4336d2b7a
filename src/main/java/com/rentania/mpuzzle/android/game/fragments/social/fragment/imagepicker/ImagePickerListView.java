/*
 * For a non-empty album list the presenter calls showData and showPuzzles together. For an empty
 * list it calls showCenterButtons alone.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker;

import java.util.List;

import app.items.AlbumItem;

/**
 * The feed image picker screen as its presenter sees it: the player's albums to pick a picture
 * from, or the camera and gallery buttons when there are none.
 */
public interface ImagePickerListView {

    void showData(List<AlbumItem> data);

    void showCenterButtons();

    void showPuzzles();
}
