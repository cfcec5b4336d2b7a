/*
 * Holds direct references to the fifteen child views of the qa_premium layout: three edit texts,
 * six buttons and six check boxes. inflate adds the layout's views straight into a caller-supplied
 * parent and hands that parent to bind. bind looks every child up by id and builds the binding
 * through the private constructor. Because all fifteen views are required, a layout lacking any
 * one fails in bind with a NullPointerException naming the first absent id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

/**
 * Instances come only from bind, so every public field is non-null once a caller holds one.
 */
public final class QaPremiumBinding implements ViewBinding {
  /**
   * The view handed to bind; for inflate this is the caller's parent, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText additionalExp;

  @NonNull
  public final Button buyCheap;

  /**
   * Filled from the view with id buy_gold_pack, not an id matching this field's name.
   */
  @NonNull
  public final Button buyDrabeRa;

  @NonNull
  public final Button buyInapp;

  @NonNull
  public final AppCompatEditText buyInappField;

  @NonNull
  public final Button buyPackDiscount199;

  @NonNull
  public final AppCompatEditText buyPackDiscount199Field;

  @NonNull
  public final Button buyPremium;

  @NonNull
  public final Button buyZero;

  /**
   * Filled from the view with id gold_pack_check_box.
   */
  @NonNull
  public final AppCompatCheckBox drabeRaCheckBox;

  @NonNull
  public final AppCompatCheckBox premiumCheckBox;

  @NonNull
  public final AppCompatCheckBox randomboxMagiccardEverytime;

  @NonNull
  public final AppCompatCheckBox skipVideoAds;

  @NonNull
  public final AppCompatCheckBox subscribeCheckBox;

  @NonNull
  public final AppCompatCheckBox unlimitedEnergyCheckBox;

  /**
   * Private so the only way in is bind, which has already checked that every argument was found.
   */
  private QaPremiumBinding(@NonNull View rootView, @NonNull AppCompatEditText additionalExp,
      @NonNull Button buyCheap, @NonNull Button buyDrabeRa, @NonNull Button buyInapp,
      @NonNull AppCompatEditText buyInappField, @NonNull Button buyPackDiscount199,
      @NonNull AppCompatEditText buyPackDiscount199Field, @NonNull Button buyPremium,
      @NonNull Button buyZero, @NonNull AppCompatCheckBox drabeRaCheckBox,
      @NonNull AppCompatCheckBox premiumCheckBox,
      @NonNull AppCompatCheckBox randomboxMagiccardEverytime,
      @NonNull AppCompatCheckBox skipVideoAds, @NonNull AppCompatCheckBox subscribeCheckBox,
      @NonNull AppCompatCheckBox unlimitedEnergyCheckBox) {
    this.rootView = rootView;
    this.additionalExp = additionalExp;
    this.buyCheap = buyCheap;
    this.buyDrabeRa = buyDrabeRa;
    this.buyInapp = buyInapp;
    this.buyInappField = buyInappField;
    this.buyPackDiscount199 = buyPackDiscount199;
    this.buyPackDiscount199Field = buyPackDiscount199Field;
    this.buyPremium = buyPremium;
    this.buyZero = buyZero;
    this.drabeRaCheckBox = drabeRaCheckBox;
    this.premiumCheckBox = premiumCheckBox;
    this.randomboxMagiccardEverytime = randomboxMagiccardEverytime;
    this.skipVideoAds = skipVideoAds;
    this.subscribeCheckBox = subscribeCheckBox;
    this.unlimitedEnergyCheckBox = unlimitedEnergyCheckBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view by id in a fixed order and stops at the first one that is absent;
   * e.g. if buy_inapp is missing, the first three lookups succeed, id is left at R.id.buy_inapp,
   * the error names that id, and later views are never searched.
   */
  @NonNull
  public static QaPremiumBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path
    // below, with id still set to the failed lookup.
    missingId: {
      id = R.id.additional_exp;
      AppCompatEditText additionalExp = ViewBindings.findChildViewById(rootView, id);
      if (additionalExp == null) {
        break missingId;
      }

      id = R.id.buy_cheap;
      Button buyCheap = ViewBindings.findChildViewById(rootView, id);
      if (buyCheap == null) {
        break missingId;
      }

      id = R.id.buy_gold_pack;
      Button buyDrabeRa = ViewBindings.findChildViewById(rootView, id);
      if (buyDrabeRa == null) {
        break missingId;
      }

      id = R.id.buy_inapp;
      Button buyInapp = ViewBindings.findChildViewById(rootView, id);
      if (buyInapp == null) {
        break missingId;
      }

      id = R.id.buy_inapp_field;
      AppCompatEditText buyInappField = ViewBindings.findChildViewById(rootView, id);
      if (buyInappField == null) {
        break missingId;
      }

      id = R.id.buy_pack_discount_199;
      Button buyPackDiscount199 = ViewBindings.findChildViewById(rootView, id);
      if (buyPackDiscount199 == null) {
        break missingId;
      }

      id = R.id.buy_pack_discount_199_field;
      AppCompatEditText buyPackDiscount199Field = ViewBindings.findChildViewById(rootView, id);
      if (buyPackDiscount199Field == null) {
        break missingId;
      }

      id = R.id.buy_premium;
      Button buyPremium = ViewBindings.findChildViewById(rootView, id);
      if (buyPremium == null) {
        break missingId;
      }

      id = R.id.buy_zero;
      Button buyZero = ViewBindings.findChildViewById(rootView, id);
      if (buyZero == null) {
        break missingId;
      }

      id = R.id.gold_pack_check_box;
      AppCompatCheckBox drabeRaCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (drabeRaCheckBox == null) {
        break missingId;
      }

      id = R.id.premium_check_box;
      AppCompatCheckBox premiumCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (premiumCheckBox == null) {
        break missingId;
      }

      id = R.id.randombox_magiccard_everytime;
      AppCompatCheckBox randomboxMagiccardEverytime = ViewBindings.findChildViewById(rootView, id);
      if (randomboxMagiccardEverytime == null) {
        break missingId;
      }

      id = R.id.skip_video_ads;
      AppCompatCheckBox skipVideoAds = ViewBindings.findChildViewById(rootView, id);
      if (skipVideoAds == null) {
        break missingId;
      }

      id = R.id.subscribe_check_box;
      AppCompatCheckBox subscribeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCheckBox == null) {
        break missingId;
      }

      id = R.id.unlimited_energy_check_box;
      AppCompatCheckBox unlimitedEnergyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedEnergyCheckBox == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new QaPremiumBinding(rootView, additionalExp, buyCheap, buyDrabeRa, buyInapp,
          buyInappField, buyPackDiscount199, buyPackDiscount199Field, buyPremium, buyZero,
          drabeRaCheckBox, premiumCheckBox, randomboxMagiccardEverytime, skipVideoAds,
          subscribeCheckBox, unlimitedEnergyCheckBox);
    }
    // Turns the numeric id into its full resource name so the message identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Unlike the single-view bindings, this takes no attach flag: the layout is always added to
   * parent, and the binding is built over parent itself.
   */
  @NonNull
  public static QaPremiumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent
      ) {
    // Fails fast with a NullPointerException carrying the message "parent" before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this two-argument inflate attaches the layout's views to parent; its
    // return value is not needed because bind searches parent.
    inflater.inflate(R.layout.qa_premium, parent);
    // If parent lacks any required view after inflation, this throws while the layout's views stay
    // attached to parent.
    return QaPremiumBinding.bind(parent);
  }
}
