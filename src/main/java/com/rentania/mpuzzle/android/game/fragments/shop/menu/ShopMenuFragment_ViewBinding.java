/*
 * Binds the shop menu's navigation scroll view and list to the fragment, and sends taps on the
 * back view to onMenuBackClicked(). unbind() clears both fields and the listener and must not be
 * called twice.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.cn.R;

public class ShopMenuFragment_ViewBinding implements Unbinder {

    private ShopMenuFragment target;

    private View clickedView;

    public ShopMenuFragment_ViewBinding(final ShopMenuFragment target, View source) {
        this.target = target;

        View view;
        // Lookups throw if an id is missing from source or its view is not of the requested class.
        target.mNavigationScroll = Utils.findRequiredViewAsType(source, R.id.navigation_scroll, "field 'mNavigationScroll'", ScrollView.class);
        target.mNavigationList = Utils.findRequiredViewAsType(source, R.id.navigation_list, "field 'mNavigationList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.menu_back, "method 'onMenuBackClicked'");
        clickedView = view;
        // The debounced listener captures the fragment, which is why unbind() must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind() finds this.target null and throws IllegalStateException.
        ShopMenuFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNavigationScroll = null;
        target.mNavigationList = null;

        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
