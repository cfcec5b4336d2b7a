/*
 * Binds the offer dialog fragment's view fields to the views of an inflated layout, and clears
 * them again later. The constructor finds each view by resource id and writes it into a field of
 * the target fragment, checking its class where the field needs a specific type. unbind drops the
 * target and nulls every field the constructor set, so the fragment holds no views once its layout
 * is gone. The constructor runs once for each inflated view, and unbind may run at most once after
 * it.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.appsflyer.R;
import com.rentania.utils.BitmapShimmerFrame;

import butterknife.internal.Utils;

public class BraneDorDialogFragment_ViewBinding implements Unbinder {
    private BraneDorDialogFragment target;

    @UiThread
    public BraneDorDialogFragment_ViewBinding(BraneDorDialogFragment target, View view) {
        // The target is kept so that unbind clears the fields of this same fragment.
        this.target = target;

        // Each lookup throws an exception carrying the quoted field description when the id is
        // missing from view or the view has another class. A layout change therefore fails at
        // binding time rather than at first use.
        target.mContentView = Utils.findRequiredViewAsType(view, com.rentania.mpuzzle.cn.R.id.content_view, "field 'mContentView'", ConstraintLayout.class);
        target.mClose = Utils.findRequiredViewAsType(view, com.rentania.mpuzzle.cn.R.id.close, "field 'mClose'", ImageView.class);
        // The title id is read from butterknife's R class, and the border and subtitle ids below
        // come from another package's R class. These ids must still match views in this layout.
        target.mTitle = Utils.findRequiredViewAsType(view, butterknife.R.id.title, "field 'mTitle'", TextView.class);
        target.mBuy = Utils.findRequiredViewAsType(view, com.rentania.mpuzzle.cn.R.id.buy, "field 'mBuy'", Button.class);
        target.mRefuse = Utils.findRequiredViewAsType(view, com.rentania.mpuzzle.cn.R.id.refuse, "field 'mRefuse'", Button.class);
        target.mCardsContainer = Utils.findRequiredViewAsType(view, com.rentania.mpuzzle.cn.R.id.cards_container, "field 'mCardsContainer'", ViewGroup.class);
        target.mOldPrice = Utils.findRequiredViewAsType(view, com.rentania.mpuzzle.cn.R.id.old_price, "field 'mOldPrice'", TextView.class);
        target.mDiscountIcon = Utils.findRequiredViewAsType(view, com.rentania.mpuzzle.cn.R.id.discount_icon, "field 'mDiscountIcon'", ImageView.class);
        // Border, second-step background and second step are bound as plain View, so no class
        // check is made for them.
        target.mBorder = Utils.findRequiredView(view, com.evrito.mopub.R.id.border, "field 'mBorder'");
        target.mSecondStepBg = Utils.findRequiredView(view, com.rentania.mpuzzle.cn.R.id.second_step_bg, "field 'mSecondStepBg'");
        target.mSecondStep = Utils.findRequiredView(view, com.rentania.mpuzzle.cn.R.id.second_step, "field 'mSecondStep'");
        target.mTimer = Utils.findRequiredViewAsType(view, com.rentania.mpuzzle.cn.R.id.timer, "field 'mTimer'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(view, com.evrito.mopub.R.id.subtitle, "field 'mSubtitle'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(view, com.rentania.mpuzzle.cn.R.id.description, "field 'mDescription'", TextView.class);
        target.mBuyShimmer = Utils.findRequiredViewAsType(view, com.rentania.mpuzzle.cn.R.id.buy_shimmer, "field 'mBuyShimmer'", BitmapShimmerFrame.class);
        target.mPriceProgress = Utils.findRequiredViewAsType(view, com.rentania.mpuzzle.cn.R.id.price_progress, "field 'mPriceProgress'", ProgressBar.class);
        target.mBackground = Utils.findRequiredViewAsType(view, com.rentania.mpuzzle.cn.R.id.background, "field 'mBackground'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BraneDorDialogFragment target = this.target;
        // A second call fails here because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Any field added to the constructor needs a matching line here, or the fragment keeps a
        // view from a destroyed layout.
        target.mContentView = null;
        target.mClose = null;
        target.mTitle = null;
        target.mBuy = null;
        target.mRefuse = null;
        target.mCardsContainer = null;
        target.mOldPrice = null;
        target.mDiscountIcon = null;
        target.mBorder = null;
        target.mSecondStepBg = null;
        target.mSecondStep = null;
        target.mTimer = null;
        target.mSubtitle = null;
        target.mDescription = null;
        target.mBuyShimmer = null;
        target.mPriceProgress = null;
        target.mBackground = null;
    }
}
