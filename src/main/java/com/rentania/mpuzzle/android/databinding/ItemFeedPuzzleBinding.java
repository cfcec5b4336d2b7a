/*
 * Binds eleven child views of the item_feed_puzzle layout to public final fields held together
 * with its FeedItemRelativeLayout root. Among them are two ProgressBars, two ShapeableImageViews,
 * a RoundedImageView and a CircularImageView. inflate builds the tree from the layout and hands
 * its root to bind, and bind can also run on a tree inflated elsewhere. bind looks the views up
 * one by one in declaration order and stops at the first id it cannot find, throwing an exception
 * that names it, so a layout that matches only in part never yields a binding.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.android.game.fragments.social.widget.FeedItemRelativeLayout;
import com.rentania.mpuzzle.cn.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeedPuzzleBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RoundedImageView deleteIconBg;

  /**
   * This field is typed as plain View, so a view of any class carrying the glow_mask id satisfies
   * the lookup.
   */
  @NonNull
  public final View glowMask;

  @NonNull
  public final ShapeableImageView hiddenMask;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ProgressBar imageLoadProgress;

  @NonNull
  public final ImageView medal;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final LinearLayout progressPlate;

  @NonNull
  public final CircularImageView user;

  private ItemFeedPuzzleBinding(@NonNull FeedItemRelativeLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull RoundedImageView deleteIconBg,
      @NonNull View glowMask, @NonNull ShapeableImageView hiddenMask,
      @NonNull ShapeableImageView image, @NonNull FrameLayout imageContainer,
      @NonNull ProgressBar imageLoadProgress, @NonNull ImageView medal,
      @NonNull ProgressBar progressIndicator, @NonNull LinearLayout progressPlate,
      @NonNull CircularImageView user) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.deleteIconBg = deleteIconBg;
    this.glowMask = glowMask;
    this.hiddenMask = hiddenMask;
    this.image = image;
    this.imageContainer = imageContainer;
    this.imageLoadProgress = imageLoadProgress;
    this.medal = medal;
    this.progressIndicator = progressIndicator;
    this.progressPlate = progressPlate;
    this.user = user;
  }

  @Override
  @NonNull
  public FeedItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedPuzzleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the view that was not
    // found. For example, if delete_icon and delete_icon_bg are present but glow_mask is absent,
    // the exception message carries glow_mask's resource name.
    missingId: {
      id = R.id.delete_icon;
      // findChildViewById searches rootView's descendants and returns a generic type. A view of
      // the wrong class under this id therefore fails with ClassCastException at the assignment,
      // not with the missing-view message.
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_icon_bg;
      RoundedImageView deleteIconBg = ViewBindings.findChildViewById(rootView, id);
      if (deleteIconBg == null) {
        break missingId;
      }

      id = R.id.glow_mask;
      View glowMask = ViewBindings.findChildViewById(rootView, id);
      if (glowMask == null) {
        break missingId;
      }

      id = R.id.hidden_mask;
      ShapeableImageView hiddenMask = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMask == null) {
        break missingId;
      }

      // This id constant is read from the com.appsflyer R class, while the others come from the
      // app's R class. The lookup matches whichever view in the tree has that integer value.
      id = com.appsflyer.R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_load_progress;
      ProgressBar imageLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadProgress == null) {
        break missingId;
      }

      id = R.id.medal;
      ImageView medal = ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_plate;
      LinearLayout progressPlate = ViewBindings.findChildViewById(rootView, id);
      if (progressPlate == null) {
        break missingId;
      }

      id = R.id.user;
      CircularImageView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeed. The cast requires the layout
      // root to be a FeedItemRelativeLayout, and any other type throws ClassCastException.
      return new ItemFeedPuzzleBinding((FeedItemRelativeLayout) rootView, deleteIcon, deleteIconBg,
          glowMask, hiddenMask, image, imageContainer, imageLoadProgress, medal, progressIndicator,
          progressPlate, user);
    }
    // getResourceName turns the stored integer into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFeedPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, not the parent, so bind
    // searches the item. The parent still supplies layout params. When attachToParent is true,
    // parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.item_feed_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
