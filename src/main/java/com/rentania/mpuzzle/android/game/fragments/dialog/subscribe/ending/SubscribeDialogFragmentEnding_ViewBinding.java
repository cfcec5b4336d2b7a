/*
 * Binds the ending dialog's description text and two buttons to the fragment's fields, and clears
 * them on unbind.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.rentania.mpuzzle.cn.R;

import butterknife.internal.Utils;

public class SubscribeDialogFragmentEnding_ViewBinding implements Unbinder {
  private SubscribeDialogFragmentEnding target;

  @UiThread
  public SubscribeDialogFragmentEnding_ViewBinding(SubscribeDialogFragmentEnding target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is not of the given class, so
    // the layout must supply all three.
    target.mBuyProductDescription = Utils.findRequiredViewAsType(source, R.id.subscribe_buy_product, "field 'mBuyProductDescription'", TextView.class);
    target.mContinueSubscribeButton = Utils.findRequiredViewAsType(source, R.id.continue_subscribe, "field 'mContinueSubscribeButton'", Button.class);
    target.mPurchaseProduct = Utils.findRequiredViewAsType(source, R.id.purchase_product, "field 'mPurchaseProduct'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local so the field can be nulled before the target's fields are cleared. A
    // second call finds null and throws.
    SubscribeDialogFragmentEnding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyProductDescription = null;
    target.mContinueSubscribeButton = null;
    target.mPurchaseProduct = null;
  }
}
