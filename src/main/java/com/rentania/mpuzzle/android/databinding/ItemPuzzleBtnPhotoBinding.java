/*
 * Connects the item_puzzle_btn_photo layout to typed references: a background view, an image and a
 * text view under a ConstraintLayout root. Both inflate overloads lead into bind. bind looks up
 * each child by id and builds the instance only when all three are found; otherwise it throws,
 * naming the first id that is missing. Callers either inflate a fresh tree or call bind on a view
 * tree that already exists.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class ItemPuzzleBtnPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final TextView text;

  private ItemPuzzleBtnPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ImageView btnImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.background = background;
    this.btnImage = btnImage;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleBtnPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleBtnPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand below, so the returned root is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_puzzle_btn_photo, parent, false);
    // If attachToParent is true, the call reaches parent.addView, so a non-null parent is needed
    // whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleBtnPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      // The text id comes from butterknife.R rather than the app R, so the layout's text view must
      // carry that id value.
      id = butterknife.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemPuzzleBtnPhotoBinding((ConstraintLayout) rootView, background, btnImage, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
