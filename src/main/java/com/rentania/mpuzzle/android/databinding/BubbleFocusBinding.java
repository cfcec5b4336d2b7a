/*
 * Binds the bubble_focus layout, whose five children become public final fields: a message text,
 * an OK button, two images and a nested ConstraintLayout. inflate builds the view tree and
 * delegates to bind. bind looks up each child by ID and constructs the object only when none are
 * missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class BubbleFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView focusMessage;

  @NonNull
  public final Button focusMessageOkBtn;

  @NonNull
  public final ImageView leftMonogram;

  /**
   * A nested ConstraintLayout under the root, distinct from rootView; both have the same type, so
   * only the field name tells them apart.
   */
  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final ImageView rightMonogram;

  private BubbleFocusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView focusMessage,
      @NonNull Button focusMessageOkBtn, @NonNull ImageView leftMonogram,
      @NonNull ConstraintLayout messageLayout, @NonNull ImageView rightMonogram) {
    this.rootView = rootView;
    this.focusMessage = focusMessage;
    this.focusMessageOkBtn = focusMessageOkBtn;
    this.leftMonogram = leftMonogram;
    this.messageLayout = messageLayout;
    this.rightMonogram = rightMonogram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater drops the root's own layout_ attributes, since there is no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bubble_focus, parent, false);
    if (attachToParent) {
      // Taken only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleFocusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its ID.
    int id;
    missingId: {
      id = R.id.focus_message;
      TextView focusMessage = ViewBindings.findChildViewById(rootView, id);
      if (focusMessage == null) {
        break missingId;
      }

      id = R.id.focus_message_ok_btn;
      // findChildViewById is generic, so assigning to Button fixes its type; a view with this ID
      // but an unrelated type fails with ClassCastException on this line.
      Button focusMessageOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (focusMessageOkBtn == null) {
        break missingId;
      }

      id = R.id.left_monogram;
      ImageView leftMonogram = ViewBindings.findChildViewById(rootView, id);
      if (leftMonogram == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.right_monogram;
      ImageView rightMonogram = ViewBindings.findChildViewById(rootView, id);
      if (rightMonogram == null) {
        break missingId;
      }

      return new BubbleFocusBinding((ConstraintLayout) rootView, focusMessage, focusMessageOkBtn,
          leftMonogram, messageLayout, rightMonogram);
    }
    // A missing ID becomes a NullPointerException whose message carries the resource name of the
    // first absent view, for example focus_message_ok_btn if the button is the only one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
