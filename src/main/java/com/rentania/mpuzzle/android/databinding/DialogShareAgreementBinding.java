/*
 * Binds the dialog_share_agreement layout to typed fields: a LinearLayout root with agreement text
 * and a container of cancel and continue buttons. Inflation goes through inflate, which ends in
 * bind. bind finds the four children in order and either constructs the binding or throws naming
 * the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogShareAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementContent;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button continueBtn;

  /**
   * Reached only from bind, so all four child references are known to be non-null here.
   */
  private DialogShareAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementContent, @NonNull LinearLayout buttonsContainer,
      @NonNull Button cancelBtn, @NonNull Button continueBtn) {
    this.rootView = rootView;
    this.agreementContent = agreementContent;
    this.buttonsContainer = buttonsContainer;
    this.cancelBtn = cancelBtn;
    this.continueBtn = continueBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the LinearLayout root that bind casts. With
    // attachToParent true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_share_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAgreementBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and the block is left,
    // id identifies that view.
    missingId: {
      id = R.id.agreement_content;
      TextView agreementContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementContent == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      return new DialogShareAgreementBinding((LinearLayout) rootView, agreementContent,
          buttonsContainer, cancelBtn, continueBtn);
    }
    // For example, if cancel_btn is absent, agreement_content and buttons_container are found
    // first. The break then leaves id set to cancel_btn, and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
