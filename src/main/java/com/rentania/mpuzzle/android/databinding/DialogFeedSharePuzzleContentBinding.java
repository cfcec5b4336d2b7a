/*
 * Binds the content part of the share-puzzle dialog: an avatar, a preview image, a text field, a
 * friends-only row, a checkbox and a publish button under a ConstraintLayout root. It is reached
 * standalone through inflate and from DialogFeedSharePuzzleBinding.bind, which hands it the
 * included child view. bind checks the six children in order and throws, naming the first missing
 * one, so every public field of a built holder refers to a view under the root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.cn.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogFeedSharePuzzleContentBinding implements ViewBinding {
  /**
   * The view given to bind; when the parent dialog builds this holder, it is the child found there
   * under the content id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView avatarView;

  @NonNull
  public final AppCompatCheckBox friendsCheckbox;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final LinearLayout onlyFriendsView;

  @NonNull
  public final Button publishBtn;

  @NonNull
  public final EditText textfield;

  /**
   * Private, so holders come only from bind, which has already checked every argument for null.
   */
  private DialogFeedSharePuzzleContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView avatarView, @NonNull AppCompatCheckBox friendsCheckbox,
      @NonNull RoundedImageView imageView, @NonNull LinearLayout onlyFriendsView,
      @NonNull Button publishBtn, @NonNull EditText textfield) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.friendsCheckbox = friendsCheckbox;
    this.imageView = imageView;
    this.onlyFriendsView = onlyFriendsView;
    this.publishBtn = publishBtn;
    this.textfield = textfield;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedSharePuzzleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedSharePuzzleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the result is this layout's root; the manual add below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_feed_share_puzzle_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only within rootView's subtree. When called from the parent dialog's bind,
   * matching ids outside the included section are therefore not found. Order is avatar_view,
   * friends_checkbox, image_view, only_friends_view, publish_btn, textfield.
   */
  @NonNull
  public static DialogFeedSharePuzzleContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.avatar_view;
      CircularImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.friends_checkbox;
      AppCompatCheckBox friendsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (friendsCheckbox == null) {
        break missingId;
      }

      id = R.id.image_view;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.only_friends_view;
      LinearLayout onlyFriendsView = ViewBindings.findChildViewById(rootView, id);
      if (onlyFriendsView == null) {
        break missingId;
      }

      id = R.id.publish_btn;
      Button publishBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishBtn == null) {
        break missingId;
      }

      id = R.id.textfield;
      EditText textfield = ViewBindings.findChildViewById(rootView, id);
      if (textfield == null) {
        break missingId;
      }

      // The cast comes only after all six lookups, so a root of the wrong type throws
      // ClassCastException even when every child exists.
      return new DialogFeedSharePuzzleContentBinding((ConstraintLayout) rootView, avatarView,
          friendsCheckbox, imageView, onlyFriendsView, publishBtn, textfield);
    }
    // id is the one assigned just before the failing lookup, so the message names the missing
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
