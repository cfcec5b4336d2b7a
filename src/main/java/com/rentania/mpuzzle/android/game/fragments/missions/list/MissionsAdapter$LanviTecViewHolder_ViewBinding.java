/*
 * Connects a cross-promotion view holder to its item layout. The constructor finds the timer,
 * image and participate button in the inflated view and stores them in the holder. unbind later
 * reverses each assignment, and it may run only once.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.cn.R;

/**
 * Binds LanviTecViewHolder's fields and wires the participate button to onPlayButtonClick. Each
 * view is required, so a layout missing one throws while the holder is created.
 */
public class MissionsAdapter$LanviTecViewHolder_ViewBinding implements Unbinder {
  private MissionsAdapter.LanviTecViewHolder target;

  /**
   * Kept here so unbind can detach the click listener, which captures the holder.
   */
  private View viewParticipateButton;

  @UiThread
  public MissionsAdapter$LanviTecViewHolder_ViewBinding(MissionsAdapter.LanviTecViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TimerTextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, com.appsflyer.R.id.image, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.participateButton, "field 'mButton' and method 'onPlayButtonClick'");
    target.mButton = Utils.castView(view, R.id.participateButton, "field 'mButton'", Button.class);
    viewParticipateButton = view;
    // The debouncing listener filters rapid repeat taps before forwarding them to the holder's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionsAdapter.LanviTecViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above and throws.
    this.target = null;

    target.mTimer = null;
    target.mImage = null;
    target.mButton = null;

    viewParticipateButton.setOnClickListener(null);
    viewParticipateButton = null;
  }
}
