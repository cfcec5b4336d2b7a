/*
 * Binds a layout inflated from fragment_anti_addiction_registration: a ConstraintLayout root, four
 * Guidelines and two TextViews. Both inflate overloads delegate to bind. Bind searches the six
 * children in declaration order and returns a holder only when all of them are present. Otherwise
 * it throws a NullPointerException that carries the first missing resource name.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentZenvaRioRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline contentBottomGL;

  @NonNull
  public final Guideline contentLeftGL;

  @NonNull
  public final Guideline contentRightGL;

  @NonNull
  public final Guideline contentTopGL;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private and bind is its only caller; bind passes the children in the same
   * order it searched for them.
   */
  private FragmentZenvaRioRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentBottomGL, @NonNull Guideline contentLeftGL,
      @NonNull Guideline contentRightGL, @NonNull Guideline contentTopGL,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentBottomGL = contentBottomGL;
    this.contentLeftGL = contentLeftGL;
    this.contentRightGL = contentRightGL;
    this.contentTopGL = contentTopGL;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZenvaRioRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZenvaRioRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true, inflate would return the parent rather than the new root. Adding by
    // hand keeps the root for bind. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_anti_addiction_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZenvaRioRegistrationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If every guide is found but description is absent, id equals R.id.description when the break
    // runs. The message then names description and the title lookup is skipped.
    missingId: {
      id = R.id.contentBottomGL;
      Guideline contentBottomGL = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomGL == null) {
        break missingId;
      }

      id = R.id.contentLeftGL;
      Guideline contentLeftGL = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGL == null) {
        break missingId;
      }

      id = R.id.contentRightGL;
      Guideline contentRightGL = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGL == null) {
        break missingId;
      }

      id = R.id.contentTopGL;
      Guideline contentTopGL = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGL == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentZenvaRioRegistrationBinding((ConstraintLayout) rootView,
          contentBottomGL, contentLeftGL, contentRightGL, contentTopGL, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
