/*
 * Binds the purchase dialog's views to its fragment's fields and releases them again. The
 * constructor looks up six views in the inflated layout by id and stores them on the target
 * fragment. unbind() may run only once, after which the fragment no longer holds any of these
 * views.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.cn.R;

public class BuyProductDialogFragment_ViewBinding implements Unbinder {

    private BuyProductDialogFragment target;

    /**
     * Each lookup throws if the id is missing from source, naming the field in the message; the
     * AsType variant also casts, so a view of another class fails here instead of at first use.
     */
    public BuyProductDialogFragment_ViewBinding(BuyProductDialogFragment target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootView'");
        target.mPurchaseView = Utils.findRequiredView(source, R.id.purchase_layout, "field 'mPurchaseView'");
        target.mSubscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'mSubscribe'", Button.class);
        target.mBuyForCoins = Utils.findRequiredViewAsType(source, R.id.buy_for_coins, "field 'mBuyForCoins'", RelativeLayout.class);
        target.mBuyForCoinsText = Utils.findRequiredViewAsType(source, R.id.buy_for_coins_text, "field 'mBuyForCoinsText'", TextView.class);
        target.mBuyForMoney = Utils.findRequiredViewAsType(source, R.id.buy_for_money, "field 'mBuyForMoney'", Button.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before nulling the fields makes a second unbind() throw rather than
        // run again; the nulling lets the views be collected while the fragment lives on.
        BuyProductDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootView = null;
        target.mPurchaseView = null;
        target.mSubscribe = null;
        target.mBuyForCoins = null;
        target.mBuyForCoinsText = null;
        target.mBuyForMoney = null;
    }
}
