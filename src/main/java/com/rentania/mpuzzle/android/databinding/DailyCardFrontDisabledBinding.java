/*
 * Binds the disabled card front layout, a ConstraintLayout holding a subscribe button, a
 * description and a text view. DailyCardDisabledBinding.bind passes its front child here, and the
 * layout can also be inflated on its own through the inflate overloads. A missing child makes bind
 * throw a NullPointerException naming the first absent id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DailyCardFrontDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final TextView subscribeDescription;

  @NonNull
  public final TextView text;

  private DailyCardFrontDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubscribe, @NonNull TextView subscribeDescription, @NonNull TextView text) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.subscribeDescription = subscribeDescription;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardFrontDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCardFrontDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.daily_card_front_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardFrontDisabledBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      // Checked in this order. With btn_subscribe and text both missing, btn_subscribe is the one
      // named.
      id = R.id.btn_subscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.subscribe_description;
      TextView subscribeDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDescription == null) {
        break missingId;
      }

      // This id comes from another package's R class. The view in the layout must carry the same
      // integer id for the lookup to succeed.
      id = butterknife.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new DailyCardFrontDisabledBinding((ConstraintLayout) rootView, btnSubscribe,
          subscribeDescription, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
