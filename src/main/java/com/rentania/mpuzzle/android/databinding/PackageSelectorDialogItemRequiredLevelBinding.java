/*
 * Binds the package selector dialog shown when a required level is not met. Its ConstraintLayout
 * root holds an OK button, a level-up stars image, and message and title texts. Both inflate
 * overloads funnel into bind. bind checks the four children in declaration order and builds the
 * binding only when all of them exist, so no field is ever left empty.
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

public final class PackageSelectorDialogItemRequiredLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView levelupStars;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private PackageSelectorDialogItemRequiredLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView levelupStars, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.levelupStars = levelupStars;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorDialogItemRequiredLevelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A call with no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorDialogItemRequiredLevelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, whatever the flag. That way bind always works on the
    // inflated root, and the parent only contributes layout params.
    View root = inflater.inflate(R.layout.package_selector_dialog_item_required_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorDialogItemRequiredLevelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.levelup_stars;
      ImageView levelupStars = ViewBindings.findChildViewById(rootView, id);
      if (levelupStars == null) {
        break missingId;
      }

      // message and title use IDs from two other packages' R classes. The layout's views must
      // carry those exact int IDs to be found.
      id = com.appsflyer.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once all four views are found. A different root
      // type throws ClassCastException.
      return new PackageSelectorDialogItemRequiredLevelBinding((ConstraintLayout) rootView, btnOk,
          levelupStars, message, title);
    }
    // For example, if btn_ok exists but levelup_stars does not, id is R.id.levelup_stars, and
    // message and title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
