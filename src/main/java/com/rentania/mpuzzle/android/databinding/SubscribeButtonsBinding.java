/*
 * Binds the subscribe_buttons layout, which is always inflated directly into a caller-supplied
 * parent, so that parent serves as the root. inflate adds the layout's views under parent and then
 * runs bind on parent, which looks up twelve children in turn: a scroll view, three guidelines,
 * four buttons, a frame, a nested sale block, a barrier and a text view. The nested block is
 * wrapped in its own SubscriptionMonthSaleBinding, whose children are checked as part of the same
 * bind. A binding is built only when everything is found, so its fields are never null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class SubscribeButtonsBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind; no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView agreementSv;

  @NonNull
  public final Guideline borderBottom;

  @NonNull
  public final Guideline borderLeft;

  @NonNull
  public final Guideline borderRight;

  @NonNull
  public final Button buyMonthBtn;

  @NonNull
  public final Button buyWeekBtn;

  @NonNull
  public final Button buyYearBtn;

  @NonNull
  public final Button freeWeekBtn;

  @NonNull
  public final FrameLayout monthContainer;

  /**
   * Held as a nested binding rather than a view, so the sale block's own children are reachable
   * through it and were checked when this binding was built.
   */
  @NonNull
  public final SubscriptionMonthSaleBinding monthDiscount;

  @NonNull
  public final Barrier weekBtnBarrier;

  @NonNull
  public final TextView weekCostTxt;

  /**
   * Private; only bind creates instances, after every argument has been checked.
   */
  private SubscribeButtonsBinding(@NonNull View rootView, @NonNull ScrollView agreementSv,
      @NonNull Guideline borderBottom, @NonNull Guideline borderLeft, @NonNull Guideline borderRight,
      @NonNull Button buyMonthBtn, @NonNull Button buyWeekBtn, @NonNull Button buyYearBtn,
      @NonNull Button freeWeekBtn, @NonNull FrameLayout monthContainer,
      @NonNull SubscriptionMonthSaleBinding monthDiscount, @NonNull Barrier weekBtnBarrier,
      @NonNull TextView weekCostTxt) {
    this.rootView = rootView;
    this.agreementSv = agreementSv;
    this.borderBottom = borderBottom;
    this.borderLeft = borderLeft;
    this.borderRight = borderRight;
    this.buyMonthBtn = buyMonthBtn;
    this.buyWeekBtn = buyWeekBtn;
    this.buyYearBtn = buyYearBtn;
    this.freeWeekBtn = freeWeekBtn;
    this.monthContainer = monthContainer;
    this.monthDiscount = monthDiscount;
    this.weekBtnBarrier = weekBtnBarrier;
    this.weekCostTxt = weekCostTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag: the layout is always attached to
   * parent.
   */
  @NonNull
  public static SubscribeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so a null parent fails here with the message parent, before the inflater is
    // called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the views to parent; its return value
    // is not needed because bind searches from parent.
    inflater.inflate(R.layout.subscribe_buttons, parent);
    // Binding from parent means getRoot returns the caller's parent, not a view created by this
    // layout.
    return bind(parent);
  }

  /**
   * Can be called on any view whose subtree contains all twelve ids.
   */
  @NonNull
  public static SubscribeButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.agreement_sv;
      ScrollView agreementSv = ViewBindings.findChildViewById(rootView, id);
      if (agreementSv == null) {
        break missingId;
      }

      id = R.id.border_bottom;
      Guideline borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.border_left;
      Guideline borderLeft = ViewBindings.findChildViewById(rootView, id);
      if (borderLeft == null) {
        break missingId;
      }

      id = R.id.border_right;
      Guideline borderRight = ViewBindings.findChildViewById(rootView, id);
      if (borderRight == null) {
        break missingId;
      }

      id = R.id.buy_month_btn;
      Button buyMonthBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyMonthBtn == null) {
        break missingId;
      }

      id = R.id.buy_week_btn;
      Button buyWeekBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyWeekBtn == null) {
        break missingId;
      }

      id = R.id.buy_year_btn;
      Button buyYearBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyYearBtn == null) {
        break missingId;
      }

      id = R.id.free_week_btn;
      Button freeWeekBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeWeekBtn == null) {
        break missingId;
      }

      id = R.id.month_container;
      FrameLayout monthContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthContainer == null) {
        break missingId;
      }

      id = R.id.month_discount;
      // Found as a plain View because its children are bound by SubscriptionMonthSaleBinding
      // rather than here.
      View monthDiscount = ViewBindings.findChildViewById(rootView, id);
      if (monthDiscount == null) {
        break missingId;
      }
      // The nested bind throws its own missing-view NullPointerException, or a ClassCastException
      // if this view is not a RelativeLayout, before week_btn_barrier is even looked up.
      SubscriptionMonthSaleBinding binding_monthDiscount = SubscriptionMonthSaleBinding.bind(monthDiscount);

      id = R.id.week_btn_barrier;
      Barrier weekBtnBarrier = ViewBindings.findChildViewById(rootView, id);
      if (weekBtnBarrier == null) {
        break missingId;
      }

      id = R.id.week_cost_txt;
      TextView weekCostTxt = ViewBindings.findChildViewById(rootView, id);
      if (weekCostTxt == null) {
        break missingId;
      }

      return new SubscribeButtonsBinding(rootView, agreementSv, borderBottom, borderLeft,
          borderRight, buyMonthBtn, buyWeekBtn, buyYearBtn, freeWeekBtn, monthContainer,
          binding_monthDiscount, weekBtnBarrier, weekCostTxt);
    }
    // Reached only via break; for example, if every lookup through month_discount succeeds but
    // week_btn_barrier fails, the message ends with id/week_btn_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
