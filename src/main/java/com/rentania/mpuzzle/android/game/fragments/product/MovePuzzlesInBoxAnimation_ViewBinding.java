/*
 * Sets and clears the @BindView fields of a MovePuzzlesInBoxAnimation. The constructor looks each
 * view up in source by id. Eight lookups are required and throw if the view is missing or of
 * another type, while mHeader and mDividerShadow may come back null. unbind nulls every field and
 * may run only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.rentania.mpuzzle.cn.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import butterknife.internal.Utils;

public class MovePuzzlesInBoxAnimation_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private MovePuzzlesInBoxAnimation target;

  @UiThread
  public MovePuzzlesInBoxAnimation_ViewBinding(MovePuzzlesInBoxAnimation target, View source) {
    this.target = target;

    target.mPuzzlesMoveArea = Utils.findRequiredViewAsType(source, R.id.puzzles_move_area, "field 'mPuzzlesMoveArea'", FrameLayout.class);
    target.mCapContainer = Utils.findRequiredViewAsType(source, R.id.cap_container, "field 'mCapContainer'", RelativeLayout.class);
    target.mBoxAnimation = Utils.findRequiredViewAsType(source, R.id.box_animation, "field 'mBoxAnimation'", RelativeLayout.class);
    target.mCapImage = Utils.findRequiredViewAsType(source, R.id.cap_image, "field 'mCapImage'", ImageView.class);
    target.mBox = Utils.findRequiredViewAsType(source, R.id.box, "field 'mBox'", ImageView.class);
    target.mAnimationProductName = Utils.findRequiredViewAsType(source, R.id.animation_product_name, "field 'mAnimationProductName'", TextView.class);
    target.mShine = Utils.findRequiredViewAsType(source, R.id.shine, "field 'mShine'", ImageView.class);
    target.mPuzzlesRecycleView = Utils.findRequiredViewAsType(source, R.id.puzzles_recycle_view, "field 'mPuzzlesRecycleView'", RecyclerView.class);
    // The optional lookup yields null instead of throwing when the id is absent.
    target.mHeader = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'mHeader'", CollapsingToolbarLayout.class);
    // Plain findViewById, so there is no type check and the result is null when absent.
    target.mDividerShadow = source.findViewById(R.id.divider_shadow);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovePuzzlesInBoxAnimation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any repeated call.
    this.target = null;

    target.mPuzzlesMoveArea = null;
    target.mCapContainer = null;
    target.mBoxAnimation = null;
    target.mCapImage = null;
    target.mBox = null;
    target.mAnimationProductName = null;
    target.mShine = null;
    target.mPuzzlesRecycleView = null;
    target.mHeader = null;
    target.mDividerShadow = null;
  }
}
