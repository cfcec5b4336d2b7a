/*
 * Binds the package selector's assembled-folder item. Its ConstraintLayout root holds a counter, a
 * folder name, a clickable folder image, a clickable ribbon and a ribbon shadow. Both inflate
 * overloads build the layout and pass its root to bind. bind can also wrap a view that was
 * inflated elsewhere. All fields are set once in the private constructor, so a binding either
 * holds all five views or is never created.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class PackageSelectorAssembledFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ClickableImageView folderImage;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ClickableImageView ribbon;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View ribbonShadow;

  private PackageSelectorAssembledFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView counter, @NonNull ClickableImageView folderImage,
      @NonNull TextView folderName, @NonNull ClickableImageView ribbon,
      @NonNull View ribbonShadow) {
    this.rootView = rootView;
    this.counter = counter;
    this.folderImage = folderImage;
    this.folderName = folderName;
    this.ribbon = ribbon;
    this.ribbonShadow = ribbonShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorAssembledFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from. The root's
    // layout attributes only take effect once a caller adds it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorAssembledFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root. It also lets bind
    // work on the new root instead of on parent.
    View root = inflater.inflate(R.layout.package_selector_assembled_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorAssembledFolderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.folderImage;
      ClickableImageView folderImage = ViewBindings.findChildViewById(rootView, id);
      if (folderImage == null) {
        break missingId;
      }

      id = R.id.folderName;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.ribbon;
      ClickableImageView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.ribbon_shadow;
      View ribbonShadow = ViewBindings.findChildViewById(rootView, id);
      if (ribbonShadow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed. A root of
      // another type throws ClassCastException, not the missing-view error.
      return new PackageSelectorAssembledFolderBinding((ConstraintLayout) rootView, counter,
          folderImage, folderName, ribbon, ribbonShadow);
    }
    // For example, if counter, folderImage and folderName are found but ribbon is not, id is
    // R.id.ribbon here and ribbon_shadow is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
