/*
 * Holds direct references to the ten views of the qa_inapp layout: a spinner, three check boxes,
 * five buttons and a plain view. inflate attaches the layout to a caller-supplied parent and then
 * binds that parent, so the parent is the root that getRoot returns. bind resolves each view by id
 * in a fixed order and constructs the binding only when every lookup succeeds. Otherwise it throws
 * a NullPointerException naming the first id it could not find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class QaInappBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatSpinner achievementsSp;

  @NonNull
  public final AppCompatCheckBox assembledPacksListCheckBox;

  @NonNull
  public final Button consumeInapps;

  /**
   * Typed as a plain View, so the lookup accepts any view class that carries this id.
   */
  @NonNull
  public final View inappSectionBottomDivider;

  @NonNull
  public final Button incAchievementBtn;

  @NonNull
  public final AppCompatCheckBox rateItCb;

  @NonNull
  public final Button showDecoratedPush;

  @NonNull
  public final Button showRateIt;

  @NonNull
  public final AppCompatCheckBox subscribeDiscount;

  @NonNull
  public final Button viewInapps;

  /**
   * Receives views only from bind, after each one has passed its null check.
   */
  private QaInappBinding(@NonNull View rootView, @NonNull AppCompatSpinner achievementsSp,
      @NonNull AppCompatCheckBox assembledPacksListCheckBox, @NonNull Button consumeInapps,
      @NonNull View inappSectionBottomDivider, @NonNull Button incAchievementBtn,
      @NonNull AppCompatCheckBox rateItCb, @NonNull Button showDecoratedPush,
      @NonNull Button showRateIt, @NonNull AppCompatCheckBox subscribeDiscount,
      @NonNull Button viewInapps) {
    this.rootView = rootView;
    this.achievementsSp = achievementsSp;
    this.assembledPacksListCheckBox = assembledPacksListCheckBox;
    this.consumeInapps = consumeInapps;
    this.inappSectionBottomDivider = inappSectionBottomDivider;
    this.incAchievementBtn = incAchievementBtn;
    this.rateItCb = rateItCb;
    this.showDecoratedPush = showDecoratedPush;
    this.showRateIt = showRateIt;
    this.subscribeDiscount = subscribeDiscount;
    this.viewInapps = viewInapps;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Always attaches to parent, and the returned binding's root is that parent, not the inflated
   * layout.
   */
  @NonNull
  public static QaInappBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before the inflater is touched.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_inapp, parent);
    // The inflated children are searched beneath parent, which now contains them.
    return bind(parent);
  }

  @NonNull
  public static QaInappBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block. This skips the return and leaves id pointing at
    // the view that was not found.
    missingId: {
      // The order of these lookups sets which id is reported. For example, if achievements_sp and
      // view_inapps are both missing, only achievements_sp appears in the message.
      id = R.id.achievements_sp;
      // The generic lookup result is cast to the declared type on assignment. A view of an
      // incompatible class under this id would throw ClassCastException here instead of the
      // missing-view error.
      AppCompatSpinner achievementsSp = ViewBindings.findChildViewById(rootView, id);
      if (achievementsSp == null) {
        break missingId;
      }

      id = R.id.assembled_packs_list_check_box;
      AppCompatCheckBox assembledPacksListCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (assembledPacksListCheckBox == null) {
        break missingId;
      }

      id = R.id.consume_inapps;
      Button consumeInapps = ViewBindings.findChildViewById(rootView, id);
      if (consumeInapps == null) {
        break missingId;
      }

      id = R.id.inapp_section_bottom_divider;
      View inappSectionBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (inappSectionBottomDivider == null) {
        break missingId;
      }

      id = R.id.inc_achievement_btn;
      Button incAchievementBtn = ViewBindings.findChildViewById(rootView, id);
      if (incAchievementBtn == null) {
        break missingId;
      }

      id = R.id.rate_it_cb;
      AppCompatCheckBox rateItCb = ViewBindings.findChildViewById(rootView, id);
      if (rateItCb == null) {
        break missingId;
      }

      id = R.id.show_decorated_push;
      Button showDecoratedPush = ViewBindings.findChildViewById(rootView, id);
      if (showDecoratedPush == null) {
        break missingId;
      }

      id = R.id.show_rate_it;
      Button showRateIt = ViewBindings.findChildViewById(rootView, id);
      if (showRateIt == null) {
        break missingId;
      }

      id = R.id.subscribe_discount;
      AppCompatCheckBox subscribeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDiscount == null) {
        break missingId;
      }

      id = R.id.view_inapps;
      Button viewInapps = ViewBindings.findChildViewById(rootView, id);
      if (viewInapps == null) {
        break missingId;
      }

      // Runs only once all ten views have been found.
      return new QaInappBinding(rootView, achievementsSp, assembledPacksListCheckBox, consumeInapps,
          inappSectionBottomDivider, incAchievementBtn, rateItCb, showDecoratedPush, showRateIt,
          subscribeDiscount, viewInapps);
    }
    // Reached only through a break; getResourceName turns id into a package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
