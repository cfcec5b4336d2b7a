/*
 * Binds the dialog_card_stars layout, which is inflated straight into a caller-supplied container.
 * That container itself becomes the binding's root. bind finds the back, front and round_light
 * images somewhere beneath whatever view it is given and keeps that view uncast.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class DialogCardStarsBinding implements ViewBinding {
  /**
   * Typed as View because the root is the parent passed to inflate, not a view the layout itself
   * declares.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView front;

  @NonNull
  public final ImageView roundLight;

  private DialogCardStarsBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull ImageView front, @NonNull ImageView roundLight) {
    this.rootView = rootView;
    this.back = back;
    this.front = front;
    this.roundLight = roundLight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardStarsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent. There is no overload without
    // a parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate adds the layout's views to parent and returns parent, so its result
    // is not needed and bind searches parent. Calling this twice on the same parent adds a second
    // copy of the views.
    inflater.inflate(R.layout.dialog_card_stars, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogCardStarsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.front;
      ImageView front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }

      id = R.id.round_light;
      ImageView roundLight = ViewBindings.findChildViewById(rootView, id);
      if (roundLight == null) {
        break missingId;
      }

      // No cast is made, so the binding accepts a root of any view type; only the three image
      // lookups can fail.
      return new DialogCardStarsBinding(rootView, back, front, roundLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
