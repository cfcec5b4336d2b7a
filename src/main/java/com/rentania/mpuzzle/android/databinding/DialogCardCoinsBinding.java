/*
 * Binds the dialog_card_coins layout into a parent the caller supplies, exposing the back, front
 * and round_light ImageViews and a content_stub ViewStub. The layout's views are added straight
 * into parent, so the binding's root is parent itself and no cast is applied to it. inflate must
 * come before bind because bind searches parent's children for the four ids, and it throws naming
 * the first one it cannot find.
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

public final class DialogCardCoinsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  /**
   * contentStub is held unexpanded; once inflated, the stub leaves the hierarchy while this field
   * still refers to it.
   */
  @NonNull
  public final ViewStub contentStub;

  @NonNull
  public final ImageView front;

  @NonNull
  public final ImageView roundLight;

  private DialogCardCoinsBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull ViewStub contentStub, @NonNull ImageView front, @NonNull ImageView roundLight) {
    this.rootView = rootView;
    this.back = back;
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
  public static DialogCardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // inflate throws a NullPointerException naming parent when it is null, because the layout has
    // no root of its own to return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent.
    inflater.inflate(R.layout.dialog_card_coins, parent);
    // bind receives parent, not the inflated view, so getRoot later returns parent.
    return bind(parent);
  }

  @NonNull
  public static DialogCardCoinsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The lookups run in the order back, content_stub, front, round_light, and the first one
    // missing is the id named in the exception.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      // rootView is kept as a plain View, so any parent type works here.
      return new DialogCardCoinsBinding(rootView, back, contentStub, front, roundLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
