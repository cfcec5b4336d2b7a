/*
 * Binds a boost card's back, unlocked back, face, progress bar and sale sticker views. inflate
 * adds the layout's content straight into the caller's parent and then binds that parent, so the
 * parent is the root and the children are searched beneath it. Three children are wrapped in
 * nested bindings, so deeper views are reached through back, backUnlocked and face.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostStickerView;
import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class CollectEventBoostCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ItemCollectEventBoostBackBinding back;

  @NonNull
  public final ItemCollectEventBoostBackUnlockedBinding backUnlocked;

  @NonNull
  public final ItemCollectEventBoostFaceBinding face;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BoostStickerView saleSticker;

  private CollectEventBoostCardBinding(@NonNull View rootView, @NonNull ItemCollectEventBoostBackBinding back,
      @NonNull ItemCollectEventBoostBackUnlockedBinding backUnlocked,
      @NonNull ItemCollectEventBoostFaceBinding face, @NonNull ProgressBar progressBar,
      @NonNull BoostStickerView saleSticker) {
    this.rootView = rootView;
    this.back = back;
    this.backUnlocked = backUnlocked;
    this.face = face;
    this.progressBar = progressBar;
    this.saleSticker = saleSticker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches in a fixed order: back, back_unlocked, face, progress bar, sale_sticker. id is
   * overwritten before each lookup, so when one returns null the break leaves id on that lookup
   * and the thrown message names it. A missing face view, for instance, stops the search before
   * the progress bar and sticker are tried.
   */
  @NonNull
  public static CollectEventBoostCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks here, so a problem inside the back view
      // throws before back_unlocked is searched.
      ItemCollectEventBoostBackBinding backBinding = ItemCollectEventBoostBackBinding.bind(back);

      id = R.id.back_unlocked;
      View backUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (backUnlocked == null) {
        break missingId;
      }
      ItemCollectEventBoostBackUnlockedBinding backUnlockedBinding = ItemCollectEventBoostBackUnlockedBinding.bind(backUnlocked);

      id = R.id.face;
      View face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }
      ItemCollectEventBoostFaceBinding faceBinding = ItemCollectEventBoostFaceBinding.bind(face);

      // The progress bar id comes from the ads library's resources
      id = com.evrito.mopub.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sale_sticker;
      BoostStickerView saleSticker = ViewBindings.findChildViewById(rootView, id);
      if (saleSticker == null) {
        break missingId;
      }

      return new CollectEventBoostCardBinding(rootView, backBinding, backUnlockedBinding, faceBinding,
          progressBar, saleSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A null parent fails requireNonNull with the message "parent" before anything is inflated. The
   * two-argument inflate attaches to parent, and getRoot of the result is parent itself.
   */
  @NonNull
  public static CollectEventBoostCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.collect_event_boost_card, parent);
    return bind(parent);
  }
}
