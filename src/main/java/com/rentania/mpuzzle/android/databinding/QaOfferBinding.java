/*
 * Holds direct references to the thirteen views of the qa_offer layout: eight check boxes, three
 * buttons, an editable text field and a plain view. inflate attaches the layout to a
 * caller-supplied parent and then binds that parent, so the parent becomes the root. bind resolves
 * every view by id in a fixed sequence and builds the binding only if none is missing. At the
 * first lookup that returns null, it stops and throws a NullPointerException naming that id. All
 * fields are final and are assigned once by the private constructor.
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

public final class QaOfferBinding implements ViewBinding {
  /**
   * Root passed to bind; after inflate it is the caller's parent, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox bigOfferEnabled;

  @NonNull
  public final Button consumeNoAds;

  @NonNull
  public final AppCompatCheckBox debugOfferTimerEnabled;

  /**
   * An editable text view; this binding only holds the reference and does not read or parse its
   * contents.
   */
  @NonNull
  public final AppCompatEditText debugOfferTimerValue;

  @NonNull
  public final AppCompatCheckBox fastMissionComplete;

  /**
   * Declared as a plain View, so the lookup succeeds for whatever view class carries this id.
   */
  @NonNull
  public final View horDivider;

  @NonNull
  public final AppCompatCheckBox noAdsEnableIgnorePuzzles;

  @NonNull
  public final AppCompatCheckBox nonPayedOfferEnabled;

  @NonNull
  public final Button offerReset;

  @NonNull
  public final AppCompatCheckBox offersIgnorePurchases;

  @NonNull
  public final AppCompatCheckBox offersPuzzles;

  @NonNull
  public final AppCompatCheckBox offersTimer;

  @NonNull
  public final Button showOfferNoAds;

  /**
   * Takes the views in the same order bind looks them up. Each argument is non-null because bind
   * checks it before calling.
   */
  private QaOfferBinding(@NonNull View rootView, @NonNull AppCompatCheckBox bigOfferEnabled,
      @NonNull Button consumeNoAds, @NonNull AppCompatCheckBox debugOfferTimerEnabled,
      @NonNull AppCompatEditText debugOfferTimerValue,
      @NonNull AppCompatCheckBox fastMissionComplete, @NonNull View horDivider,
      @NonNull AppCompatCheckBox noAdsEnableIgnorePuzzles,
      @NonNull AppCompatCheckBox nonPayedOfferEnabled, @NonNull Button offerReset,
      @NonNull AppCompatCheckBox offersIgnorePurchases,
      @NonNull AppCompatCheckBox offersPuzzles, @NonNull AppCompatCheckBox offersTimer,
      @NonNull Button showOfferNoAds) {
    this.rootView = rootView;
    this.bigOfferEnabled = bigOfferEnabled;
    this.consumeNoAds = consumeNoAds;
    this.debugOfferTimerEnabled = debugOfferTimerEnabled;
    this.debugOfferTimerValue = debugOfferTimerValue;
    this.fastMissionComplete = fastMissionComplete;
    this.horDivider = horDivider;
    this.noAdsEnableIgnorePuzzles = noAdsEnableIgnorePuzzles;
    this.nonPayedOfferEnabled = nonPayedOfferEnabled;
    this.offerReset = offerReset;
    this.offersIgnorePurchases = offersIgnorePurchases;
    this.offersPuzzles = offersPuzzles;
    this.offersTimer = offersTimer;
    this.showOfferNoAds = showOfferNoAds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Always attaches the layout to parent; the binding returned is rooted at parent, not at a
   * separate inflated view.
   */
  @NonNull
  public static QaOfferBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent throws immediately with the message "parent", so nothing is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_offer, parent);
    // The layout's views now sit beneath parent, so binding parent finds them.
    return bind(parent);
  }

  @NonNull
  public static QaOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block, skipping the constructor and leaving id set to
    // the view that could not be found.
    missingId: {
      // Lookup order decides the reported id. For example, if both debug_offer_timer_value and
      // offers_timer are missing, only debug_offer_timer_value is named, because it is checked
      // earlier.
      id = R.id.big_offer_enabled;
      AppCompatCheckBox bigOfferEnabled = ViewBindings.findChildViewById(rootView, id);
      if (bigOfferEnabled == null) {
        break missingId;
      }

      id = R.id.consume_no_ads;
      Button consumeNoAds = ViewBindings.findChildViewById(rootView, id);
      if (consumeNoAds == null) {
        break missingId;
      }

      id = R.id.debug_offer_timer_enabled;
      AppCompatCheckBox debugOfferTimerEnabled = ViewBindings.findChildViewById(rootView, id);
      if (debugOfferTimerEnabled == null) {
        break missingId;
      }

      id = R.id.debug_offer_timer_value;
      // The lookup result is cast to AppCompatEditText on assignment, so a view of an incompatible
      // class under this id would throw ClassCastException rather than reach the null check.
      AppCompatEditText debugOfferTimerValue = ViewBindings.findChildViewById(rootView, id);
      if (debugOfferTimerValue == null) {
        break missingId;
      }

      id = R.id.fast_mission_complete;
      AppCompatCheckBox fastMissionComplete = ViewBindings.findChildViewById(rootView, id);
      if (fastMissionComplete == null) {
        break missingId;
      }

      id = R.id.hor_divider;
      View horDivider = ViewBindings.findChildViewById(rootView, id);
      if (horDivider == null) {
        break missingId;
      }

      id = R.id.no_ads_enable_ignore_puzzles;
      AppCompatCheckBox noAdsEnableIgnorePuzzles = ViewBindings.findChildViewById(rootView, id);
      if (noAdsEnableIgnorePuzzles == null) {
        break missingId;
      }

      id = R.id.non_payed_offer_enabled;
      AppCompatCheckBox nonPayedOfferEnabled = ViewBindings.findChildViewById(rootView, id);
      if (nonPayedOfferEnabled == null) {
        break missingId;
      }

      id = R.id.offer_reset;
      Button offerReset = ViewBindings.findChildViewById(rootView, id);
      if (offerReset == null) {
        break missingId;
      }

      id = R.id.offers_ignore_purchases;
      AppCompatCheckBox offersIgnorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (offersIgnorePurchases == null) {
        break missingId;
      }

      id = R.id.offers_puzzles;
      AppCompatCheckBox offersPuzzles = ViewBindings.findChildViewById(rootView, id);
      if (offersPuzzles == null) {
        break missingId;
      }

      id = R.id.offers_timer;
      AppCompatCheckBox offersTimer = ViewBindings.findChildViewById(rootView, id);
      if (offersTimer == null) {
        break missingId;
      }

      id = R.id.show_offer_no_ads;
      Button showOfferNoAds = ViewBindings.findChildViewById(rootView, id);
      if (showOfferNoAds == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups have returned views.
      return new QaOfferBinding(rootView, bigOfferEnabled, consumeNoAds, debugOfferTimerEnabled,
          debugOfferTimerValue, fastMissionComplete, horDivider, noAdsEnableIgnorePuzzles,
          nonPayedOfferEnabled, offerReset, offersIgnorePurchases, offersPuzzles, offersTimer,
          showOfferNoAds);
    }
    // Only the break path reaches this point. The id is turned into its full resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
