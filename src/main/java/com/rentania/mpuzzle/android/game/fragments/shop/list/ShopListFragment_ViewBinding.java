/*
 * Connects ShopListFragment's view fields and its menu button click to views found under a layout
 * root, and undoes that in unbind so the fragment stops holding those views. The constructor fills
 * the fields, and unbind may run only once afterwards.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.cn.R;

/**
 * Binds ShopListFragment views and the menu click, and clears them again in unbind().
 */
public class ShopListFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the bindings as already cleared.
   */
  private ShopListFragment target;

  private View menuButtonView;

  @UiThread
  public ShopListFragment_ViewBinding(final ShopListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type.
    target.mLinearGradientBg = Utils.findRequiredViewAsType(source, R.id.linear_gradient_bg, "field 'mLinearGradientBg'", LinearGradientView.class);
    target.mScrollableBg = Utils.findRequiredViewAsType(source, R.id.scrollable_bg, "field 'mScrollableBg'", ScrollableBitmapView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler'", RecyclerView.class);
    target.mNavigationTabBraneDor = Utils.findRequiredViewAsType(source, R.id.navigation_tab_conversion_offer, "field 'mNavigationTabBraneDor'", BraneDorNavigationTab.class);
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onOpenNavigationButtonClick'");
    menuButtonView = view;
    // The debouncing listener drops clicks that arrive right after one it has already handled, so
    // rapid taps open navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenNavigationButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearGradientBg = null;
    target.mScrollableBg = null;
    target.recycler = null;
    target.mNavigationTabBraneDor = null;

    // Detaching the listener removes the button's reference to the anonymous listener, which holds
    // the fragment.
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
  }
}
