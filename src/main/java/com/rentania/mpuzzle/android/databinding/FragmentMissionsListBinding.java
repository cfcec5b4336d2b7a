/*
 * Binds the missions list layout: plain child views plus three included sub-layouts (loading,
 * medal and super reward), each wrapped in its own binding object. Both inflate overloads end in
 * bind. bind resolves the children in a fixed order and builds each nested binding as soon as its
 * view is found. It throws on the first missing id, naming it.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.missions.list.MissionsRecyclerView;
import com.rentania.mpuzzle.cn.R;

public final class FragmentMissionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout flyCoinsContainer;

  @NonNull
  public final FrameLayout flyStarsContainer;

  /**
   * This field, medalContainer and superRewardContainer hold binding objects built from the
   * matched child view, not the views themselves; callers reach inner views through them.
   */
  @NonNull
  public final LoadingLayoutBinding loading;

  @NonNull
  public final MissionMedalBinding medalContainer;

  @NonNull
  public final MissionsRecyclerView missionsRecyclerView;

  @NonNull
  public final MissionSuperRewardBinding superRewardContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleAnchor;

  private FragmentMissionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ConstraintLayout containerLayout,
      @NonNull FrameLayout flyCoinsContainer, @NonNull FrameLayout flyStarsContainer,
      @NonNull LoadingLayoutBinding loading, @NonNull MissionMedalBinding medalContainer,
      @NonNull MissionsRecyclerView missionsRecyclerView,
      @NonNull MissionSuperRewardBinding superRewardContainer, @NonNull TextView title,
      @NonNull View titleAnchor) {
    this.rootView = rootView;
    this.close = close;
    this.containerLayout = containerLayout;
    this.flyCoinsContainer = flyCoinsContainer;
    this.flyStarsContainer = flyStarsContainer;
    this.loading = loading;
    this.medalContainer = medalContainer;
    this.missionsRecyclerView = missionsRecyclerView;
    this.superRewardContainer = superRewardContainer;
    this.title = title;
    this.titleAnchor = titleAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_missions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionsListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break happens it names the missing view. For
    // example, if close and fly_coins_container exist but fly_stars_container does not, the
    // message names fly_stars_container. Views are checked in this order, and only the first gap
    // is reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast comes after the close lookup. A missing close is therefore reported as a missing
      // id, while a root that is not a ConstraintLayout fails here with ClassCastException only
      // once close was found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.fly_coins_container;
      FrameLayout flyCoinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flyCoinsContainer == null) {
        break missingId;
      }

      id = R.id.fly_stars_container;
      FrameLayout flyStarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flyStarsContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      // Found as a plain View because it is only handed to the nested binding's bind. Each nested
      // binding is built right after its null check and before the next lookup.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loading = LoadingLayoutBinding.bind(loading);

      id = R.id.medal_container;
      View medalContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalContainer == null) {
        break missingId;
      }
      MissionMedalBinding binding_medalContainer = MissionMedalBinding.bind(medalContainer);

      id = R.id.missions_recycler_view;
      MissionsRecyclerView missionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (missionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.super_reward_container;
      View superRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (superRewardContainer == null) {
        break missingId;
      }
      MissionSuperRewardBinding binding_superRewardContainer = MissionSuperRewardBinding.bind(superRewardContainer);

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_anchor;
      View titleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (titleAnchor == null) {
        break missingId;
      }

      // rootView and constraintLayout are the same object, passed once as the root and once as
      // containerLayout.
      return new FragmentMissionsListBinding((ConstraintLayout) rootView, close, constraintLayout,
          flyCoinsContainer, flyStarsContainer, binding_loading, binding_medalContainer,
          missionsRecyclerView, binding_superRewardContainer, title, titleAnchor);
    }
    // getResourceName converts the failing int id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
