/*
 * Binds the five views of the subscription gratitude dialog layout, under a ConstraintLayout root,
 * to final fields. inflate creates the layout and delegates to bind; bind looks each view up by ID
 * and throws on the first absent one, so a returned instance always has every field set.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentDialogSubscribeGratitudeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crownVip;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final Button okButton;

  /**
   * Holds a LinearLayout, looked up through the ID field named text in another package's R class.
   */
  @NonNull
  public final LinearLayout text;

  @NonNull
  public final TextView thankYou;

  private FragmentDialogSubscribeGratitudeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView crownVip, @NonNull TextView messageTv, @NonNull Button okButton,
      @NonNull LinearLayout text, @NonNull TextView thankYou) {
    this.rootView = rootView;
    this.crownVip = crownVip;
    this.messageTv = messageTv;
    this.okButton = okButton;
    this.text = text;
    this.thankYou = thankYou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSubscribeGratitudeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSubscribeGratitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding on request keeps the binding's root equal to the
    // layout root in both cases.
    View root = inflater.inflate(R.layout.fragment_dialog_subscribe_gratitude, parent, false);
    // When attachToParent is true, parent must be non-null or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSubscribeGratitudeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.crown_vip;
      ImageView crownVip = ViewBindings.findChildViewById(rootView, id);
      if (crownVip == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Unlike the other lookups here, this ID comes from another package's R class; an error for
      // it reports whatever resource name that value maps to.
      id = butterknife.R.id.text;
      LinearLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.thank_you;
      TextView thankYou = ViewBindings.findChildViewById(rootView, id);
      if (thankYou == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point, so every argument except the cast root has
      // passed a null check.
      return new FragmentDialogSubscribeGratitudeBinding((ConstraintLayout) rootView, crownVip,
          messageTv, okButton, text, thankYou);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
