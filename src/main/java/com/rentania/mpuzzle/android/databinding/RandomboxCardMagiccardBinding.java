/*
 * Wraps the randombox_card_magiccard layout so callers get typed references to its
 * ConstraintLayout root and to the background light image inside it. The inflate overloads build
 * the view tree and pass it to bind, which checks that the image exists and then sets the final
 * fields once. bind can also be called alone on a view inflated elsewhere, as long as its root is
 * a ConstraintLayout.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class RandomboxCardMagiccardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it by casting the root rather than through a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout randomboxMagiccard;

  @NonNull
  public final ImageView randomboxMagiccardBgLight;

  private RandomboxCardMagiccardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout randomboxMagiccard, @NonNull ImageView randomboxMagiccardBgLight) {
    this.rootView = rootView;
    this.randomboxMagiccard = randomboxMagiccard;
    this.randomboxMagiccardBgLight = randomboxMagiccardBgLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomboxCardMagiccardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomboxCardMagiccardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while attachment
    // is left to the check below.
    View root = inflater.inflate(R.layout.randombox_card_magiccard, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomboxCardMagiccardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block reports that exact view.
    missingId: {
      ConstraintLayout randomboxMagiccard = (ConstraintLayout) rootView;

      id = R.id.randombox_magiccard_bg_light;
      ImageView randomboxMagiccardBgLight = ViewBindings.findChildViewById(rootView, id);
      if (randomboxMagiccardBgLight == null) {
        break missingId;
      }

      return new RandomboxCardMagiccardBinding((ConstraintLayout) rootView, randomboxMagiccard,
          randomboxMagiccardBgLight);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
