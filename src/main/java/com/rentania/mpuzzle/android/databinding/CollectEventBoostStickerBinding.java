/*
 * Binds a sticker layout whose root is a FrameLayout holding a caption and a second caption
 * TextView named as its shadow. Callers either inflate a fresh copy, optionally adding it to a
 * parent, or bind an already inflated view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class CollectEventBoostStickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView saleCaption;

  @NonNull
  public final TextView saleCaptionShadow;

  private CollectEventBoostStickerBinding(@NonNull FrameLayout rootView, @NonNull TextView saleCaption,
      @NonNull TextView saleCaptionShadow) {
    this.rootView = rootView;
    this.saleCaption = saleCaption;
    this.saleCaptionShadow = saleCaptionShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventBoostStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventBoostStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build layout params. The view is
    // then added explicitly only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.collect_event_boost_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventBoostStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sale_caption;
      TextView saleCaption = ViewBindings.findChildViewById(rootView, id);
      if (saleCaption == null) {
        break missingId;
      }

      id = R.id.sale_caption_shadow;
      TextView saleCaptionShadow = ViewBindings.findChildViewById(rootView, id);
      if (saleCaptionShadow == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, and it runs only after both captions were
      // found.
      return new CollectEventBoostStickerBinding((FrameLayout) rootView, saleCaption, saleCaptionShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
