/*
 * Binds the views of the fragment_dialog_level_info layout to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required child by id in a fixed order and passes them all to the
 * private constructor; it can also be called directly on a tree inflated elsewhere. Once an
 * instance exists every field is final and non-null, and getRoot returns the same FrameLayout that
 * levelInfoContainer holds. If a child is missing, bind throws a NullPointerException naming the
 * first absent id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.cn.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentDialogLevelInfoBinding implements ViewBinding {
  /**
   * Top of the bound tree, cast from the view given to bind; the same object is also exposed
   * publicly as levelInfoContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView backgroundImage;

  @NonNull
  public final ImageView levelInfoArrow;

  @NonNull
  public final FrameLayout levelInfoBody;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot always
   * return the same view.
   */
  @NonNull
  public final FrameLayout levelInfoContainer;

  @NonNull
  public final TextView levelInfoDescription;

  @NonNull
  public final FrameLayout levelInfoLayout;

  @NonNull
  public final ConstraintLayout levelInfoMaxLevelLayout;

  @NonNull
  public final ImageView levelInfoMaxLevelShine;

  @NonNull
  public final ProgressBar levelInfoProgressBar;

  @NonNull
  public final ImageView levelInfoProgressBorder;

  @NonNull
  public final ConstraintLayout levelInfoProgressLayout;

  @NonNull
  public final ImageView levelInfoRing;

  @NonNull
  public final ImageView levelInfoRingShine;

  @NonNull
  public final ImageView levelInfoRingWithCard;

  @NonNull
  public final StrokedTextView levelInfoStarsCount;

  /**
   * Typed as plain View, so bind accepts any view class under this id; only a missing id makes it
   * fail.
   */
  @NonNull
  public final View starsFlyTarget;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null; the constructor only stores references and does no checks of its own.
   */
  private FragmentDialogLevelInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView backgroundImage, @NonNull ImageView levelInfoArrow,
      @NonNull FrameLayout levelInfoBody, @NonNull FrameLayout levelInfoContainer,
      @NonNull TextView levelInfoDescription, @NonNull FrameLayout levelInfoLayout,
      @NonNull ConstraintLayout levelInfoMaxLevelLayout, @NonNull ImageView levelInfoMaxLevelShine,
      @NonNull ProgressBar levelInfoProgressBar, @NonNull ImageView levelInfoProgressBorder,
      @NonNull ConstraintLayout levelInfoProgressLayout, @NonNull ImageView levelInfoRing,
      @NonNull ImageView levelInfoRingShine, @NonNull ImageView levelInfoRingWithCard,
      @NonNull StrokedTextView levelInfoStarsCount, @NonNull View starsFlyTarget) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.levelInfoArrow = levelInfoArrow;
    this.levelInfoBody = levelInfoBody;
    this.levelInfoContainer = levelInfoContainer;
    this.levelInfoDescription = levelInfoDescription;
    this.levelInfoLayout = levelInfoLayout;
    this.levelInfoMaxLevelLayout = levelInfoMaxLevelLayout;
    this.levelInfoMaxLevelShine = levelInfoMaxLevelShine;
    this.levelInfoProgressBar = levelInfoProgressBar;
    this.levelInfoProgressBorder = levelInfoProgressBorder;
    this.levelInfoProgressLayout = levelInfoProgressLayout;
    this.levelInfoRing = levelInfoRing;
    this.levelInfoRingShine = levelInfoRingShine;
    this.levelInfoRingWithCard = levelInfoRingWithCard;
    this.levelInfoStarsCount = levelInfoStarsCount;
    this.starsFlyTarget = starsFlyTarget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is attached
   * nowhere; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentDialogLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so that the returned view is the layout's own root
   * rather than the parent, which is what bind needs. The parent is still passed so the inflater
   * can build matching layout params. When attachToParent is true the root is added by hand
   * afterwards, which throws if parent is null.
   */
  @NonNull
  public static FragmentDialogLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLevelInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was missing, and
    // the error message reads it.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the return so control
    // falls through to the throw below. Lookups run in declaration order, so only the first absent
    // id is reported: if background_image is present and level_info_arrow is absent, id is left at
    // level_info_arrow.
    missingId: {
      id = R.id.background_image;
      RoundedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.level_info_arrow;
      ImageView levelInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoArrow == null) {
        break missingId;
      }

      id = R.id.level_info_body;
      FrameLayout levelInfoBody = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoBody == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // view it is given. A root that is not a FrameLayout fails here with ClassCastException once
      // the three earlier lookups have succeeded.
      FrameLayout levelInfoContainer = (FrameLayout) rootView;

      id = R.id.level_info_description;
      TextView levelInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoDescription == null) {
        break missingId;
      }

      id = R.id.level_info_layout;
      FrameLayout levelInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoLayout == null) {
        break missingId;
      }

      id = R.id.level_info_max_level_layout;
      ConstraintLayout levelInfoMaxLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoMaxLevelLayout == null) {
        break missingId;
      }

      id = R.id.level_info_max_level_shine;
      ImageView levelInfoMaxLevelShine = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoMaxLevelShine == null) {
        break missingId;
      }

      id = R.id.level_info_progress_bar;
      ProgressBar levelInfoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoProgressBar == null) {
        break missingId;
      }

      id = R.id.level_info_progress_border;
      ImageView levelInfoProgressBorder = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoProgressBorder == null) {
        break missingId;
      }

      id = R.id.level_info_progress_layout;
      ConstraintLayout levelInfoProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoProgressLayout == null) {
        break missingId;
      }

      id = R.id.level_info_ring;
      ImageView levelInfoRing = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoRing == null) {
        break missingId;
      }

      id = R.id.level_info_ring_shine;
      ImageView levelInfoRingShine = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoRingShine == null) {
        break missingId;
      }

      id = R.id.level_info_ring_with_card;
      ImageView levelInfoRingWithCard = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoRingWithCard == null) {
        break missingId;
      }

      id = R.id.level_info_stars_count;
      StrokedTextView levelInfoStarsCount = ViewBindings.findChildViewById(rootView, id);
      if (levelInfoStarsCount == null) {
        break missingId;
      }

      id = R.id.stars_fly_target;
      View starsFlyTarget = ViewBindings.findChildViewById(rootView, id);
      if (starsFlyTarget == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so all public fields are filled.
      return new FragmentDialogLevelInfoBinding((FrameLayout) rootView, backgroundImage,
          levelInfoArrow, levelInfoBody, levelInfoContainer, levelInfoDescription, levelInfoLayout,
          levelInfoMaxLevelLayout, levelInfoMaxLevelShine, levelInfoProgressBar,
          levelInfoProgressBorder, levelInfoProgressLayout, levelInfoRing, levelInfoRingShine,
          levelInfoRingWithCard, levelInfoStarsCount, starsFlyTarget);
    }
    // getResourceName gives a package:id/entry string, ending in id/level_info_arrow in the case
    // above; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
