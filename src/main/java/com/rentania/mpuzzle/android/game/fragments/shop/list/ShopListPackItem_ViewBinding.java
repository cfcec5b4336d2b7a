/*
 * Looks up each bound view of a ShopListPackItem by id in the given root, assigns it to the
 * holder's fields, and clears them again on unbind. Required views go through
 * findRequiredViewAsType, which throws if the id is missing or the view has another type. Only the
 * sale timer uses the optional lookup and may be left null. Each binding can be unbound once; a
 * second unbind throws IllegalStateException.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.shop.views.TimerView;
import com.evrito.mopub.R;

public class ShopListPackItem_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
     */
    private ShopListPackItem target;

    @UiThread
    public ShopListPackItem_ViewBinding(ShopListPackItem target, View source) {
        this.target = target;

        // This id comes from a different R class than the other fields; every other id is taken
        // from com.rentania.mpuzzle.cn.R.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
        target.mNewRibbon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.new_ribbon, "field 'mNewRibbon'", ImageView.class);
        target.mPackIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.pack_icon, "field 'mPackIcon'", ImageView.class);
        target.mPackName = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.pack_name, "field 'mPackName'", TextView.class);
        target.mSaleTag = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.sale_tag, "field 'mSaleTag'", ImageView.class);
        target.mSaleText = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.sale_text, "field 'mSaleText'", TextView.class);
        target.mPlayIcon = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.play_icon, "field 'mPlayIcon'", ImageView.class);
        // The optional lookup leaves the field null when the layout has no sale_timer, which is
        // why the holder marks it @Nullable and null-checks it.
        target.mSaleTimer = Utils.findOptionalViewAsType(source, com.rentania.mpuzzle.cn.R.id.sale_timer, "field 'mSaleTimer'", TimerView.class);
        target.mDescriptionTag = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.description_tag, "field 'mDescriptionTag'", ImageView.class);
        target.mDownloadProgressContainer = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.download_progress_container, "field 'mDownloadProgressContainer'", FrameLayout.class);
        target.mDownloadProgress = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.download_progress, "field 'mDownloadProgress'", ImageView.class);
        target.mPackPrice = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.pack_price, "field 'mPackPrice'", TextView.class);
        target.mPackTag = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.pack_tag, "field 'mPackTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local because the field is cleared before the views are nulled.
        ShopListPackItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views so that any later unbind fails at the check above.
        this.target = null;

        // After this the holder must not touch these views; every field, including the optional
        // timer, becomes null.
        target.mContainer = null;
        target.mNewRibbon = null;
        target.mPackIcon = null;
        target.mPackName = null;
        target.mSaleTag = null;
        target.mSaleText = null;
        target.mPlayIcon = null;
        target.mSaleTimer = null;
        target.mDescriptionTag = null;
        target.mDownloadProgressContainer = null;
        target.mDownloadProgress = null;
        target.mPackPrice = null;
        target.mPackTag = null;
    }
}
