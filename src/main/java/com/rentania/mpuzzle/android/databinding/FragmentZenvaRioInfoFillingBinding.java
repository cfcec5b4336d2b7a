/*
 * Binds a form layout inflated from fragment_anti_addiction_info_filling. Its ConstraintLayout
 * root holds four Guidelines, three EditTexts, four TextViews and one Button. Both inflate
 * overloads create the tree and call bind, which checks all twelve children in a fixed order and
 * builds the holder only after every one is found. The first absent id ends the search with a
 * NullPointerException naming it, so a returned binding holds no null field.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentZenvaRioInfoFillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are not drawn on screen, yet bind finds and null-checks them like any other child.
   * Removing one from the layout therefore makes bind throw, even though nothing visible changes.
   */
  @NonNull
  public final Guideline contentBottomGL;

  @NonNull
  public final Guideline contentLeftGL;

  @NonNull
  public final Guideline contentRightGL;

  @NonNull
  public final Guideline contentTopGL;

  @NonNull
  public final EditText idInput;

  @NonNull
  public final TextView idTxt;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView phoneTxt;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView title;

  /**
   * The argument order matches the lookup order in bind, which is the only caller of this private
   * constructor.
   */
  private FragmentZenvaRioInfoFillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentBottomGL, @NonNull Guideline contentLeftGL,
      @NonNull Guideline contentRightGL, @NonNull Guideline contentTopGL,
      @NonNull EditText idInput, @NonNull TextView idTxt, @NonNull EditText nameInput,
      @NonNull TextView nameTxt, @NonNull EditText phoneInput, @NonNull TextView phoneTxt,
      @NonNull Button submitBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentBottomGL = contentBottomGL;
    this.contentLeftGL = contentLeftGL;
    this.contentRightGL = contentRightGL;
    this.contentTopGL = contentTopGL;
    this.idInput = idInput;
    this.idTxt = idTxt;
    this.nameInput = nameInput;
    this.nameTxt = nameTxt;
    this.phoneInput = phoneInput;
    this.phoneTxt = phoneTxt;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZenvaRioInfoFillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZenvaRioInfoFillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below does the attaching rather than the inflater, so parent must be non-null
    // whenever attachToParent is true. With the single-argument inflate, the root stays detached.
    View root = inflater.inflate(R.layout.fragment_anti_addiction_info_filling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZenvaRioInfoFillingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Worked case: the four guides and idInput are found but idTxt is not. id then holds
    // R.id.idTxt at the break, the message names that resource, and the lookups from nameInput
    // through title never run.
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

      id = R.id.idInput;
      EditText idInput = ViewBindings.findChildViewById(rootView, id);
      if (idInput == null) {
        break missingId;
      }

      id = R.id.idTxt;
      TextView idTxt = ViewBindings.findChildViewById(rootView, id);
      if (idTxt == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneTxt;
      TextView phoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (phoneTxt == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, even after every child was found.
      return new FragmentZenvaRioInfoFillingBinding((ConstraintLayout) rootView,
          contentBottomGL, contentLeftGL, contentRightGL, contentTopGL, idInput, idTxt, nameInput,
          nameTxt, phoneInput, phoneTxt, submitBtn, title);
    }
    // The resource name for the message is looked up only on this failure path, so a successful
    // bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
