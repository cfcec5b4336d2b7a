/*
 * Wraps an inflated next_puzzle_card view tree in one object whose fields give typed access to the
 * FrameLayout root and six required children. Callers either inflate the layout, optionally
 * attaching it to a parent, or pass an already inflated view to bind; both paths end in bind. bind
 * looks up each child id in a fixed order and constructs the binding only when every one is found.
 * A missing child stops the lookup and throws an exception naming that id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class BelviBexCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adMessage;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ConstraintLayout belviBexBack;

  @NonNull
  public final FrameLayout belviBexFront;

  @NonNull
  public final ClickableImageView belviBexIcon;

  @NonNull
  public final Button playButton;

  /**
   * Private, so every instance comes from bind, which reaches this call only after all six lookups
   * returned non-null views.
   */
  private BelviBexCardBinding(@NonNull FrameLayout rootView, @NonNull TextView adMessage,
      @NonNull ProgressBar downloadProgressBar, @NonNull ConstraintLayout belviBexBack,
      @NonNull FrameLayout belviBexFront, @NonNull ClickableImageView belviBexIcon,
      @NonNull Button playButton) {
    this.rootView = rootView;
    this.adMessage = adMessage;
    this.downloadProgressBar = downloadProgressBar;
    this.belviBexBack = belviBexBack;
    this.belviBexFront = belviBexFront;
    this.belviBexIcon = belviBexIcon;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelviBexCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelviBexCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with it true would return the parent
    // rather than the card; the parent is still passed so the root receives layout params suited
    // to it.
    View root = inflater.inflate(R.layout.next_puzzle_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelviBexCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    // id is overwritten before each lookup, so at any break it holds the id of the view just found
    // missing.
    missingId: {
      id = R.id.ad_message;
      TextView adMessage = ViewBindings.findChildViewById(rootView, id);
      if (adMessage == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.next_puzzle_back;
      ConstraintLayout belviBexBack = ViewBindings.findChildViewById(rootView, id);
      if (belviBexBack == null) {
        break missingId;
      }

      id = R.id.next_puzzle_front;
      FrameLayout belviBexFront = ViewBindings.findChildViewById(rootView, id);
      if (belviBexFront == null) {
        break missingId;
      }

      id = R.id.next_puzzle_icon;
      ClickableImageView belviBexIcon = ViewBindings.findChildViewById(rootView, id);
      if (belviBexIcon == null) {
        break missingId;
      }

      id = R.id.play_button;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Reached only when all six children were found, which is what lets every public field be
      // non-null.
      return new BelviBexCardBinding((FrameLayout) rootView, adMessage, downloadProgressBar,
          belviBexBack, belviBexFront, belviBexIcon, playButton);
    }
    // If both download_progress_bar and play_button were absent, the loop breaks at
    // download_progress_bar first, so only that earlier id is reported, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
