/*
 * Holds typed references to the views of the share dialog layout so callers can reach them without
 * repeated lookups. An instance comes from one of the inflate methods, which inflate the layout
 * and pass its root to bind, or from calling bind directly on a view that already holds this
 * layout. bind resolves fourteen child views by ID, uses the root itself as dialogContent, and
 * hands all fifteen to the private constructor, so every public field is set once and never
 * reassigned. If any looked-up view is absent, no instance is produced and bind throws instead.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentDialogShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives, so that view must be a
   * ConstraintLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomPadding;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ClickableImageView commonShareIcon;

  @NonNull
  public final Barrier contentBottomSide;

  /**
   * Same object as rootView, because bind assigns the cast root to it instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ClickableImageView facebookIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ClickableImageView instagramIcon;

  @NonNull
  public final SwitchCompat photoVideoSwitch;

  @NonNull
  public final TextView photoVideoSwitchText;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ClickableImageView saveIcon;

  @NonNull
  public final Space socialNetworkIconTopMargin;

  @NonNull
  public final ImageView whiteBorder;

  /**
   * Private so that instances come only through bind, which has already checked each looked-up
   * argument for null.
   */
  private FragmentDialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomPadding, @NonNull ImageView closeIcon,
      @NonNull ClickableImageView commonShareIcon, @NonNull Barrier contentBottomSide,
      @NonNull ConstraintLayout dialogContent, @NonNull ClickableImageView facebookIcon,
      @NonNull ImageView image, @NonNull ClickableImageView instagramIcon,
      @NonNull SwitchCompat photoVideoSwitch, @NonNull TextView photoVideoSwitchText,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull ClickableImageView saveIcon, @NonNull Space socialNetworkIconTopMargin,
      @NonNull ImageView whiteBorder) {
    this.rootView = rootView;
    this.bottomPadding = bottomPadding;
    this.closeIcon = closeIcon;
    this.commonShareIcon = commonShareIcon;
    this.contentBottomSide = contentBottomSide;
    this.dialogContent = dialogContent;
    this.facebookIcon = facebookIcon;
    this.image = image;
    this.instagramIcon = instagramIcon;
    this.photoVideoSwitch = photoVideoSwitch;
    this.photoVideoSwitchText = photoVideoSwitchText;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.saveIcon = saveIcon;
    this.socialNetworkIconTopMargin = socialNetworkIconTopMargin;
    this.whiteBorder = whiteBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has nothing to build layout params from and the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static FragmentDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // while still using a non-null parent to create its layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_dialog_share, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogShareBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves the block with id still holding the ID of the view that was not found;
    // only the return inside exits otherwise, so the code after the block runs only on failure.
    missingId: {
      id = R.id.bottomPadding;
      Space bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.commonShareIcon;
      ClickableImageView commonShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonShareIcon == null) {
        break missingId;
      }

      id = R.id.contentBottomSide;
      Barrier contentBottomSide = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomSide == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and their descendants, never the root
      // itself, so the root that serves as dialog content is cast rather than looked up.
      ConstraintLayout dialogContent = (ConstraintLayout) rootView;

      id = R.id.facebookIcon;
      ClickableImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      // This ID field comes from another package's R class instead of the app's; both the lookup
      // and any error message use the value it holds.
      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.instagramIcon;
      ClickableImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.photoVideoSwitch;
      SwitchCompat photoVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoSwitch == null) {
        break missingId;
      }

      id = R.id.photoVideoSwitchText;
      TextView photoVideoSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (photoVideoSwitchText == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // progressBar is likewise looked up through an ID field from another package's R class.
      id = com.evrito.mopub.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveIcon;
      ClickableImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.socialNetworkIconTopMargin;
      Space socialNetworkIconTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (socialNetworkIconTopMargin == null) {
        break missingId;
      }

      id = R.id.white_border;
      ImageView whiteBorder = ViewBindings.findChildViewById(rootView, id);
      if (whiteBorder == null) {
        break missingId;
      }

      return new FragmentDialogShareBinding((ConstraintLayout) rootView, bottomPadding, closeIcon,
          commonShareIcon, contentBottomSide, dialogContent, facebookIcon, image, instagramIcon,
          photoVideoSwitch, photoVideoSwitchText, playerView, progressBar, saveIcon,
          socialNetworkIconTopMargin, whiteBorder);
    }
    // getResourceName returns the full package:type/entry name, so if only the close icon is
    // missing the message ends in :id/closeIcon; the NullPointerException then propagates out of
    // bind and any inflate call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
