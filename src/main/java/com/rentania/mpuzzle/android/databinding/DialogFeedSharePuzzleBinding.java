/*
 * Binds the share-puzzle dialog, whose ConstraintLayout root holds a border, a close button, a
 * progress overlay and an included content section. bind finds the outer children by id. It turns
 * the content child into a DialogFeedSharePuzzleContentBinding by calling that class's bind, so
 * one call resolves both levels. A failure inside the nested bind surfaces from here as that
 * class's own NullPointerException, naming the nested id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrito.mopub.R;

public final class DialogFeedSharePuzzleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView closeButton;

  /**
   * A nested holder rather than a view. Its getRoot is the child found under the content id, and
   * its own fields give the share form controls.
   */
  @NonNull
  public final DialogFeedSharePuzzleContentBinding content;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Private; bind passes the nested holder it built, not the raw content view.
   */
  private DialogFeedSharePuzzleBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull ImageView closeButton, @NonNull DialogFeedSharePuzzleContentBinding content,
      @NonNull FrameLayout progressContainer, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.border = border;
    this.closeButton = closeButton;
    this.content = content;
    this.progressContainer = progressContainer;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedSharePuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedSharePuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so bind sees the layout root; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(com.rentania.mpuzzle.cn.R.layout.dialog_feed_share_puzzle,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, but only after every lookup,
   * including the nested bind, has passed.
   */
  @NonNull
  public static DialogFeedSharePuzzleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // This runs before progress_container and progress_view are checked, so a missing view
      // inside the content section is reported ahead of a missing progress view. The nested bind
      // also requires this child to be a ConstraintLayout.
      DialogFeedSharePuzzleContentBinding contentBinding = DialogFeedSharePuzzleContentBinding.bind(content);

      id = com.rentania.mpuzzle.cn.R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new DialogFeedSharePuzzleBinding((ConstraintLayout) rootView, border, closeButton,
          contentBinding, progressContainer, progressView);
    }
    // id is the last one assigned before the break; nested failures never reach this point, since
    // they throw from inside the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
