/*
 * Butter Knife view binding for MissionsListFragment. The constructor finds each required view in
 * the inflated layout, stores it in the fragment's fields, and attaches debounced click listeners
 * that call the fragment's container, close and super-reward-claim handlers. unbind reverses this
 * by clearing the fields and detaching the three listeners, and works only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.cn.R;

public class MissionsListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null then marks the bindings as already released.
   */
  private MissionsListFragment target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View containerLayoutView;

  private View closeView;

  private View superRewardClaimView;

  @UiThread
  public MissionsListFragment_ViewBinding(final MissionsListFragment fragment,
                                          View source) {
    target = fragment;

    View view;
    // findRequiredView throws when the id is missing, using the description string in its message,
    // and castView then checks that the view is a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.container_layout, "field 'mContainerLayout' and method 'onContainerLayoutClick'");
    fragment.mContainerLayout = Utils.castView(view, R.id.container_layout, "field 'mContainerLayout'", ConstraintLayout.class);
    containerLayoutView = view;
    // The debouncing listener ignores a click that comes right after another one, so rapid taps
    // reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onContainerLayoutClick(
            );
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for fields that have no click
    // handler.
    fragment.mMissionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.missions_recycler_view, "field 'mMissionsRecyclerView'", MissionsRecyclerView.class);
    fragment.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'mCloseButton' and method 'onCloseClick'");
    fragment.mCloseButton = Utils.castView(view, R.id.close, "field 'mCloseButton'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onCloseClick(
            );
      }
    });
    fragment.mFlyCoinsContainer = Utils.findRequiredViewAsType(source, R.id.fly_coins_container, "field 'mFlyCoinsContainer'", FrameLayout.class);
    fragment.mFlyStarsContainer = Utils.findRequiredViewAsType(source, R.id.fly_stars_container, "field 'mFlyStarsContainer'", FrameLayout.class);
    fragment.mSuperRewardContainer = Utils.findRequiredViewAsType(source, R.id.super_reward_container, "field 'mSuperRewardContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.super_reward_claim_button, "field 'mSuperRewardClaimButton' and method 'onSuperRewardClaimButtonClick'");
    fragment.mSuperRewardClaimButton = Utils.castView(view, R.id.super_reward_claim_button, "field 'mSuperRewardClaimButton'", Button.class);
    superRewardClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onSuperRewardClaimButtonClick(
            );
      }
    });
    fragment.mSuperRewardValue = Utils.findRequiredViewAsType(source, R.id.super_reward_value, "field 'mSuperRewardValue'", TextView.class);
    fragment.mBigChest = Utils.findRequiredViewAsType(source, R.id.big_chest, "field 'mBigChest'", ImageView.class);
    fragment.mBigOpenChest = Utils.findRequiredViewAsType(source, R.id.big_open_chest, "field 'mBigOpenChest'", ImageView.class);
    fragment.mSuperRewardShine = Utils.findRequiredViewAsType(source, R.id.super_reward_shine, "field 'mSuperRewardShine'", ImageView.class);
    // Bound as a plain View, so the loading element may be any view type in the layout.
    fragment.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    fragment.mMedalContainer = Utils.findRequiredViewAsType(source, R.id.medal_container, "field 'mMedalContainer'", FrameLayout.class);
    fragment.mMedalShine = Utils.findRequiredViewAsType(source, R.id.medal_shine, "field 'mMedalShine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionsListFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the layout being released.
    target.mContainerLayout = null;
    target.mMissionsRecyclerView = null;
    target.mTitle = null;
    target.mCloseButton = null;
    target.mFlyCoinsContainer = null;
    target.mFlyStarsContainer = null;
    target.mSuperRewardContainer = null;
    target.mSuperRewardClaimButton = null;
    target.mSuperRewardValue = null;
    target.mBigChest = null;
    target.mBigOpenChest = null;
    target.mSuperRewardShine = null;
    target.mLoading = null;
    target.mMedalContainer = null;
    target.mMedalShine = null;

    // Each anonymous listener holds the fragment, so removing them stops these views from keeping
    // it reachable.
    containerLayoutView.setOnClickListener(null);
    containerLayoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    superRewardClaimView.setOnClickListener(null);
    superRewardClaimView = null;
  }
}
