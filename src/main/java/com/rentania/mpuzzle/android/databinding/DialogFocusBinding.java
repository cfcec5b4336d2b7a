/*
 * Binds the views of the dialog_focus layout to typed fields. inflate builds the layout and hands
 * its root to bind. bind looks up the arrow, the bubble layout and the FocusView by id, and fails
 * at the first one that is absent. The root ConstraintLayout serves both as getRoot() and as the
 * content field, and the bubble is exposed through its own binding rather than as a raw view.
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

import com.rentania.mpuzzle.android.widget.focus.FocusView;
import com.rentania.mpuzzle.cn.R;

public final class DialogFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView focusArrow;

  @NonNull
  public final BubbleFocusBinding focusBubble;

  @NonNull
  public final FocusView focusView;

  private DialogFocusBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView focusArrow, @NonNull BubbleFocusBinding focusBubble,
      @NonNull FocusView focusView) {
    this.rootView = rootView;
    this.content = content;
    this.focusArrow = focusArrow;
    this.focusBubble = focusBubble;
    this.focusView = focusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to turn the root's XML layout attributes into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFocusBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.focus_arrow;
      ImageView focusArrow = ViewBindings.findChildViewById(rootView, id);
      if (focusArrow == null) {
        break missingId;
      }

      id = R.id.focusBubble;
      View focusBubble = ViewBindings.findChildViewById(rootView, id);
      if (focusBubble == null) {
        break missingId;
      }
      // The field holds the binding built from the bubble's root, not the raw view.
      BubbleFocusBinding binding_focusBubble = BubbleFocusBinding.bind(focusBubble);

      id = R.id.focusView;
      FocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      return new DialogFocusBinding((ConstraintLayout) rootView, content, focusArrow,
          binding_focusBubble, focusView);
    }
    // For example, if focus_arrow is found but focusBubble is not, id still holds R.id.focusBubble
    // at the break, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
