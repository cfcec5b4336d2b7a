/*
 * Binds a QA layout with five buttons and a checkbox; inflate loads the qa_anti_addiction layout
 * rather than one named after the class. The layout's views go into the supplied parent, which
 * then becomes the binding's root. bind finds the six views in a fixed order and throws naming the
 * first id it cannot find, so a returned binding has every field set. Most field names match their
 * ids, except two buttons whose ids use underscored anti_addiction names.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class QaZenvaRioBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button zenvaRioAdd14MinutesBtn;

  @NonNull
  public final Button zenvaRioAdd1MinuteBtn;

  @NonNull
  public final Button zenvaRioAdd29MinutesBtn;

  @NonNull
  public final Button zenvaRioAdd59MinutesBtn;

  @NonNull
  public final Button zenvaRioAdd5MinutesBtn;

  @NonNull
  public final AppCompatCheckBox quickZenvaRio;

  private QaZenvaRioBinding(@NonNull View rootView,
      @NonNull Button zenvaRioAdd14MinutesBtn, @NonNull Button zenvaRioAdd1MinuteBtn,
      @NonNull Button zenvaRioAdd29MinutesBtn, @NonNull Button zenvaRioAdd59MinutesBtn,
      @NonNull Button zenvaRioAdd5MinutesBtn,
      @NonNull AppCompatCheckBox quickZenvaRio) {
    this.rootView = rootView;
    this.zenvaRioAdd14MinutesBtn = zenvaRioAdd14MinutesBtn;
    this.zenvaRioAdd1MinuteBtn = zenvaRioAdd1MinuteBtn;
    this.zenvaRioAdd29MinutesBtn = zenvaRioAdd29MinutesBtn;
    this.zenvaRioAdd59MinutesBtn = zenvaRioAdd59MinutesBtn;
    this.zenvaRioAdd5MinutesBtn = zenvaRioAdd5MinutesBtn;
    this.quickZenvaRio = quickZenvaRio;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaZenvaRioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is inflated into parent, and parent is then bound as the root.
    Objects.requireNonNull(parent, "parent");
    // The layout resource is qa_anti_addiction, so renaming the class does not change which layout
    // loads.
    inflater.inflate(R.layout.qa_anti_addiction, parent);
    return bind(parent);
  }

  @NonNull
  public static QaZenvaRioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.zenvaRioAdd14MinutesBtn;
      Button zenvaRioAdd14MinutesBtn = ViewBindings.findChildViewById(rootView, id);
      if (zenvaRioAdd14MinutesBtn == null) {
        break missingId;
      }

      // Field zenvaRioAdd1MinuteBtn maps to an underscored id, unlike its camel case
      // siblings.
      id = R.id.anti_addiction_add_1_minute_btn;
      Button zenvaRioAdd1MinuteBtn = ViewBindings.findChildViewById(rootView, id);
      if (zenvaRioAdd1MinuteBtn == null) {
        break missingId;
      }

      id = R.id.zenvaRioAdd29MinutesBtn;
      Button zenvaRioAdd29MinutesBtn = ViewBindings.findChildViewById(rootView, id);
      if (zenvaRioAdd29MinutesBtn == null) {
        break missingId;
      }

      id = R.id.zenvaRioAdd59MinutesBtn;
      Button zenvaRioAdd59MinutesBtn = ViewBindings.findChildViewById(rootView, id);
      if (zenvaRioAdd59MinutesBtn == null) {
        break missingId;
      }

      // Like the one-minute button, the five-minute field maps to an underscored anti_addiction
      // id.
      id = R.id.anti_addiction_add_5_minutes_btn;
      Button zenvaRioAdd5MinutesBtn = ViewBindings.findChildViewById(rootView, id);
      if (zenvaRioAdd5MinutesBtn == null) {
        break missingId;
      }

      id = R.id.quickZenvaRio;
      // A view under quickZenvaRio that is not an AppCompatCheckBox throws ClassCastException at
      // this assignment rather than reaching the missing-view message.
      AppCompatCheckBox quickZenvaRio = ViewBindings.findChildViewById(rootView, id);
      if (quickZenvaRio == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. All five buttons share the
      // Button type, so a swap would still compile and bind the wrong views.
      return new QaZenvaRioBinding(rootView, zenvaRioAdd14MinutesBtn,
          zenvaRioAdd1MinuteBtn, zenvaRioAdd29MinutesBtn, zenvaRioAdd59MinutesBtn,
          zenvaRioAdd5MinutesBtn, quickZenvaRio);
    }
    // id holds whichever lookup broke out; for example, it names anti_addiction_add_1_minute_btn
    // when that button is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
