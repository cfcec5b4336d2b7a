/*
 * Fills a banner holder's view fields from its item view and clears them again on unbind. The
 * constructor looks the image up as required and the label and timer container as optional, so
 * those two may stay null in layouts that lack them. Unbind may run only once, because clearing
 * the target first makes a second call find nothing and throw.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.shop.views.DisappearTimerContainer;
import com.evrito.mopub.R;

public class ShopRecyclerAdapter$BannerHolder_ViewBinding implements Unbinder {
  private ShopRecyclerAdapter.BannerHolder target;

  @UiThread
  public ShopRecyclerAdapter$BannerHolder_ViewBinding(ShopRecyclerAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.label = Utils.findOptionalViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, com.appsflyer.R.id.image, "field 'image'", ImageView.class);
    target.timerContainer = Utils.findOptionalViewAsType(source, com.rentania.mpuzzle.cn.R.id.timer_container, "field 'timerContainer'", DisappearTimerContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRecyclerAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.image = null;
    target.timerContainer = null;
  }
}
