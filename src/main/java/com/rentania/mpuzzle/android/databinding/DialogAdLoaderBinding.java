/*
 * Gives typed access to the views of the dialog_ad_loader layout so callers can reach its children
 * without repeated lookups. Both inflate overloads produce the layout's root view and pass it to
 * bind. bind finds sixteen children by ID and hands them, with the root, to the private
 * constructor. Every child is required, so a binding that is returned has every field set, and a
 * missing child makes bind throw instead. bind also casts the root, so the layout's top view must
 * be a ConstraintLayout.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class DialogAdLoaderBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot; bind sets it by casting
   * the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottom;

  @NonNull
  public final ImageView brLoader1;

  @NonNull
  public final ImageView brLoader2;

  @NonNull
  public final ImageView brLoader3;

  @NonNull
  public final ImageView brLoader4;

  /**
   * The eight loader images are looked up one by one in bind, from br_loader_1 to br_loader_8, and
   * a gap at any index aborts the binding.
   */
  @NonNull
  public final ImageView brLoader5;

  @NonNull
  public final ImageView brLoader6;

  @NonNull
  public final ImageView brLoader7;

  @NonNull
  public final ImageView brLoader8;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Space centerView;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Both content containers are required, so bind fails if either is absent from the layout.
   */
  @NonNull
  public final LinearLayout popupAdloaderContentFail;

  @NonNull
  public final LinearLayout popupAdloaderContentLoader;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after each lookup has succeeded, so every argument arrives non-null and
   * is simply stored.
   */
  private DialogAdLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottom,
      @NonNull ImageView brLoader1, @NonNull ImageView brLoader2, @NonNull ImageView brLoader3,
      @NonNull ImageView brLoader4, @NonNull ImageView brLoader5, @NonNull ImageView brLoader6,
      @NonNull ImageView brLoader7, @NonNull ImageView brLoader8, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull Space centerView, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout popupAdloaderContentFail,
      @NonNull LinearLayout popupAdloaderContentLoader, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.brLoader1 = brLoader1;
    this.brLoader2 = brLoader2;
    this.brLoader3 = brLoader3;
    this.brLoader4 = brLoader4;
    this.brLoader5 = brLoader5;
    this.brLoader6 = brLoader6;
    this.brLoader7 = brLoader7;
    this.brLoader8 = brLoader8;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.centerView = centerView;
    this.contentContainer = contentContainer;
    this.popupAdloaderContentFail = popupAdloaderContentFail;
    this.popupAdloaderContentLoader = popupAdloaderContentLoader;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_* attributes get no container to produce
    // layout params for, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root and not the
    // parent; the parent, if any, only supplies layout params.
    View root = inflater.inflate(com.rentania.mpuzzle.cn.R.layout.dialog_ad_loader, parent, false);
    // Attachment is done by hand after inflation, so passing true with a null parent throws a
    // NullPointerException here; callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLoaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each step writes the ID into id before the lookup, so when a null result breaks out of this
    // labelled block and skips the return, id still holds the ID of the view that was not found.
    missingId: {
      id = R.id.bottom;
      Space bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.br_loader_1;
      ImageView brLoader1 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader1 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.br_loader_2;
      ImageView brLoader2 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader2 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.br_loader_3;
      ImageView brLoader3 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader3 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.br_loader_4;
      ImageView brLoader4 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader4 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.br_loader_5;
      ImageView brLoader5 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader5 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.br_loader_6;
      ImageView brLoader6 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader6 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.br_loader_7;
      ImageView brLoader7 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader7 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.br_loader_8;
      ImageView brLoader8 = ViewBindings.findChildViewById(rootView, id);
      if (brLoader8 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so when several views are missing only the first one in
      // this sequence is reported.
      id = com.evrito.mopub.R.id.center_view;
      Space centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.popup_adloader_content_fail;
      LinearLayout popupAdloaderContentFail = ViewBindings.findChildViewById(rootView, id);
      if (popupAdloaderContentFail == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.popup_adloader_content_loader;
      LinearLayout popupAdloaderContentLoader = ViewBindings.findChildViewById(rootView, id);
      if (popupAdloaderContentLoader == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; if the root is not a ConstraintLayout the
      // cast throws a ClassCastException rather than the missing-view error.
      return new DialogAdLoaderBinding((ConstraintLayout) rootView, bottom, brLoader1, brLoader2,
          brLoader3, brLoader4, brLoader5, brLoader6, brLoader7, brLoader8, btnCancel, btnOk,
          centerView, contentContainer, popupAdloaderContentFail, popupAdloaderContentLoader, title);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form; for example, a
    // missing btn_ok yields a message ending in id/btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
