/*
 * Binds the collect dialog layout dialog_cross_bonus_collect. It holds a chest made of bottom, box
 * and cup images inside its own ConstraintLayout, a progress bar with a description, an OK button,
 * a ribbon with its anchor space, and a background view. All eleven child views are required. bind
 * checks them in declaration order and throws with the first missing ID's resource name. After
 * that, the binding only hands out these final references.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogRenraLorCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by ID beneath the root, distinct from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout chest;

  /**
   * Looked up from the root, not from chest, so bind does not check that it actually sits inside
   * chest; the same holds for chestBox and chestCup.
   */
  @NonNull
  public final ImageView chestBottom;

  @NonNull
  public final ImageView chestBox;

  @NonNull
  public final ImageView chestCup;

  /**
   * Required here, unlike the guidelines in the discount and delete bindings, which are nullable.
   */
  @NonNull
  public final Guideline chestGuideline;

  @NonNull
  public final View dialogBackground;

  @NonNull
  public final AppCompatButton okButton;

  /**
   * Held as a plain ProgressBar; this binding sets neither its progress nor its maximum.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressDescription;

  @NonNull
  public final TextView ribbon;

  /**
   * An empty Space that other views can be positioned against, yet still required by bind.
   */
  @NonNull
  public final Space ribbonAnchor;

  private DialogRenraLorCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chest, @NonNull ImageView chestBottom, @NonNull ImageView chestBox,
      @NonNull ImageView chestCup, @NonNull Guideline chestGuideline,
      @NonNull View dialogBackground, @NonNull AppCompatButton okButton,
      @NonNull ProgressBar progressBar, @NonNull TextView progressDescription,
      @NonNull TextView ribbon, @NonNull Space ribbonAnchor) {
    this.rootView = rootView;
    this.chest = chest;
    this.chestBottom = chestBottom;
    this.chestBox = chestBox;
    this.chestCup = chestCup;
    this.chestGuideline = chestGuideline;
    this.dialogBackground = dialogBackground;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.progressDescription = progressDescription;
    this.ribbon = ribbon;
    this.ribbonAnchor = ribbonAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenraLorCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenraLorCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params. Attaching is a separate
    // step that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cross_bonus_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenraLorCollectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // id tracks the current lookup. For example, if only ok_button is absent, the first six
    // lookups succeed, the seventh breaks with id at ok_button, and the four lookups after it are
    // skipped.
    missingId: {
      id = R.id.chest;
      ConstraintLayout chest = ViewBindings.findChildViewById(rootView, id);
      if (chest == null) {
        break missingId;
      }

      id = R.id.chest_bottom;
      ImageView chestBottom = ViewBindings.findChildViewById(rootView, id);
      if (chestBottom == null) {
        break missingId;
      }

      id = R.id.chest_box;
      ImageView chestBox = ViewBindings.findChildViewById(rootView, id);
      if (chestBox == null) {
        break missingId;
      }

      id = R.id.chest_cup;
      ImageView chestCup = ViewBindings.findChildViewById(rootView, id);
      if (chestCup == null) {
        break missingId;
      }

      id = R.id.chest_guideline;
      Guideline chestGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chestGuideline == null) {
        break missingId;
      }

      id = R.id.dialog_background;
      View dialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBackground == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Required like the rest; a null here breaks out with the progress bar ID.
      id = com.evrito.mopub.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_description;
      TextView progressDescription = ViewBindings.findChildViewById(rootView, id);
      if (progressDescription == null) {
        break missingId;
      }

      id = R.id.ribbon;
      TextView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.ribbon_anchor;
      Space ribbonAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ribbonAnchor == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogRenraLorCollectBinding((ConstraintLayout) rootView, chest, chestBottom,
          chestBox, chestCup, chestGuideline, dialogBackground, okButton, progressBar,
          progressDescription, ribbon, ribbonAnchor);
    }
    // Converts the failing ID to its package:type/name resource string for the exception text, or
    // throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
