/*
 * Binds DailyFragment's view fields from a root view and wires the cloud button click, then clears
 * them on unbind. The constructor looks up each id in source and writes the result straight into
 * the fragment's fields; a missing view fails with the quoted field text. The cloud button view is
 * also kept here so unbind can remove its listener. unbind nulls the fragment reference first, so
 * a second call throws.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.game.fragments.daily.views.CoverCardView;
import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.cn.R;

public class DailyFragment_ViewBinding implements Unbinder {
  private DailyFragment target;

  private View cloudBtnView;

  @UiThread
  public DailyFragment_ViewBinding(DailyFragment target, View source) {
    this.target = target;

    target.mCloudLayout = Utils.findRequiredViewAsType(source, R.id.cloud_layout, "field 'mCloudLayout'", FrameLayout.class);
    View view;
    // One lookup serves both the mCloudBtn field and the click handler, so the error text names
    // both uses.
    view = Utils.findRequiredView(source, R.id.cloud_btn, "field 'mCloudBtn' and method 'onCloudClicked'");
    target.mCloudBtn = Utils.castView(view, R.id.cloud_btn, "field 'mCloudBtn'", ImageView.class);
    cloudBtnView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until its posted re-enable runs, so
    // a quick double tap calls onCloudClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloudClicked();
      }
    });
    // This id comes from a different R class than every other id here, so the layout must hold a
    // view under that library's label id.
    target.mLeftLabel = Utils.findRequiredViewAsType(source, com.evrito.mopub.R.id.label, "field 'mLeftLabel'", TextView.class);
    target.mDaysRecycler = Utils.findRequiredViewAsType(source, R.id.daysRecycler, "field 'mDaysRecycler'", RecyclerView.class);
    target.mCenterLabel = Utils.findRequiredViewAsType(source, R.id.label_central, "field 'mCenterLabel'", TextView.class);
    // Untyped lookups store a plain View; the typed ones above cast and fail if the view has a
    // different class.
    target.mCenterLabelBackground = Utils.findRequiredView(source, R.id.label_bg, "field 'mCenterLabelBackground'");
    target.mLeflLabelBackground = Utils.findRequiredView(source, R.id.non_central_label_bg, "field 'mLeflLabelBackground'");
    target.mMailBack = Utils.findRequiredView(source, R.id.mail_back, "field 'mMailBack'");
    target.mMailFront = Utils.findRequiredView(source, R.id.mail_front, "field 'mMailFront'");
    target.mMailTopFirst = Utils.findRequiredView(source, R.id.mail_top_first, "field 'mMailTopFirst'");
    target.mMailTopSecond = Utils.findRequiredView(source, R.id.mail_top_second, "field 'mMailTopSecond'");
    target.mMonthRecycler = Utils.findRequiredViewAsType(source, R.id.monthRecycler, "field 'mMonthRecycler'", RecyclerView.class);
    target.mAlphaGroup = Utils.findRequiredView(source, R.id.alphaGroup, "field 'mAlphaGroup'");
    target.mLoadProgress = Utils.findRequiredViewAsType(source, R.id.daily_load_progress, "field 'mLoadProgress'", ProgressBar.class);
    target.mLGradient = Utils.findRequiredView(source, R.id.daily_gradient_top_left, "field 'mLGradient'");
    target.mRGradient = Utils.findRequiredView(source, R.id.daily_gradient_top_right, "field 'mRGradient'");
    // The five cover cards map in order to card_0 through card_4.
    target.card0 = Utils.findRequiredViewAsType(source, R.id.card_0, "field 'card0'", CoverCardView.class);
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card_1, "field 'card1'", CoverCardView.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card_2, "field 'card2'", CoverCardView.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card_3, "field 'card3'", CoverCardView.class);
    target.card4 = Utils.findRequiredViewAsType(source, R.id.card_4, "field 'card4'", CoverCardView.class);
    target.mCloudDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.cloud_download_progress_bar, "field 'mCloudDownloadProgressBar'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyFragment target = this.target;
    // target is cleared before any field, so a later call always hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloudLayout = null;
    target.mCloudBtn = null;
    target.mLeftLabel = null;
    target.mDaysRecycler = null;
    target.mCenterLabel = null;
    target.mCenterLabelBackground = null;
    target.mLeflLabelBackground = null;
    target.mMailBack = null;
    target.mMailFront = null;
    target.mMailTopFirst = null;
    target.mMailTopSecond = null;
    target.mMonthRecycler = null;
    target.mAlphaGroup = null;
    target.mLoadProgress = null;
    target.mLGradient = null;
    target.mRGradient = null;
    target.card0 = null;
    target.card1 = null;
    target.card2 = null;
    target.card3 = null;
    target.card4 = null;
    target.mCloudDownloadProgressBar = null;

    // The anonymous listener captures target, so it is detached here to drop that reference.
    cloudBtnView.setOnClickListener(null);
    cloudBtnView = null;
  }
}
