/*
 * Binds the dialog's layout views to its fields and wires the OK and cancel buttons to its click
 * methods; unbind reverses this. The constructor looks up each required view in the given root, so
 * a missing or wrongly typed view fails at bind time, and clicks go through debouncing listeners.
 * unbind nulls the target's fields and removes the click listeners, and calling it a second time
 * throws.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.adloader;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.cn.R;

public class DialogAdLoader_ViewBinding implements Unbinder {
  private DialogAdLoader target;

  /**
   * Button views are kept so unbind can detach their click listeners after the target's fields are
   * nulled.
   */
  private View viewButtonOk;

  private View viewButtonCancel;

  @UiThread
  public DialogAdLoader_ViewBinding(final DialogAdLoader target, View source) {
    this.target = target;

    target.mContentLoader = Utils.findRequiredViewAsType(source, R.id.popup_adloader_content_loader, "field 'mContentLoader'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mButtonCancel' and method 'clickButtonCancel'");
    target.mButtonCancel = Utils.castView(view, R.id.btn_cancel, "field 'mButtonCancel'", Button.class);
    viewButtonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtonCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mButtonOk' and method 'clickButtonOk'");
    target.mButtonOk = Utils.castView(view, R.id.btn_ok, "field 'mButtonOk'", Button.class);
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtonOk();
      }
    });
    target.mContentFail = Utils.findRequiredViewAsType(source, R.id.popup_adloader_content_fail, "field 'mContentFail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAdLoader target = this.target;
    // Clearing target first makes any repeated unbind throw instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLoader = null;
    target.mButtonCancel = null;
    target.mButtonOk = null;
    target.mContentFail = null;

    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}
