/*
 * Binds the level-up variant of a closed package selector row: a ConstraintLayout root holding an
 * image, a background, a name label and a ribbon, with no VIP marker. inflate builds the layout
 * and forwards its root to bind; bind can also be used on its own for an already inflated view.
 * bind requires all four children and throws a NullPointerException that names the first one it
 * cannot find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class PackageSelectorItemClosedLevelupBinding implements ViewBinding {
  /**
   * Root view, exposed through getRoot and filled by a cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ClickableImageView ribbon;

  private PackageSelectorItemClosedLevelupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView image, @NonNull ClickableImageView itemBg, @NonNull TextView name,
      @NonNull ClickableImageView ribbon) {
    this.rootView = rootView;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemClosedLevelupBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root stays detached and its layout params are not taken from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemClosedLevelupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so inflate returns the layout root itself, which bind can cast.
    // Attaching, when requested, is done afterwards by hand.
    View root = inflater.inflate(
        com.rentania.mpuzzle.cn.R.layout.package_selector_item_closed_levelup, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call, so callers must pair it with a
      // real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemClosedLevelupBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is image, item_bg, name, ribbon; id tracks the current lookup so the error
    // names the earliest absent child.
    missingId: {
      id = R.id.image;
      ClickableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.item_bg;
      ClickableImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.ribbon;
      ClickableImageView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout raises ClassCastException here, but only once every
      // child has been found.
      return new PackageSelectorItemClosedLevelupBinding((ConstraintLayout) rootView, image, itemBg,
          name, ribbon);
    }
    // Only reached by a break, when id is the missing child's id; it is turned into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
