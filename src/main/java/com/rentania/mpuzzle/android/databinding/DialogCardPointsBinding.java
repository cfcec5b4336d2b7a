/*
 * Binds the card-points layout's two card face images, a round light image, a BoostShieldView and
 * a Space, after inflating the layout directly into a supplied parent. bind checks the five ids in
 * order and throws on the first one it cannot find, so a returned binding has every field set.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostShieldView;
import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class DialogCardPointsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView front;

  @NonNull
  public final ImageView roundLight;

  @NonNull
  public final BoostShieldView shield;

  /**
   * shieldAnchor is a Space, a view that takes part in layout but draws nothing.
   */
  @NonNull
  public final Space shieldAnchor;

  private DialogCardPointsBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull ImageView front, @NonNull ImageView roundLight, @NonNull BoostShieldView shield,
      @NonNull Space shieldAnchor) {
    this.rootView = rootView;
    this.back = back;
    this.front = front;
    this.roundLight = roundLight;
    this.shield = shield;
    this.shieldAnchor = shieldAnchor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardPointsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.dialog_card_points, parent);
    // rootView is parent itself rather than a view created from the layout, so getRoot returns the
    // caller's own container.
    return bind(parent);
  }

  @NonNull
  public static DialogCardPointsBinding bind(@NonNull View rootView) {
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

      id = R.id.shield;
      BoostShieldView shield = ViewBindings.findChildViewById(rootView, id);
      if (shield == null) {
        break missingId;
      }

      id = R.id.shield_anchor;
      Space shieldAnchor = ViewBindings.findChildViewById(rootView, id);
      if (shieldAnchor == null) {
        break missingId;
      }

      // Control gets here only when all five lookups returned non-null, which keeps every @NonNull
      // field true to its annotation.
      return new DialogCardPointsBinding(rootView, back, front, roundLight, shield, shieldAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
