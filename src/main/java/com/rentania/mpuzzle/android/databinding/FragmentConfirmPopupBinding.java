/*
 * Binds the fragment_confirm_popup layout, a ConstraintLayout root with a buttons container and
 * two title and two description text views, to typed final fields. inflate builds the tree and
 * passes it to bind. bind resolves the five children in declaration order, stopping at the first
 * missing one. Callers then fill texts and buttons through these fields; the binding itself sets
 * no content.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentConfirmPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  private FragmentConfirmPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull TextView description,
      @NonNull TextView description2, @NonNull TextView title, @NonNull TextView title2) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.description = description;
    this.description2 = description2;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the return value is the layout root. Attaching then happens
    // only on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_confirm_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPopupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // The labeled block gives one shared failure path. Any break skips the constructor call and
    // falls through to the exception, with id naming the child that was looked up last.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      // Unlike the other lookups, this id constant comes from butterknife's R class. The title
      // child is matched only if its id carries that same value.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // All five children passed their null checks, so every field of the new binding is non-null.
      // A root of any type other than ConstraintLayout would fail this cast.
      return new FragmentConfirmPopupBinding((ConstraintLayout) rootView, buttonsContainer,
          description, description2, title, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
