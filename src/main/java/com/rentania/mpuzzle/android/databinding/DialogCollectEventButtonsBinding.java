/*
 * Binds the button row of the collect-event dialog, a LinearLayout holding two buttons, each
 * paired with a shimmer frame. DialogCollectEventBinding.bind calls bind here on its nested
 * buttons view, and the inflate methods also end in it. The four lookups run in order and stop at
 * the first missing id, which is reported in a NullPointerException.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.utils.BitmapShimmerFrame;
import com.evrito.mopub.R;

/**
 * Instances hold final references, so each one keeps pointing at the same four children and root.
 */
public final class DialogCollectEventButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accelerate;

  @NonNull
  public final BitmapShimmerFrame accelerateShimmer;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final BitmapShimmerFrame mainButtonShimmer;

  /**
   * Private, so bind is the only way to build one, and it does so only once all four lookups have
   * returned non-null views.
   */
  private DialogCollectEventButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button accelerate, @NonNull BitmapShimmerFrame accelerateShimmer,
      @NonNull Button mainButton, @NonNull BitmapShimmerFrame mainButtonShimmer) {
    this.rootView = rootView;
    this.accelerate = accelerate;
    this.accelerateShimmer = accelerateShimmer;
    this.mainButton = mainButton;
    this.mainButtonShimmer = mainButtonShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectEventButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no layout params are created for the root by this call.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is taken from the mpuzzle.cn R class, while the default R import here is
   * com.evrito.mopub.R. The layout and id classes differ per line, so check which one each
   * reference uses.
   */
  @NonNull
  public static DialogCollectEventButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rentania.mpuzzle.cn.R.layout.dialog_collect_event_buttons,
        parent, false);
    if (attachToParent) {
      // attachToParent true calls addView on parent, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so on a break id names the view that was not
    // found.
    missingId: {
      // This uses the imported com.evrito.mopub.R, unlike the ids below, which are written out as
      // com.rentania.mpuzzle.cn.R.
      id = R.id.accelerate;
      Button accelerate = ViewBindings.findChildViewById(rootView, id);
      if (accelerate == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.accelerate_shimmer;
      BitmapShimmerFrame accelerateShimmer = ViewBindings.findChildViewById(rootView, id);
      if (accelerateShimmer == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.main_button;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.main_button_shimmer;
      BitmapShimmerFrame mainButtonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonShimmer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; when this is reached as a nested
      // bind, the view with the buttons id in the dialog layout must itself be one.
      return new DialogCollectEventButtonsBinding((LinearLayout) rootView, accelerate,
          accelerateShimmer, mainButton, mainButtonShimmer);
    }
    // getResourceName resolves the id through the root's resources, giving a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
