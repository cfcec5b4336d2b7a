/*
 * Binds a layout with a play button and a register button whose views are inflated directly into a
 * caller-supplied parent. The only inflate method requires that parent, inflates
 * layout_anti_addiction_buttons into it and then binds the parent itself. getRoot therefore
 * returns the parent rather than a view of the layout's own, and bind finds both buttons among the
 * parent's descendants.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class LayoutZenvaRioButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final Button registerBtn;

  private LayoutZenvaRioButtonsBinding(@NonNull View rootView, @NonNull Button playBtn,
      @NonNull Button registerBtn) {
    this.rootView = rootView;
    this.playBtn = playBtn;
    this.registerBtn = registerBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZenvaRioButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the views are added straight into it; a null parent is
    // rejected here with the message parent instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is given the parent
    // and searches it for the buttons.
    inflater.inflate(R.layout.layout_anti_addiction_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutZenvaRioButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.play_btn;
      Button playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is made and any view that contains both
      // buttons can be bound.
      return new LayoutZenvaRioButtonsBinding(rootView, playBtn, registerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
