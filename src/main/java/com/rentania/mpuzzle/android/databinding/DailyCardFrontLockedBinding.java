/*
 * Binds the locked front face of a daily card, a RelativeLayout root holding two buttons, each
 * paired with a description text. Callers either inflate the daily_card_front_locked layout or
 * pass an existing view to bind. bind looks up all four children by id and either returns one
 * object holding fixed references into that view tree or throws a NullPointerException naming the
 * first child it could not find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DailyCardFrontLockedBinding implements ViewBinding {

  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires; the
   * four child fields are public and final.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpenExtra;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final TextView openExtraDescription;

  @NonNull
  public final TextView subscribeDescription;

  private DailyCardFrontLockedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOpenExtra, @NonNull Button btnSubscribe,
      @NonNull TextView openExtraDescription, @NonNull TextView subscribeDescription) {
    this.rootView = rootView;
    this.btnOpenExtra = btnOpenExtra;
    this.btnSubscribe = btnSubscribe;
    this.openExtraDescription = openExtraDescription;
    this.subscribeDescription = subscribeDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardFrontLockedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, so the root's
    // own layout attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCardFrontLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters suit it, but attach is false and attaching is done
    // by addView below, so when attachToParent is true the parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.daily_card_front_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardFrontLockedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The id is reassigned before each lookup so that after a break it still holds the one that
      // failed; e.g. with only btn_subscribe absent, the first lookup succeeds, the second breaks,
      // and the message names btn_subscribe.
      id = R.id.btn_open_extra;
      Button btnOpenExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenExtra == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.open_extra_description;
      TextView openExtraDescription = ViewBindings.findChildViewById(rootView, id);
      if (openExtraDescription == null) {
        break missingId;
      }

      id = R.id.subscribe_description;
      TextView subscribeDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDescription == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast means a root that is not a
      // RelativeLayout throws ClassCastException.
      return new DailyCardFrontLockedBinding((RelativeLayout) rootView, btnOpenExtra, btnSubscribe,
          openExtraDescription, subscribeDescription);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
