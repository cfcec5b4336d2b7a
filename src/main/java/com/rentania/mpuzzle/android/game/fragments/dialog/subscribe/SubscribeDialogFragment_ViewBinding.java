/*
 * Connects the subscribe dialog's layout to its fragment. The constructor finds five required
 * views and two optional arrows, and gives each a click listener that calls one fragment method;
 * unbind detaches them all. The views are kept only so unbind can clear their listeners, and the
 * fragment gets no view fields from here.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.rentania.mpuzzle.cn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SubscribeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first by unbind, so a second unbind call fails.
   */
  private SubscribeDialogFragment target;

  private View freeWeekButton;

  private View buyWeekButton;

  private View buyMonthButton;

  private View monthDiscountView;

  private View buyYearButton;

  private View forwardArrow;

  private View backwardArrow;

  @UiThread
  public SubscribeDialogFragment_ViewBinding(final SubscribeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so all five buttons must exist in
    // the layout. The string names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.free_week_btn, "method 'onBuyWeekClick'");
    freeWeekButton = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap calls the
    // fragment method once. Note that free_week_btn is wired to onBuyWeekClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyWeekClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_week_btn, "method 'onBuyWeekSaleClick'");
    buyWeekButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyWeekSaleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_month_btn, "method 'onBuyMonthClick'");
    buyMonthButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyMonthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.month_discount, "method 'onMonthSaleClick'");
    monthDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonthSaleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_year_btn, "method 'onBuyYearClick'");
    buyYearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyYearClick();
      }
    });
    // The arrows are optional and may be absent from the layout
    view = source.findViewById(R.id.forward_arrow);
    if (view != null) {
      forwardArrow = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onForwardClick();
        }
      });
    }
    view = source.findViewById(R.id.backward_arrow);
    if (view != null) {
      backwardArrow = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackwardClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's reference to the fragment once unbind has
    // run.
    freeWeekButton.setOnClickListener(null);
    freeWeekButton = null;
    buyWeekButton.setOnClickListener(null);
    buyWeekButton = null;
    buyMonthButton.setOnClickListener(null);
    buyMonthButton = null;
    monthDiscountView.setOnClickListener(null);
    monthDiscountView = null;
    buyYearButton.setOnClickListener(null);
    buyYearButton = null;
    // These null checks mirror the constructor, because arrows absent from the layout were never
    // stored.
    if (forwardArrow != null) {
      forwardArrow.setOnClickListener(null);
      forwardArrow = null;
    }
    if (backwardArrow != null) {
      backwardArrow.setOnClickListener(null);
      backwardArrow = null;
    }
  }
}
