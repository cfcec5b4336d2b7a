/*
 * Holds typed references to the views of the difficulty dialog's image header, including the
 * reward panel views and a nested binding for the included reward layout. inflate adds the header
 * layout's views straight into a caller-supplied parent and then calls bind on that parent, so the
 * parent itself becomes the root returned by getRoot. bind looks up the eleven required ids one
 * after another and builds the binding only when all are found; otherwise it throws, naming the
 * first id that was missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.RoundedCornerFrameLayout;
import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class DialogDifficultySelectionImageHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind, which after inflate is
   * the caller's parent rather than a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Space headerBottomSide;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RoundedCornerFrameLayout headerImageContainer;

  @NonNull
  public final ImageView headerImageDailyMask;

  @NonNull
  public final ImageView headerImageMask;

  @NonNull
  public final Group rewardGroup;

  /**
   * Child binding for the included reward layout, created in bind from the view with id
   * rewardLayout, so its own four views are already checked when this object exists.
   */
  @NonNull
  public final DialogDifficultySelectionRewardBinding rewardLayout;

  @NonNull
  public final ImageView rewardPanel;

  @NonNull
  public final ImageView rewardPanelBegin;

  @NonNull
  public final ImageView rewardPanelEnd;

  @NonNull
  public final Space rewardTopSide;

  private DialogDifficultySelectionImageHeaderBinding(@NonNull View rootView,
      @NonNull Space headerBottomSide, @NonNull ImageView headerImage,
      @NonNull RoundedCornerFrameLayout headerImageContainer,
      @NonNull ImageView headerImageDailyMask, @NonNull ImageView headerImageMask,
      @NonNull Group rewardGroup, @NonNull DialogDifficultySelectionRewardBinding rewardLayout,
      @NonNull ImageView rewardPanel, @NonNull ImageView rewardPanelBegin,
      @NonNull ImageView rewardPanelEnd, @NonNull Space rewardTopSide) {
    this.rootView = rootView;
    this.headerBottomSide = headerBottomSide;
    this.headerImage = headerImage;
    this.headerImageContainer = headerImageContainer;
    this.headerImageDailyMask = headerImageDailyMask;
    this.headerImageMask = headerImageMask;
    this.rewardGroup = rewardGroup;
    this.rewardLayout = rewardLayout;
    this.rewardPanel = rewardPanel;
    this.rewardPanelBegin = rewardPanelBegin;
    this.rewardPanelEnd = rewardPanelEnd;
    this.rewardTopSide = rewardTopSide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and the first null leaves the labelled block, so only one id is
   * ever reported; with both headerImage and rewardPanel absent, the message names headerImage.
   */
  @NonNull
  public static DialogDifficultySelectionImageHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw, with id
    // still holding the value of the lookup that failed.
    missingId: {
      id = R.id.headerBottomSide;
      Space headerBottomSide = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomSide == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerImageContainer;
      RoundedCornerFrameLayout headerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerImageContainer == null) {
        break missingId;
      }

      id = R.id.headerImageDailyMask;
      ImageView headerImageDailyMask = ViewBindings.findChildViewById(rootView, id);
      if (headerImageDailyMask == null) {
        break missingId;
      }

      id = R.id.headerImageMask;
      ImageView headerImageMask = ViewBindings.findChildViewById(rootView, id);
      if (headerImageMask == null) {
        break missingId;
      }

      id = R.id.rewardGroup;
      Group rewardGroup = ViewBindings.findChildViewById(rootView, id);
      if (rewardGroup == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      // Looked up as a plain View; the nested bind call below checks its contents and throws its
      // own missing-id error if coinsCount, pointIcon, pointsCount or starsCount is absent inside
      // it.
      View rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }
      DialogDifficultySelectionRewardBinding binding_rewardLayout = DialogDifficultySelectionRewardBinding.bind(rewardLayout);

      id = R.id.rewardPanel;
      ImageView rewardPanel = ViewBindings.findChildViewById(rootView, id);
      if (rewardPanel == null) {
        break missingId;
      }

      id = R.id.rewardPanelBegin;
      ImageView rewardPanelBegin = ViewBindings.findChildViewById(rootView, id);
      if (rewardPanelBegin == null) {
        break missingId;
      }

      id = R.id.rewardPanelEnd;
      ImageView rewardPanelEnd = ViewBindings.findChildViewById(rootView, id);
      if (rewardPanelEnd == null) {
        break missingId;
      }

      id = R.id.rewardTopSide;
      Space rewardTopSide = ViewBindings.findChildViewById(rootView, id);
      if (rewardTopSide == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no field of the binding is null.
      return new DialogDifficultySelectionImageHeaderBinding(rootView, headerBottomSide, headerImage,
          headerImageContainer, headerImageDailyMask, headerImageMask, rewardGroup,
          binding_rewardLayout, rewardPanel, rewardPanelBegin, rewardPanelEnd, rewardTopSide);
    }
    // getResources().getResourceName turns the integer id into its package:type/name form for the
    // message; it throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Needs a non-null parent: the two-argument LayoutInflater.inflate attaches the inflated views
   * to parent, and bind then searches all of parent, so a view already in parent with one of these
   * ids may be the one that gets picked up.
   */
  @NonNull
  public static DialogDifficultySelectionImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException carrying the message parent, before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.dialog_difficulty_selection_image_header, parent);
    return bind(parent);
  }
}
