/*
 * Binds the fragment's three view fields from its root view and clears them again on unbind. Each
 * lookup needs a view with that id and type, or construction fails. unbind can run only once: the
 * target reference is nulled first, so a second call throws IllegalStateException.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView;
import com.rentania.mpuzzle.cn.R;

public class ShopCategoryFragment_ViewBinding implements Unbinder {
  private ShopCategoryFragment target;

  @UiThread
  public ShopCategoryFragment_ViewBinding(ShopCategoryFragment target, View source) {
    this.target = target;

    target.mLinearGradientBg = Utils.findRequiredViewAsType(source, R.id.linear_gradient_bg, "field 'mLinearGradientBg'", LinearGradientView.class);
    target.scrollableBg = Utils.findRequiredViewAsType(source, R.id.scrollable_bg, "field 'scrollableBg'", ScrollableBitmapView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields are cleared is what makes a repeated call fail at once.
    this.target = null;

    target.mLinearGradientBg = null;
    target.scrollableBg = null;
    target.recycler = null;
  }
}
