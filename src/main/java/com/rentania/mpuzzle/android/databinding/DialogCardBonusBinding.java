/*
 * Gives typed access to the views of the dialog_card_bonus layout, whose children are added
 * straight into a caller's parent. inflate therefore requires a parent, inflates into it, and
 * binds the parent itself. bind needs three children and throws naming the first one missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardBonusBinding implements ViewBinding {
  /**
   * Unlike the other bindings this is typed as View, and after inflate it is the caller's parent,
   * not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub contentStub;

  @NonNull
  public final ImageView front;

  @NonNull
  public final ImageView roundLight;

  /**
   * Only bind calls this, with three children that have already been found.
   */
  private DialogCardBonusBinding(@NonNull View rootView, @NonNull ViewStub contentStub,
      @NonNull ImageView front, @NonNull ImageView roundLight) {
    this.rootView = rootView;
    this.contentStub = contentStub;
    this.front = front;
    this.roundLight = roundLight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardBonusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException whose message is "parent",
    // since the layout cannot be inflated without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, so they become its
    // children.
    inflater.inflate(R.layout.dialog_card_bonus, parent);
    // Binding the parent works because the children now sit inside it; the result's getRoot
    // returns that parent.
    return bind(parent);
  }

  @NonNull
  public static DialogCardBonusBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.content_stub;
      ViewStub contentStub = ViewBindings.findChildViewById(rootView, id);
      if (contentStub == null) {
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

      return new DialogCardBonusBinding(rootView, contentStub, front, roundLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
