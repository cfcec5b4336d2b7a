/*
 * Binds a checkpoint label made of an icon and a text inside a ConstraintLayout root. It follows
 * the same inflate-then-bind path as the other standalone bindings here.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class CollectEventCheckpointLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkpointLabelIcon;

  @NonNull
  public final TextView checkpointLabelText;

  private CollectEventCheckpointLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkpointLabelIcon, @NonNull TextView checkpointLabelText) {
    this.rootView = rootView;
    this.checkpointLabelIcon = checkpointLabelIcon;
    this.checkpointLabelText = checkpointLabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventCheckpointLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventCheckpointLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens in the addView below when
    // attachToParent is true, and a null parent then fails there.
    View root = inflater.inflate(R.layout.collect_event_checkpoint_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventCheckpointLabelBinding bind(@NonNull View rootView) {
    int id;
    // checkpoint_label_icon is looked up before checkpoint_label_text. If the icon is missing, the
    // text is never searched and the message names the icon's resource.
    missingId: {
      id = R.id.checkpoint_label_icon;
      ImageView checkpointLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkpointLabelIcon == null) {
        break missingId;
      }

      id = R.id.checkpoint_label_text;
      TextView checkpointLabelText = ViewBindings.findChildViewById(rootView, id);
      if (checkpointLabelText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The binding stores the same view objects found
      // above.
      return new CollectEventCheckpointLabelBinding((ConstraintLayout) rootView, checkpointLabelIcon,
          checkpointLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
