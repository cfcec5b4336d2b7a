/*
 * Binds the purchase options layout: a coins purchase block with its text, a money purchase block
 * with its text, a discount price label and a subscribe button. inflate places the layout's views
 * inside the supplied parent and binds against that parent, so the parent becomes the binding's
 * root. bind looks up the six views in a fixed order and stops at the first missing one, throwing
 * with its resource name. A returned binding therefore has all six fields set.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.TextViewWithImages;
import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class PurchaseOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout buyForCoins;

  @NonNull
  public final TextViewWithImages buyForCoinsText;

  @NonNull
  public final ConstraintLayout buyForMoney;

  @NonNull
  public final AppCompatTextView buyForMoneyText;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final Button subscribe;

  private PurchaseOptionsBinding(@NonNull View rootView, @NonNull RelativeLayout buyForCoins,
      @NonNull TextViewWithImages buyForCoinsText, @NonNull ConstraintLayout buyForMoney,
      @NonNull AppCompatTextView buyForMoneyText, @NonNull TextView discountPrice,
      @NonNull Button subscribe) {
    this.rootView = rootView;
    this.buyForCoins = buyForCoins;
    this.buyForCoinsText = buyForCoinsText;
    this.buyForMoney = buyForMoney;
    this.buyForMoneyText = buyForMoneyText;
    this.discountPrice = discountPrice;
    this.subscribe = subscribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must exist because it is both the inflate target and the root handed to bind.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent; the return value is ignored because parent itself is
    // bound.
    inflater.inflate(R.layout.purchase_options, parent);
    return bind(parent);
  }

  @NonNull
  public static PurchaseOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buy_for_coins;
      // The generic lookup is cast to the declared type at assignment. A view with this id but of
      // another class throws ClassCastException instead of reaching the missing-view message.
      RelativeLayout buyForCoins = ViewBindings.findChildViewById(rootView, id);
      if (buyForCoins == null) {
        break missingId;
      }

      id = R.id.buy_for_coins_text;
      TextViewWithImages buyForCoinsText = ViewBindings.findChildViewById(rootView, id);
      if (buyForCoinsText == null) {
        break missingId;
      }

      id = R.id.buy_for_money;
      ConstraintLayout buyForMoney = ViewBindings.findChildViewById(rootView, id);
      if (buyForMoney == null) {
        break missingId;
      }

      id = R.id.buy_for_money_text;
      AppCompatTextView buyForMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (buyForMoneyText == null) {
        break missingId;
      }

      id = R.id.discount_price;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.subscribe;
      Button subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView is kept without a cast.
      return new PurchaseOptionsBinding(rootView, buyForCoins, buyForCoinsText, buyForMoney,
          buyForMoneyText, discountPrice, subscribe);
    }
    // id holds the lookup that broke out. For example, a missing discount price label reports
    // discount_price even if subscribe is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
