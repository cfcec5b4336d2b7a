/*
 * Binds the package selector's top bar title: a ConstraintLayout root with a collection name label
 * and two decoration images. inflate creates the layout, optionally adds it to a parent, and
 * passes it to bind. bind checks the three children in order and fails on the first absent one.
 * The root is exposed twice, through getRoot and through the topbarCollectionName field, so both
 * always refer to the same view.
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

public final class PackageSelectorTopbarTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectionName;

  @NonNull
  public final ImageView decorLeft;

  @NonNull
  public final ImageView decorRight;

  /**
   * Holds the same object as rootView rather than a separate child; see the assignment in bind.
   */
  @NonNull
  public final ConstraintLayout topbarCollectionName;

  private PackageSelectorTopbarTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectionName, @NonNull ImageView decorLeft,
      @NonNull ImageView decorRight, @NonNull ConstraintLayout topbarCollectionName) {
    this.rootView = rootView;
    this.collectionName = collectionName;
    this.decorLeft = decorLeft;
    this.decorRight = decorRight;
    this.topbarCollectionName = topbarCollectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorTopbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorTopbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means inflate returns the layout root itself, which bind needs.
    // Attachment to the parent, when requested, happens just after.
    View root = inflater.inflate(R.layout.package_selector_topbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorTopbarTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run collection_name, decor_left, decor_right. The first null one is named in the
    // exception; for example, a layout missing both decor views reports decor_left.
    missingId: {
      id = R.id.collection_name;
      TextView collectionName = ViewBindings.findChildViewById(rootView, R.id.collection_name);
      if (collectionName == null) {
        break missingId;
      }

      id = R.id.decor_left;
      ImageView decorLeft = ViewBindings.findChildViewById(rootView, R.id.decor_left);
      if (decorLeft == null) {
        break missingId;
      }

      id = R.id.decor_right;
      ImageView decorRight = ViewBindings.findChildViewById(rootView, R.id.decor_right);
      if (decorRight == null) {
        break missingId;
      }

      // No lookup or missing-ID check applies here: the field is the root cast to
      // ConstraintLayout. A root of another type throws ClassCastException at this line.
      ConstraintLayout topbarCollectionName = (ConstraintLayout) rootView;

      return new PackageSelectorTopbarTitleBinding((ConstraintLayout) rootView, collectionName,
          decorLeft, decorRight, topbarCollectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
