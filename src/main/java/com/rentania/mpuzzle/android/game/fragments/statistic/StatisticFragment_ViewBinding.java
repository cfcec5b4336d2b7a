/*
 * Binds the statistics fragment's views and click handlers to its fields, and releases them on
 * unbind. The constructor looks up each required view in the source layout and casts it into the
 * matching field on the target. It also wires a long click on the ID text and a debounced click on
 * the login button back to the fragment's methods. unbind() nulls every field and listener and can
 * run only once per binding.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.cn.R;

public class StatisticFragment_ViewBinding implements Unbinder {
  private StatisticFragment target;

  private View magicPuzzlesIdView;

  private View fbLoginView;

  /**
   * Must run on the UI thread, after the fragment's layout is inflated, because every lookup here
   * is required and fails if the ID is absent.
   */
  @UiThread
  public StatisticFragment_ViewBinding(final StatisticFragment target, View source) {
    this.target = target;

    View view;
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    target.mSocialInfo = Utils.findRequiredViewAsType(source, R.id.social_info, "field 'mSocialInfo'", FrameLayout.class);
    target.mFbLoginLayout = Utils.findRequiredViewAsType(source, R.id.fbLoginLayout, "field 'mFbLoginLayout'", LinearLayout.class);
    target.mFbInfoLayout = Utils.findRequiredViewAsType(source, R.id.fbInfoLayout, "field 'mFbInfoLayout'", RelativeLayout.class);
    // The quoted description names both uses of this view, so a failed lookup reports the field
    // and the handler together.
    view = Utils.findRequiredView(source, R.id.magic_puzzles_id, "field 'mMagicPuzzlesIdTextView' and method 'onMagicPuzzleIdLongClick'");
    target.mMagicPuzzlesIdTextView = Utils.castView(view, R.id.magic_puzzles_id, "field 'mMagicPuzzlesIdTextView'", TextView.class);
    // Kept so unbind() can detach the long-click listener, which captures target.
    magicPuzzlesIdView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Whatever the fragment returns decides whether the long click is consumed.
        return target.onMagicPuzzleIdLongClick();
      }
    });
    target.mFbProfileName = Utils.findRequiredViewAsType(source, R.id.fb_profile_name, "field 'mFbProfileName'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mFbLoginDescription = Utils.findRequiredViewAsType(source, R.id.fb_login_description, "field 'mFbLoginDescription'", TextView.class);
    target.mStatisticPlayedTime = Utils.findRequiredViewAsType(source, R.id.statistic_played_time, "field 'mStatisticPlayedTime'", TextView.class);
    target.mStatisticTotalCompletedPuzzles = Utils.findRequiredViewAsType(source, R.id.statistic_total_completed_puzzles, "field 'mStatisticTotalCompletedPuzzles'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", FrameLayout.class);
    // No field is assigned for this view; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.fb_login, "method 'onFbLoginClick'");
    fbLoginView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap triggers at most one
    // login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFbLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticFragment target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are destroyed.
    target.mScroll = null;
    target.mSocialInfo = null;
    target.mFbLoginLayout = null;
    target.mFbInfoLayout = null;
    target.mMagicPuzzlesIdTextView = null;
    target.mFbProfileName = null;
    target.mAvatar = null;
    target.mFbLoginDescription = null;
    target.mStatisticPlayedTime = null;
    target.mStatisticTotalCompletedPuzzles = null;
    target.mLoading = null;

    // Listeners are removed because their anonymous classes capture target, which would otherwise
    // outlive the binding.
    magicPuzzlesIdView.setOnLongClickListener(null);
    magicPuzzlesIdView = null;
    fbLoginView.setOnClickListener(null);
    fbLoginView = null;
  }
}
