/*
 * Binds the rate-it dialog layout, rooted in a ConstraintLayout, to typed fields for its close
 * icon, delimiter and other images, text views, six guidelines, button and SwipeRatingBar. The
 * inflate methods create the view tree and pass it to bind, which looks up every child by ID in a
 * fixed order and constructs the binding only when all are found, otherwise throwing for the first
 * absent one. The root is exposed twice, through getRoot and through rootContainer, and every
 * reference is final, holding the views found when bind ran.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.SwipeRatingBar;
import com.rentania.mpuzzle.cn.R;

public final class FragmentDialogRateItBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView delimiter1Bottom;

  @NonNull
  public final ImageView delimiter1Top;

  @NonNull
  public final ImageView delimiter2Bottom;

  @NonNull
  public final ImageView delimiter2Top;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guidelineBorderLeft;

  @NonNull
  public final Guideline guidelineBorderRight;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView hand;

  @NonNull
  public final Button rateItButton;

  /**
   * Declared with the app's own widget type, so callers reach its specific methods without a cast.
   */
  @NonNull
  public final SwipeRatingBar ratingBar;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child, so this
   * field can never be the one reported missing.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView smile;

  @NonNull
  public final ImageView smileBg;

  @NonNull
  public final TextView title;

  private FragmentDialogRateItBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView delimiter1Bottom,
      @NonNull ImageView delimiter1Top, @NonNull ImageView delimiter2Bottom,
      @NonNull ImageView delimiter2Top, @NonNull TextView description,
      @NonNull Guideline guidelineBorderLeft, @NonNull Guideline guidelineBorderRight,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop, @NonNull ImageView hand,
      @NonNull Button rateItButton, @NonNull SwipeRatingBar ratingBar,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView smile,
      @NonNull ImageView smileBg, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.delimiter1Bottom = delimiter1Bottom;
    this.delimiter1Top = delimiter1Top;
    this.delimiter2Bottom = delimiter2Bottom;
    this.delimiter2Top = delimiter2Top;
    this.description = description;
    this.guidelineBorderLeft = guidelineBorderLeft;
    this.guidelineBorderRight = guidelineBorderRight;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.hand = hand;
    this.rateItButton = rateItButton;
    this.ratingBar = ratingBar;
    this.rootContainer = rootContainer;
    this.smile = smile;
    this.smileBg = smileBg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRateItBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRateItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false takes parent's layout parameters but
    // returns the inflated root; the manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_rate_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRateItBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are absent: if both hand and
      // smile are gone, hand is checked first and named in the message.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delimiter_1_bottom;
      ImageView delimiter1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (delimiter1Bottom == null) {
        break missingId;
      }

      id = R.id.delimiter_1_top;
      ImageView delimiter1Top = ViewBindings.findChildViewById(rootView, id);
      if (delimiter1Top == null) {
        break missingId;
      }

      id = R.id.delimiter_2_bottom;
      ImageView delimiter2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (delimiter2Bottom == null) {
        break missingId;
      }

      id = R.id.delimiter_2_top;
      ImageView delimiter2Top = ViewBindings.findChildViewById(rootView, id);
      if (delimiter2Top == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // All six Guidelines are required like any other view; a layout dropping one of them fails
      // the whole bind even when every other view is present.
      id = R.id.guidelineBorderLeft;
      Guideline guidelineBorderLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBorderLeft == null) {
        break missingId;
      }

      id = R.id.guidelineBorderRight;
      Guideline guidelineBorderRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBorderRight == null) {
        break missingId;
      }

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

      id = R.id.hand;
      ImageView hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }

      id = R.id.rate_it_button;
      Button rateItButton = ViewBindings.findChildViewById(rootView, id);
      if (rateItButton == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // The generic lookup result is cast on assignment, so a rating_bar of another class throws
      // ClassCastException here, not the missing-view error.
      SwipeRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Cast, not looked up, so id is left unchanged and no null check is needed; a root that is
      // not a ConstraintLayout throws ClassCastException before smile is searched.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.smile;
      ImageView smile = ViewBindings.findChildViewById(rootView, id);
      if (smile == null) {
        break missingId;
      }

      id = R.id.smile_bg;
      ImageView smileBg = ViewBindings.findChildViewById(rootView, id);
      if (smileBg == null) {
        break missingId;
      }

      // title comes from another library's R class rather than the app's, so the layout's title
      // view must use that ID value to be found.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and rootContainer are passed as the same object, cast twice to the same type.
      return new FragmentDialogRateItBinding((ConstraintLayout) rootView, close, delimiter1Bottom,
          delimiter1Top, delimiter2Bottom, delimiter2Top, description, guidelineBorderLeft,
          guidelineBorderRight, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, hand,
          rateItButton, ratingBar, rootContainer, smile, smileBg, title);
    }
    // After a break, id names the failed lookup: with close through rating_bar present and
    // smile_bg absent, smile is found first and the message ends with smile_bg's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
