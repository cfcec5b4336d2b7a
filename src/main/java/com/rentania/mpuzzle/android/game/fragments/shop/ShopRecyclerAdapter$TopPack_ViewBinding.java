package com.rentania.mpuzzle.android.game.fragments.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.cn.R;

/**
 * Looks up each view a top-pack holder uses, stores it on the holder, and nulls those fields again
 * on unbind. Only the count text is optional; every other lookup is required, so a layout missing
 * one of those views makes construction throw through the binding utility instead of leaving a
 * null field.
 */
public class ShopRecyclerAdapter$TopPack_ViewBinding implements Unbinder {
  private ShopRecyclerAdapter.TopPack b;

  @UiThread
  public ShopRecyclerAdapter$TopPack_ViewBinding(ShopRecyclerAdapter.TopPack b, View source) {
    this.b = b;

    // Both containers are bound as plain views because the holder only switches their visibility
    // between the info and download-progress states.
    b.mInfoContainer = Utils.findRequiredView(source, R.id.toppack_info_container, "field 'mInfoContainer'");
    b.count = Utils.findOptionalViewAsType(source, R.id.count, "field 'count'", TextView.class);
    b.label = Utils.findRequiredViewAsType(source, com.evrito.mopub.R.id.label, "field 'label'", TextView.class);
    b.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", ImageView.class);
    b.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    b.mDownloadProgressContainer = Utils.findRequiredView(source, R.id.download_progress_container, "field 'mDownloadProgressContainer'");
    // The holder casts this image's background to a ClipDrawable right after binding, so the view
    // must carry one.
    b.mDownloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'mDownloadProgress'", ImageView.class);
    b.imageBG = Utils.findRequiredViewAsType(source, com.appsflyer.R.id.image, "field 'imageBG'", ImageView.class);
    b.imageTop = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'imageTop'", ImageView.class);
    b.imageIcon = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'imageIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRecyclerAdapter.TopPack b = this.b;
    // Nulling b before the fields means a repeated unbind fails here rather than clearing an
    // already cleared holder.
    if (b == null) throw new IllegalStateException("Bindings already cleared.");
    this.b = null;

    b.mInfoContainer = null;
    b.count = null;
    b.label = null;
    b.coin = null;
    b.price = null;
    b.mDownloadProgressContainer = null;
    b.mDownloadProgress = null;
    b.imageBG = null;
    b.imageTop = null;
    b.imageIcon = null;
  }
}
