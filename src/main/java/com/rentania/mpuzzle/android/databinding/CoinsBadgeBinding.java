/*
 * Binds a badge layout on a ConstraintLayout root, exposing a background image, three text views
 * and two guidelines as final fields. Either inflate overload inflates the layout and gives the
 * root to bind. bind checks the six views in a fixed order, throws naming the first absent id, and
 * otherwise passes them all to the private constructor. An instance holds only these references,
 * all non-null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

/**
 * The final class and private constructor leave bind as the only factory, so every instance has
 * all six views present.
 */
public final class CoinsBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinsBadgeBg;

  @NonNull
  public final TextView coinsBadgeSingleText;

  @NonNull
  public final TextView coinsBadgeText1;

  @NonNull
  public final TextView coinsBadgeText2;

  /**
   * Guideline fields are found and checked like the other views, so a layout lacking either
   * guideline fails in bind even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline contentLeftGL;

  @NonNull
  public final Guideline contentRightGL;

  /**
   * Argument order matches the lookup order in bind; the three TextView parameters sit next to
   * each other, so swapping two of them would compile and silently mix up the text views.
   */
  private CoinsBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinsBadgeBg,
      @NonNull TextView coinsBadgeSingleText, @NonNull TextView coinsBadgeText1,
      @NonNull TextView coinsBadgeText2, @NonNull Guideline contentLeftGL,
      @NonNull Guideline contentRightGL) {
    this.rootView = rootView;
    this.coinsBadgeBg = coinsBadgeBg;
    this.coinsBadgeSingleText = coinsBadgeSingleText;
    this.coinsBadgeText1 = coinsBadgeText1;
    this.coinsBadgeText2 = coinsBadgeText2;
    this.contentLeftGL = contentLeftGL;
    this.contentRightGL = contentRightGL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no parent-derived layout parameters, and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the badge root itself; when
    // attachToParent is true the root is attached by the addView below, which dereferences parent.
    View root = inflater.inflate(R.layout.coins_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinsBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id naming the view that
    // was not found; finishing the block means all six lookups succeeded.
    missingId: {
      id = R.id.coinsBadgeBg;
      // Only views beneath rootView are searched; a view of another type under this id throws
      // ClassCastException on assignment rather than returning null.
      ImageView coinsBadgeBg = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadgeBg == null) {
        break missingId;
      }

      id = R.id.coinsBadgeSingleText;
      TextView coinsBadgeSingleText = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadgeSingleText == null) {
        break missingId;
      }

      id = R.id.coinsBadgeText1;
      TextView coinsBadgeText1 = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadgeText1 == null) {
        break missingId;
      }

      // The text lookups run in the order single, then 1, then 2, so if coinsBadgeText1 and
      // coinsBadgeText2 are both absent, coinsBadgeText1 is the id reported.
      id = R.id.coinsBadgeText2;
      TextView coinsBadgeText2 = ViewBindings.findChildViewById(rootView, id);
      if (coinsBadgeText2 == null) {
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

      // The cast needs the badge root to be a ConstraintLayout, or it throws ClassCastException
      // after every lookup has passed.
      return new CoinsBadgeBinding((ConstraintLayout) rootView, coinsBadgeBg, coinsBadgeSingleText,
          coinsBadgeText1, coinsBadgeText2, contentLeftGL, contentRightGL);
    }
    // Reached only through a break, so id is the failed lookup; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never holds a badge binding with any field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
