/*
 * Binds a card layout whose root is a ShadowRelativeLayout holding a frame image and a main image.
 * bind finds both children by id and builds the binding only if both exist; otherwise it throws
 * with the missing view's resource name.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.daily.views.ShadowRelativeLayout;
import com.rentania.mpuzzle.cn.R;

public final class CoverCardViewBinding implements ViewBinding {
  @NonNull
  private final ShadowRelativeLayout rootView;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final ImageView image;

  private CoverCardViewBinding(@NonNull ShadowRelativeLayout rootView, @NonNull ImageView frame,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.frame = frame;
    this.image = image;
  }

  @Override
  @NonNull
  public ShadowRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover_card_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The image id comes from another R class; only its int value has to match the child's id.
      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to ShadowRelativeLayout, so bind must be given the root of this layout,
      // not one of its children.
      return new CoverCardViewBinding((ShadowRelativeLayout) rootView, frame, image);
    }
    // id names frame if both lookups would fail, because frame is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
