/*
 * Binds the push layout, whose RelativeLayout root holds a background image, an icon, and title
 * and body text views. Either inflate method creates the tree and passes its root to bind, which
 * finds the four children in order and throws naming the first one missing. The optional attach
 * step runs before binding, so a failed bind can leave the root already added to the parent.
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

public final class PushLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pushBackground;

  @NonNull
  public final ImageView pushIcon;

  @NonNull
  public final TextView pushText;

  @NonNull
  public final TextView pushTitle;

  private PushLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pushBackground,
      @NonNull ImageView pushIcon, @NonNull TextView pushText, @NonNull TextView pushTitle) {
    this.rootView = rootView;
    this.pushBackground = pushBackground;
    this.pushIcon = pushIcon;
    this.pushText = pushText;
    this.pushTitle = pushTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached while still taking layout params from parent; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.push_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.push_background;
      ImageView pushBackground = ViewBindings.findChildViewById(rootView, id);
      if (pushBackground == null) {
        break missingId;
      }

      id = R.id.push_icon;
      ImageView pushIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushIcon == null) {
        break missingId;
      }

      id = R.id.push_text;
      TextView pushText = ViewBindings.findChildViewById(rootView, id);
      if (pushText == null) {
        break missingId;
      }

      id = R.id.push_title;
      TextView pushTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushTitle == null) {
        break missingId;
      }

      // Casts to RelativeLayout; a root of another type throws ClassCastException.
      return new PushLayoutBinding((RelativeLayout) rootView, pushBackground, pushIcon, pushText,
          pushTitle);
    }
    // id is the first failed lookup, in the order background, icon, text, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
