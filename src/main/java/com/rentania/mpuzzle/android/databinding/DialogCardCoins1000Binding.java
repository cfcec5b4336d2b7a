/*
 * Gives typed access to the dialog_card_coins_1000 layout, whose one required child is box_1.
 * inflate creates the root and passes it to bind, which looks up that child and throws with its
 * resource name if it is missing. The root must be a ConstraintLayout, because bind casts it.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardCoins1000Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView box1;

  /**
   * Only bind calls this, once box_1 has been found, so both arguments are non-null.
   */
  private DialogCardCoins1000Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView box1) {
    this.rootView = rootView;
    this.box1 = box1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardCoins1000Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardCoins1000Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; with attachToParent true it is added
    // afterwards, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_card_coins_1000, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardCoins1000Binding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.box_1;
      ImageView box1 = ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      // The cast means a root that is not a ConstraintLayout throws a ClassCastException, even
      // when box_1 was found.
      return new DialogCardCoins1000Binding((ConstraintLayout) rootView, box1);
    }
    // Only reachable when box_1 is missing, so the message always names that ID, ending in
    // id/box_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
