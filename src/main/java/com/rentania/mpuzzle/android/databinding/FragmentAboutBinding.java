/*
 * Binds the fragment_about layout: a ConstraintLayout root holding four TextViews, two
 * LinearLayouts and two Buttons. Both inflate overloads build the tree and pass it to bind. Bind
 * checks all eight children in a fixed order and only then builds the holder, so a returned
 * binding never has a null field. A layout that lacks any child fails inside bind with a
 * NullPointerException, not later when the view is first used.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView createdByTxt;

  @NonNull
  public final Button facebookCommunityBtn;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final TextView privacyPolicyTxt;

  @NonNull
  public final Button supportBtn;

  @NonNull
  public final TextView termsOfUseTxt;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind has already
   * null-checked every argument.
   */
  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull LinearLayout buttonsLayout, @NonNull TextView createdByTxt,
      @NonNull Button facebookCommunityBtn, @NonNull LinearLayout privacyPolicyLayout,
      @NonNull TextView privacyPolicyTxt, @NonNull Button supportBtn,
      @NonNull TextView termsOfUseTxt) {
    this.rootView = rootView;
    this.appName = appName;
    this.buttonsLayout = buttonsLayout;
    this.createdByTxt = createdByTxt;
    this.facebookCommunityBtn = facebookCommunityBtn;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.supportBtn = supportBtn;
    this.termsOfUseTxt = termsOfUseTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent. The manual addView then attaches the root, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // id is updated before each lookup, so after a break it names the child that failed. For
    // example, if app_name and buttons_layout are found but created_by_txt is absent, the message
    // carries the created_by_txt resource name and the later children are never searched.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.created_by_txt;
      TextView createdByTxt = ViewBindings.findChildViewById(rootView, id);
      if (createdByTxt == null) {
        break missingId;
      }

      id = R.id.facebook_community_btn;
      Button facebookCommunityBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookCommunityBtn == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      LinearLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_txt;
      TextView privacyPolicyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.support_btn;
      Button supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.terms_of_use_txt;
      TextView termsOfUseTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTxt == null) {
        break missingId;
      }

      return new FragmentAboutBinding((ConstraintLayout) rootView, appName, buttonsLayout,
          createdByTxt, facebookCommunityBtn, privacyPolicyLayout, privacyPolicyTxt, supportBtn,
          termsOfUseTxt);
    }
    // getResourceName returns the package:type/entry form. If the id is unknown to the resources,
    // it throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
