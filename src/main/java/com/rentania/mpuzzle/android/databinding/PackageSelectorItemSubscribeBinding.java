/*
 * Binds one subscription item of the package selector: a RelativeLayout root with a background
 * image, a name label, a timer container and a timer ribbon, held in final fields so callers skip
 * repeated lookups. Both inflate overloads funnel into bind. Only bind calls the private
 * constructor, and only after every child lookup succeeded, so each field of a built binding is
 * non-null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class PackageSelectorItemSubscribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout timerContainer;

  @NonNull
  public final ClickableImageView timerRibbon;

  private PackageSelectorItemSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickableImageView itemBg, @NonNull TextView name,
      @NonNull FrameLayout timerContainer, @NonNull ClickableImageView timerRibbon) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.name = name;
    this.timerContainer = timerContainer;
    this.timerRibbon = timerRibbon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it.
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.package_selector_item_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemSubscribeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step stores its ID before searching, so a break leaves id naming the child that failed.
    // For example, if item_bg and name are found but timer_container is not, the exception names
    // timer_container and timer_ribbon is never searched.
    missingId: {
      id = R.id.item_bg;
      // findChildViewById is generic, so this assignment casts. A view of another type under this
      // ID throws ClassCastException instead of taking the missing-ID path.
      ClickableImageView itemBg = ViewBindings.findChildViewById(rootView, R.id.item_bg);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.timer_container;
      FrameLayout timerContainer = ViewBindings.findChildViewById(rootView, R.id.timer_container);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.timer_ribbon;
      ClickableImageView timerRibbon = ViewBindings.findChildViewById(rootView, R.id.timer_ribbon);
      if (timerRibbon == null) {
        break missingId;
      }

      // The layout root itself must be a RelativeLayout, or this cast throws ClassCastException
      // even though all four children were found.
      return new PackageSelectorItemSubscribeBinding((RelativeLayout) rootView, itemBg, name,
          timerContainer, timerRibbon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
