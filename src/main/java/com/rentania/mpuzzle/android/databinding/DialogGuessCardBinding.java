/*
 * Gives typed access to the two buttons of the dialog_guess_card layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and hand the root to bind. bind looks up
 * choosePresent and then skip, and throws naming the first one absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogGuessCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button choosePresent;

  @NonNull
  public final Button skip;

  private DialogGuessCardBinding(@NonNull LinearLayout rootView, @NonNull Button choosePresent,
      @NonNull Button skip) {
    this.rootView = rootView;
    this.choosePresent = choosePresent;
    this.skip = skip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout's own root, which
    // bind casts. A true attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guess_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuessCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after an early break, it names the button that was not
    // found.
    missingId: {
      id = R.id.choosePresent;
      Button choosePresent = ViewBindings.findChildViewById(rootView, id);
      if (choosePresent == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      return new DialogGuessCardBinding((LinearLayout) rootView, choosePresent, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
