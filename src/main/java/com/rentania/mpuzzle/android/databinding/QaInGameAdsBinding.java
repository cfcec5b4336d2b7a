/*
 * Holds a reference to the single check box of the qa_in_game_ads layout. inflate attaches the
 * layout to a caller-supplied parent and binds that parent, which then serves as the root. bind
 * throws a NullPointerException naming the id when the check box is not found.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class QaInGameAdsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox quickInGameGift;

  private QaInGameAdsBinding(@NonNull View rootView,
      @NonNull AppCompatCheckBox quickInGameGift) {
    this.rootView = rootView;
    this.quickInGameGift = quickInGameGift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaInGameAdsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // After this call the views sit under parent, which is why bind is given parent and why
    // getRoot later returns it.
    inflater.inflate(R.layout.qa_in_game_ads, parent);
    return bind(parent);
  }

  @NonNull
  public static QaInGameAdsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // With only one lookup, any failure here reports quickInGameGift.
      id = R.id.quickInGameGift;
      AppCompatCheckBox quickInGameGift = ViewBindings.findChildViewById(rootView, id);
      if (quickInGameGift == null) {
        break missingId;
      }

      return new QaInGameAdsBinding(rootView, quickInGameGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
