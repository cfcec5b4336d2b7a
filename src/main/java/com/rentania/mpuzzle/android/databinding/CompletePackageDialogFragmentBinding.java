/*
 * Binds the dialog layout for a completed package: a ConstraintLayout root with two box images, an
 * OK button, description and title texts, and a rounded image. inflate builds the tree and hands
 * its root to bind. bind resolves the six children in order and throws, naming the first absent
 * one, instead of returning a partial binding.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class CompletePackageDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView box;

  @NonNull
  public final ImageView boxCompleted;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView description;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView title;

  private CompletePackageDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView box, @NonNull ImageView boxCompleted, @NonNull Button buttonOk,
      @NonNull TextView description, @NonNull RoundedImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.box = box;
    this.boxCompleted = boxCompleted;
    this.buttonOk = buttonOk;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletePackageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletePackageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here plus the explicit addView below means the root is added to parent at most once,
    // and only when asked.
    View root = inflater.inflate(R.layout.complete_package_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletePackageDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box;
      ImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.box_completed;
      ImageView boxCompleted = ViewBindings.findChildViewById(rootView, id);
      if (boxCompleted == null) {
        break missingId;
      }

      id = R.id.button_ok;
      // Found views are cast by the assignment type, so a view under button_ok that is not a
      // Button fails with a ClassCastException rather than at the null check.
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // image and title take their ids from two other R classes; the lookups only compare the int
      // values with the ids on views in this layout.
      id = com.appsflyer.R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, which also fixes the return type of
      // getRoot().
      return new CompletePackageDialogFragmentBinding((ConstraintLayout) rootView, box,
          boxCompleted, buttonOk, description, image, title);
    }
    // For example, with every view present but the title, id ends as the title id and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
