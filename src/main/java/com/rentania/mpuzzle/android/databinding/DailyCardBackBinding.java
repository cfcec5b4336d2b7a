/*
 * Holds typed references to the ten required child views of the daily card back layout, rooted at
 * a RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * finds each child by id in a fixed order and then builds the instance, or throws a
 * NullPointerException naming the first id it did not find. DailyCardDisabledBinding and
 * DailyCardEnabledBinding call this bind on their back child, so a missing view here also makes
 * their bind fail.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DailyCardBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomRibbon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView downloadProgress;

  @NonNull
  public final ImageView downloadProgressEmpty;

  @NonNull
  public final ImageView frame;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View glowMask;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView topRibbon;

  private DailyCardBackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomRibbon,
      @NonNull RelativeLayout container, @NonNull ImageView downloadProgress,
      @NonNull ImageView downloadProgressEmpty, @NonNull ImageView frame, @NonNull View glowMask,
      @NonNull ImageView image, @NonNull TextView label, @NonNull ImageView mask,
      @NonNull ImageView topRibbon) {
    this.rootView = rootView;
    this.bottomRibbon = bottomRibbon;
    this.container = container;
    this.downloadProgress = downloadProgress;
    this.downloadProgressEmpty = downloadProgressEmpty;
    this.frame = frame;
    this.glowMask = glowMask;
    this.image = image;
    this.label = label;
    this.mask = mask;
    this.topRibbon = topRibbon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller has to add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, not parent, because attachToRoot is false. That root is what
    // bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.daily_card_back, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardBackBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      // Checks run in field order, and the first missing id ends the search. If bottom_ribbon and
      // top_ribbon are both absent, only bottom_ribbon is reported.
      id = R.id.bottom_ribbon;
      ImageView bottomRibbon = ViewBindings.findChildViewById(rootView, id);
      if (bottomRibbon == null) {
        break missingId;
      }

      // Several ids here are read from R classes of other packages rather than this app's R. The
      // lookup compares only the integer value, so the view in the layout must carry that same id.
      id = com.evrito.mopub.R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ImageView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_empty;
      ImageView downloadProgressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressEmpty == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.glow_mask;
      View glowMask = ViewBindings.findChildViewById(rootView, id);
      if (glowMask == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.top_ribbon;
      ImageView topRibbon = ViewBindings.findChildViewById(rootView, id);
      if (topRibbon == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new DailyCardBackBinding((RelativeLayout) rootView, bottomRibbon, container,
          downloadProgress, downloadProgressEmpty, frame, glowMask, image, label, mask, topRibbon);
    }
    // Reached only through a break with id set to the failed lookup. The resource name, not the
    // number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
