/*
 * Fills every view field of a regular mission row from its inflated layout and routes taps on the
 * play and claim buttons to the holder's two click handlers. The constructor runs when the holder
 * is created. unbind undoes it by nulling the same fields, detaching both listeners and refusing a
 * second call. Between the two, the holder's fields point at views inside its own item view.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.BitmapShimmerFrame;

public class MissionsAdapter$MissionViewHolder_ViewBinding implements Unbinder {
  private MissionsAdapter.MissionViewHolder target;

  /**
   * The play and claim button views are held here as well as in the holder, so unbind can still
   * reach them after it has cleared the holder's fields.
   */
  private View viewPlayButton;

  private View viewClaimButton;

  @UiThread
  public MissionsAdapter$MissionViewHolder_ViewBinding(MissionsAdapter.MissionViewHolder target,
      View source) {
    // The listeners below capture the target parameter, not this field, so they keep reaching the
    // holder until unbind removes them.
    this.target = target;

    View view;
    target.mIconContainer = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'mIconContainer'", FrameLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'mIcon'", ImageView.class);
    target.mDifficultyTxt = Utils.findRequiredViewAsType(source, R.id.difficulty_txt, "field 'mDifficultyTxt'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, com.evrito.mopub.R.id.progress, "field 'mProgress'", FloatProgressBar.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TimerTextView.class);
    target.mTimeIsOverTextView = Utils.findRequiredViewAsType(source, R.id.time_is_over, "field 'mTimeIsOverTextView'", TextView.class);
    target.mRewardIcon = Utils.findRequiredViewAsType(source, R.id.reward_icon, "field 'mRewardIcon'", ImageView.class);
    target.mRewardValue = Utils.findRequiredViewAsType(source, R.id.reward_value, "field 'mRewardValue'", TextView.class);
    target.mPlayButtonContainer = Utils.findRequiredViewAsType(source, R.id.play_button_container, "field 'mPlayButtonContainer'", BitmapShimmerFrame.class);
    // Each button is looked up once and used for both the field and its listener. The description
    // names both, so a missing view reports which field and which method needed it.
    view = Utils.findRequiredView(source, R.id.play_button, "field 'mPlayButton' and method 'onPlayButtonClick'");
    target.mPlayButton = Utils.castView(view, R.id.play_button, "field 'mPlayButton'", Button.class);
    viewPlayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClick();
      }
    });
    target.mClaimButtonContainer = Utils.findRequiredViewAsType(source, R.id.claim_button_container, "field 'mClaimButtonContainer'", BitmapShimmerFrame.class);
    view = Utils.findRequiredView(source, R.id.claim_button, "field 'mClaimButton' and method 'onClaimButtonClick'");
    target.mClaimButton = Utils.castView(view, R.id.claim_button, "field 'mClaimButton'", Button.class);
    viewClaimButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClaimButtonClick();
      }
    });
    target.mCompleteMedal = Utils.findRequiredViewAsType(source, R.id.complete_mission_medal, "field 'mCompleteMedal'", ImageView.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mBgColor = Utils.findRequiredViewAsType(source, R.id.bg_color, "field 'mBgColor'", ImageView.class);
    // Unlike every other field, the divider uses a plain lookup. A layout without it still binds
    // and leaves the field null, so code using it must check for null.
    target.mDivider = source.findViewById(R.id.divider);
    target.mVipRibbons = Utils.findRequiredViewAsType(source, R.id.vip_ribbons_group, "field 'mVipRibbons'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionsAdapter.MissionViewHolder target = this.target;
    // A second unbind throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconContainer = null;
    target.mIcon = null;
    target.mDifficultyTxt = null;
    target.mTitle = null;
    target.mProgress = null;
    target.mTimer = null;
    target.mTimeIsOverTextView = null;
    target.mRewardIcon = null;
    target.mRewardValue = null;
    target.mPlayButtonContainer = null;
    target.mPlayButton = null;
    target.mClaimButtonContainer = null;
    target.mClaimButton = null;
    target.mCompleteMedal = null;
    target.mBg = null;
    target.mBgColor = null;
    target.mDivider = null;
    target.mVipRibbons = null;

    // Removing the listeners drops their reference to the holder, which would otherwise stay
    // reachable through the button views.
    viewPlayButton.setOnClickListener(null);
    viewPlayButton = null;
    viewClaimButton.setOnClickListener(null);
    viewClaimButton = null;
  }
}
