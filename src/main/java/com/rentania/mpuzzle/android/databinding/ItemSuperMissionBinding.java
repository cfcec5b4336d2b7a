/*
 * Holds the views of the item_super_mission layout: a ConstraintLayout root with a chest image, a
 * title, completed and target counters with a delimiter text, and a progress container together
 * with a FloatProgressBar, its background, a shine view and a Space. inflate produces a detached
 * root, adds it to the parent only when asked and then calls bind. bind looks up all ten children
 * in a fixed order. It returns a binding only when every one is found and otherwise throws a
 * NullPointerException naming the first id that is missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.cn.R;

public final class ItemSuperMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chest;

  @NonNull
  public final Space chestBgAnchor;

  @NonNull
  public final TextView completedCounter;

  @NonNull
  public final TextView counterDelimiter;

  @NonNull
  public final FloatProgressBar progress;

  @NonNull
  public final ImageView progressBg;

  /**
   * Looked up by id like the other children, so unlike rootView it is a separate ConstraintLayout
   * inside the layout.
   */
  @NonNull
  public final ConstraintLayout progressContainer;

  /**
   * Typed as plain View, so any view class carrying the progress_shine id satisfies the lookup.
   */
  @NonNull
  public final View progressShine;

  @NonNull
  public final TextView targetCounter;

  @NonNull
  public final TextView title;

  private ItemSuperMissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chest,
      @NonNull Space chestBgAnchor, @NonNull TextView completedCounter,
      @NonNull TextView counterDelimiter, @NonNull FloatProgressBar progress,
      @NonNull ImageView progressBg, @NonNull ConstraintLayout progressContainer,
      @NonNull View progressShine, @NonNull TextView targetCounter, @NonNull TextView title) {
    this.rootView = rootView;
    this.chest = chest;
    this.chestBgAnchor = chestBgAnchor;
    this.completedCounter = completedCounter;
    this.counterDelimiter = counterDelimiter;
    this.progress = progress;
    this.progressBg = progressBg;
    this.progressContainer = progressContainer;
    this.progressShine = progressShine;
    this.targetCounter = targetCounter;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root, not the parent; adding to the
    // parent happens only in the next step.
    View root = inflater.inflate(R.layout.item_super_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperMissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chest;
      ImageView chest = ViewBindings.findChildViewById(rootView, id);
      if (chest == null) {
        break missingId;
      }

      id = R.id.chest_bg_anchor;
      // The Space type is fixed by this variable, so a view with this id of any other class throws
      // ClassCastException here rather than the missing-view exception.
      Space chestBgAnchor = ViewBindings.findChildViewById(rootView, id);
      if (chestBgAnchor == null) {
        break missingId;
      }

      id = R.id.completed_counter;
      TextView completedCounter = ViewBindings.findChildViewById(rootView, id);
      if (completedCounter == null) {
        break missingId;
      }

      id = R.id.counter_delimiter;
      TextView counterDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (counterDelimiter == null) {
        break missingId;
      }

      // The progress id is taken from the com.evrito.mopub R class rather than the app's own R. The
      // lookup finds the bar only if that id matches the one in the layout.
      id = com.evrito.mopub.R.id.progress;
      FloatProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      ImageView progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      // This lookup comes after the progress bar's, so a layout missing both reports the progress
      // id first.
      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_shine;
      View progressShine = ViewBindings.findChildViewById(rootView, id);
      if (progressShine == null) {
        break missingId;
      }

      id = R.id.target_counter;
      TextView targetCounter = ViewBindings.findChildViewById(rootView, id);
      if (targetCounter == null) {
        break missingId;
      }

      // title is the last lookup, so its absence is reported only when the nine views before it
      // were all found.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every field is non-null here. The root is cast to ConstraintLayout without a check, so a
      // root of another type throws ClassCastException.
      return new ItemSuperMissionBinding((ConstraintLayout) rootView, chest, chestBgAnchor,
          completedCounter, counterDelimiter, progress, progressBg, progressContainer,
          progressShine, targetCounter, title);
    }
    // Reached only through a break, so id is the id of the lookup that returned null; for example,
    // a missing counter_delimiter yields its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
