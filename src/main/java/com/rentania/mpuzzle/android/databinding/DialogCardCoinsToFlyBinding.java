/*
 * Binds the nine coin ViewStub placeholders of the card-coins-to-fly layout so callers get typed
 * references instead of repeated id lookups. inflate adds the layout's views straight into a
 * caller-supplied parent and then passes that parent to bind, so the parent itself becomes the
 * binding's root. bind resolves every coin id below that root, and the private constructor only
 * stores what bind found.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class DialogCardCoinsToFlyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each coin field is a ViewStub, so the view it stands for is not built until the caller
   * inflates that stub.
   */
  @NonNull
  public final ViewStub coin1;

  @NonNull
  public final ViewStub coin2;

  @NonNull
  public final ViewStub coin3;

  @NonNull
  public final ViewStub coin4;

  @NonNull
  public final ViewStub coin5;

  @NonNull
  public final ViewStub coin6;

  @NonNull
  public final ViewStub coin7;

  @NonNull
  public final ViewStub coin8;

  @NonNull
  public final ViewStub coin9;

  private DialogCardCoinsToFlyBinding(@NonNull View rootView, @NonNull ViewStub coin1,
      @NonNull ViewStub coin2, @NonNull ViewStub coin3, @NonNull ViewStub coin4,
      @NonNull ViewStub coin5, @NonNull ViewStub coin6, @NonNull ViewStub coin7,
      @NonNull ViewStub coin8, @NonNull ViewStub coin9) {
    this.rootView = rootView;
    this.coin1 = coin1;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
    this.coin6 = coin6;
    this.coin7 = coin7;
    this.coin8 = coin8;
    this.coin9 = coin9;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardCoinsToFlyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and attached at once; a null
    // parent fails here with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.dialog_card_coins_to_fly, parent);
    // When inflate is given a non-null root, it attaches the new views to that root and returns
    // it, so bind runs on parent and getRoot later returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static DialogCardCoinsToFlyBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup returns null and the
    // labeled block is left, the throw below reports exactly that id.
    int id;
    missingId: {
      id = R.id.coin_1;
      ViewStub coin1 = ViewBindings.findChildViewById(rootView, id);
      if (coin1 == null) {
        break missingId;
      }

      id = R.id.coin_2;
      ViewStub coin2 = ViewBindings.findChildViewById(rootView, id);
      if (coin2 == null) {
        break missingId;
      }

      id = R.id.coin_3;
      ViewStub coin3 = ViewBindings.findChildViewById(rootView, id);
      if (coin3 == null) {
        break missingId;
      }

      id = R.id.coin_4;
      ViewStub coin4 = ViewBindings.findChildViewById(rootView, id);
      if (coin4 == null) {
        break missingId;
      }

      id = R.id.coin_5;
      ViewStub coin5 = ViewBindings.findChildViewById(rootView, id);
      if (coin5 == null) {
        break missingId;
      }

      id = R.id.coin_6;
      ViewStub coin6 = ViewBindings.findChildViewById(rootView, id);
      if (coin6 == null) {
        break missingId;
      }

      id = R.id.coin_7;
      ViewStub coin7 = ViewBindings.findChildViewById(rootView, id);
      if (coin7 == null) {
        break missingId;
      }

      id = R.id.coin_8;
      ViewStub coin8 = ViewBindings.findChildViewById(rootView, id);
      if (coin8 == null) {
        break missingId;
      }

      id = R.id.coin_9;
      ViewStub coin9 = ViewBindings.findChildViewById(rootView, id);
      if (coin9 == null) {
        break missingId;
      }

      return new DialogCardCoinsToFlyBinding(rootView, coin1, coin2, coin3, coin4, coin5, coin6,
          coin7, coin8, coin9);
    }
    // Reached only through a break. If coin_1 and coin_2 are found but coin_3 is not, id is
    // R.id.coin_3 and the message ends with the resource name in "package:id/coin_3" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
