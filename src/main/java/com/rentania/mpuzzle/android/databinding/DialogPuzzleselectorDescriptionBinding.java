/*
 * Binds the dialog_puzzleselector_description layout to twenty-one public typed fields. Its
 * RelativeLayout root holds texts, images, scroll and frame containers, two solve buttons and an
 * AnimatedHandClickView. Either inflate overload inflates the layout unattached, optionally adds
 * it to a parent, and passes the root to bind. bind walks the required ids one by one, keeping the
 * current id in a shared local. It either builds the binding or throws a NullPointerException
 * naming the first id not found. Once built, every public field holds a non-null view, and its
 * references are final.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.tutorial.AnimatedHandClickView;
import com.rentania.mpuzzle.cn.R;

public final class DialogPuzzleselectorDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A widget type from the project's own tutorial package rather than a platform one, found by id
   * like the other children.
   */
  @NonNull
  public final AnimatedHandClickView animatedHandClickView;

  /**
   * The root view itself, stored a second time under this name; see bind.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView bottomDivider;

  @NonNull
  public final ImageView closeDescription;

  @NonNull
  public final TextView descrBody;

  @NonNull
  public final TextView descrTitle;

  @NonNull
  public final ImageView descrTop;

  @NonNull
  public final FrameLayout description;

  @NonNull
  public final ImageView descriptionBadge;

  @NonNull
  public final TextView descriptionLockedMessage;

  @NonNull
  public final TextView descriptionLockedTitle;

  @NonNull
  public final ScrollView descriptionScroll;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final Button leftSolveButton;

  @NonNull
  public final LinearLayout notSolved;

  @NonNull
  public final Button rightSolveButton;

  @NonNull
  public final LinearLayout rightSolveButtonHolder;

  @NonNull
  public final ImageView uncompletedWoodFrame;

  /**
   * Takes the root and every child reference in field order. Only bind calls it, after each lookup
   * has succeeded.
   */
  private DialogPuzzleselectorDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimatedHandClickView animatedHandClickView, @NonNull RelativeLayout background,
      @NonNull ImageView bottomDivider, @NonNull ImageView closeDescription,
      @NonNull TextView descrBody, @NonNull TextView descrTitle, @NonNull ImageView descrTop,
      @NonNull FrameLayout description, @NonNull ImageView descriptionBadge,
      @NonNull TextView descriptionLockedMessage, @NonNull TextView descriptionLockedTitle,
      @NonNull ScrollView descriptionScroll, @NonNull FrameLayout header, @NonNull ImageView image,
      @NonNull ImageView imageBg, @NonNull RelativeLayout imageContainer,
      @NonNull Button leftSolveButton, @NonNull LinearLayout notSolved,
      @NonNull Button rightSolveButton, @NonNull LinearLayout rightSolveButtonHolder,
      @NonNull ImageView uncompletedWoodFrame) {
    this.rootView = rootView;
    this.animatedHandClickView = animatedHandClickView;
    this.background = background;
    this.bottomDivider = bottomDivider;
    this.closeDescription = closeDescription;
    this.descrBody = descrBody;
    this.descrTitle = descrTitle;
    this.descrTop = descrTop;
    this.description = description;
    this.descriptionBadge = descriptionBadge;
    this.descriptionLockedMessage = descriptionLockedMessage;
    this.descriptionLockedTitle = descriptionLockedTitle;
    this.descriptionScroll = descriptionScroll;
    this.header = header;
    this.image = image;
    this.imageBg = imageBg;
    this.imageContainer = imageContainer;
    this.leftSolveButton = leftSolveButton;
    this.notSolved = notSolved;
    this.rightSolveButton = rightSolveButton;
    this.rightSolveButtonHolder = rightSolveButtonHolder;
    this.uncompletedWoodFrame = uncompletedWoodFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, the same object held in background.
    return rootView;
  }

  @NonNull
  public static DialogPuzzleselectorDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPuzzleselectorDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so inflate returns the layout's root instead of the parent, which bind
    // needs for its RelativeLayout cast. A true attachToParent then adds the root by hand and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_puzzleselector_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPuzzleselectorDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still set to the id being searched for.
    missingId: {
      id = R.id.animatedHandClickView;
      AnimatedHandClickView animatedHandClickView = ViewBindings.findChildViewById(rootView, id);
      if (animatedHandClickView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is taken by a cast
      // instead of a lookup. A root that is not a RelativeLayout fails here with a
      // ClassCastException.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.bottom_divider;
      ImageView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.close_description;
      ImageView closeDescription = ViewBindings.findChildViewById(rootView, id);
      if (closeDescription == null) {
        break missingId;
      }

      id = R.id.descr_body;
      TextView descrBody = ViewBindings.findChildViewById(rootView, id);
      if (descrBody == null) {
        break missingId;
      }

      id = R.id.descr_title;
      TextView descrTitle = ViewBindings.findChildViewById(rootView, id);
      if (descrTitle == null) {
        break missingId;
      }

      id = R.id.descr_top;
      ImageView descrTop = ViewBindings.findChildViewById(rootView, id);
      if (descrTop == null) {
        break missingId;
      }

      id = R.id.description;
      FrameLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_badge;
      ImageView descriptionBadge = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBadge == null) {
        break missingId;
      }

      id = R.id.description_locked_message;
      TextView descriptionLockedMessage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLockedMessage == null) {
        break missingId;
      }

      id = R.id.description_locked_title;
      TextView descriptionLockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLockedTitle == null) {
        break missingId;
      }

      id = R.id.description_scroll;
      ScrollView descriptionScroll = ViewBindings.findChildViewById(rootView, id);
      if (descriptionScroll == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This id is read from com.appsflyer.R, not from the app's own R class like the others. The
      // lookup uses whatever value that field holds.
      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.left_solve_button;
      Button leftSolveButton = ViewBindings.findChildViewById(rootView, id);
      if (leftSolveButton == null) {
        break missingId;
      }

      id = R.id.not_solved;
      LinearLayout notSolved = ViewBindings.findChildViewById(rootView, id);
      if (notSolved == null) {
        break missingId;
      }

      id = R.id.right_solve_button;
      Button rightSolveButton = ViewBindings.findChildViewById(rootView, id);
      if (rightSolveButton == null) {
        break missingId;
      }

      id = R.id.right_solve_button_holder;
      LinearLayout rightSolveButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (rightSolveButtonHolder == null) {
        break missingId;
      }

      // uncompleted_wood_frame is the last required id. Getting past this check means all twenty
      // children found by id are present.
      id = R.id.uncompleted_wood_frame;
      ImageView uncompletedWoodFrame = ViewBindings.findChildViewById(rootView, id);
      if (uncompletedWoodFrame == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two of the same type,
      // such as two ImageViews, would still compile but bind the wrong views.
      return new DialogPuzzleselectorDescriptionBinding((RelativeLayout) rootView,
          animatedHandClickView, background, bottomDivider, closeDescription, descrBody, descrTitle,
          descrTop, description, descriptionBadge, descriptionLockedMessage, descriptionLockedTitle,
          descriptionScroll, header, image, imageBg, imageContainer, leftSolveButton, notSolved,
          rightSolveButton, rightSolveButtonHolder, uncompletedWoodFrame);
    }
    // Reached only on a failed lookup. The message gives the full resource name of the first
    // missing id in the order above; for example, it names close_description if both it and
    // descr_body are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
