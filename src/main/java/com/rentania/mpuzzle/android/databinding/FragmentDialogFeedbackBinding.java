/*
 * Exposes the children of the fragment_dialog_feedback layout as typed fields: title and
 * description text, an EditText, send, cancel and close controls, a loading FrameLayout, and
 * ConstraintLayout helpers (a Barrier and four Guidelines). Both inflate overloads end in bind,
 * which resolves all twelve child ids in order and throws for the first one that is absent. No
 * field aliases the root, so the root is reached only through getRoot.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentDialogFeedbackBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout in bind after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helper views, but they still count as required
   * children: removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final EditText feedbackEdt;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView titleTxt;

  /**
   * Private, so instances come only from bind once all twelve children have been found.
   */
  private FragmentDialogFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonsBarrier, @NonNull Button cancelBtn, @NonNull ImageView closeBtn,
      @NonNull TextView descriptionTxt, @NonNull EditText feedbackEdt,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull FrameLayout loadingLayout, @NonNull Button sendBtn, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.buttonsBarrier = buttonsBarrier;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.descriptionTxt = descriptionTxt;
    this.feedbackEdt = feedbackEdt;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.loadingLayout = loadingLayout;
    this.sendBtn = sendBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element gets no generated layout params.
   */
  @NonNull
  public static FragmentDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only supplies layout params, and the
    // addView below does the attaching. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing.
      id = R.id.buttons_barrier;
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.description_txt;
      TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.feedback_edt;
      EditText feedbackEdt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEdt == null) {
        break missingId;
      }

      // These guideline ids are camelCase, unlike the snake_case ids around them; each R field
      // name mirrors the resource name exactly.
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has passed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id exception.
      return new FragmentDialogFeedbackBinding((ConstraintLayout) rootView, buttonsBarrier,
          cancelBtn, closeBtn, descriptionTxt, feedbackEdt, guidelineBottom, guidelineLeft,
          guidelineRight, guidelineTop, loadingLayout, sendBtn, titleTxt);
    }
    // id still holds the value of the lookup that failed. For example, if buttons_barrier exists
    // but cancel_btn does not, the message reads "Missing required view with ID: " followed by
    // cancel_btn's resource name. If the id cannot be resolved to a name, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
