/*
 * Binds the wood_gold_panel layout. Its RelativeLayout root holds a RoundedImageView background,
 * an ImageView close control and a RelativeLayout content area. The three children are found by id
 * in order and fail fast when absent, while woodPanelContainer is not looked up but taken from the
 * root. inflate delegates to bind, and the result holds only final view references.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class WoodGoldPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView backgroundImage;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout contentArea;

  @NonNull
  public final RelativeLayout woodPanelContainer;

  private WoodGoldPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView backgroundImage, @NonNull ImageView close,
      @NonNull RelativeLayout contentArea, @NonNull RelativeLayout woodPanelContainer) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.close = close;
    this.contentArea = contentArea;
    this.woodPanelContainer = woodPanelContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoodGoldPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoodGoldPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wood_gold_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoodGoldPanelBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view, reported if it is missing.
    int id;
    // The three lookups run in order inside this block, so a missing background_image is reported
    // even if close and content_area are also absent.
    missingId: {
      id = R.id.background_image;
      RoundedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.close;
      // Requires a view with id close that is an ImageView or a subclass of it, otherwise the
      // assignment throws ClassCastException.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_area;
      RelativeLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      // The root layout itself is the wood panel container.
      RelativeLayout woodPanelContainer = (RelativeLayout) rootView;

      // rootView and woodPanelContainer are passed as the same object, so getRoot() and the
      // woodPanelContainer field refer to one view, and changes made through either affect the
      // whole panel.
      return new WoodGoldPanelBinding((RelativeLayout) rootView, backgroundImage, close, contentArea,
        woodPanelContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
