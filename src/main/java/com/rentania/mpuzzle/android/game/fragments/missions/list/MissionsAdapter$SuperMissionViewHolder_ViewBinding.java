/*
 * Fills the super-mission row's counters, progress bar, chest image and shine view from its
 * inflated layout, and unbind clears them again. No click handling is wired, so unbind only nulls
 * fields and has no listeners to detach.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.cn.R;

public class MissionsAdapter$SuperMissionViewHolder_ViewBinding implements Unbinder {
  private MissionsAdapter.SuperMissionViewHolder target;

  @UiThread
  public MissionsAdapter$SuperMissionViewHolder_ViewBinding(MissionsAdapter.SuperMissionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent, so a missing view fails while the holder is being
    // constructed.
    target.mCompletedCounter = Utils.findRequiredViewAsType(source, R.id.completed_counter, "field 'mCompletedCounter'", TextView.class);
    target.mTargetCounter = Utils.findRequiredViewAsType(source, R.id.target_counter, "field 'mTargetCounter'", TextView.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mProgressContainer'", ConstraintLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, com.evrito.mopub.R.id.progress, "field 'mProgress'", FloatProgressBar.class);
    target.mChest = Utils.findRequiredViewAsType(source, R.id.chest, "field 'mChest'", ImageView.class);
    // The shine view stays a plain View: only a required lookup is done, with no cast.
    target.mProgressShine = Utils.findRequiredView(source, R.id.progress_shine, "field 'mProgressShine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionsAdapter.SuperMissionViewHolder target = this.target;
    // Throws on a repeated unbind, because the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompletedCounter = null;
    target.mTargetCounter = null;
    target.mProgressContainer = null;
    target.mProgress = null;
    target.mChest = null;
    target.mProgressShine = null;
  }
}
